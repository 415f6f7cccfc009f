// Stand-in for NEI's IContainerInputHandler: takes keys typed in a container screen.
package codechicken.nei.guihook;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IContainerInputHandler {
    boolean keyTyped(GuiContainer gui, char keyChar, int keyCode);
}
