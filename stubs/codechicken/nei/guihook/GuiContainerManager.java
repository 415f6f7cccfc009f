// Stand-in for NEI's GuiContainerManager: the tooltip and input handlers and the stack under the mouse.
package codechicken.nei.guihook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

public class GuiContainerManager {
    public static final List<IContainerTooltipHandler> tooltipHandlers = new ArrayList<>();
    public static final List<IContainerInputHandler> inputHandlers = new ArrayList<>();
    /** The stack the host put under the mouse. */
    public static ItemStack stackMouseOver;

    public static void addTooltipHandler(IContainerTooltipHandler handler) {
        tooltipHandlers.add(handler);
    }

    public static void addInputHandler(IContainerInputHandler handler) {
        inputHandlers.add(handler);
    }

    /**
     * gui is ignored here; NEI finds the stack from it.
     */
    public static ItemStack getStackMouseOver(GuiContainer gui) {
        return stackMouseOver;
    }
}
