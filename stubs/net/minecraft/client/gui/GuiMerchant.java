// Stand-in for Minecraft's villager trade screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiMerchant extends GuiContainer {
}
