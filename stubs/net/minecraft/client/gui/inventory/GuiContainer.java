// Stand-in for Minecraft's container screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;

/**
 * Concrete here; the game's GuiContainer is abstract.
 */
public class GuiContainer extends GuiScreen {
}
