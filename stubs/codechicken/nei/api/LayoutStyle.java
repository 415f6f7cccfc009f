// Stand-in for NEI's LayoutStyle: places and draws NEI's widgets; drawing is the renderer's, so these do nothing.
package codechicken.nei.api;

import codechicken.nei.Button;
import codechicken.nei.VisiblityData;

import net.minecraft.client.gui.inventory.GuiContainer;

public abstract class LayoutStyle {
    public abstract String getName();

    public void init() {
    }

    public void reset() {
    }

    public void layout(GuiContainer gui, VisiblityData visibility) {
    }

    public void drawButton(Button button, int mousex, int mousey) {
    }

    public void drawSubsetTag(String text, int x, int y, int w, int h, int state, boolean mouseover) {
    }
}
