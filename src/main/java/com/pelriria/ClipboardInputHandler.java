/*
 * A NEI key handler that copies the hovered item's display name to the clipboard, only while both
 * the mod switch and the name-copy option are on.
 */
package com.pelriria;

import codechicken.nei.NEIClientConfig;
import codechicken.nei.guihook.GuiContainerManager;
import codechicken.nei.guihook.IContainerInputHandler;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;

/**
 * Super key + copy key over an item puts its name, colour codes stripped, on the clipboard.
 */
public class ClipboardInputHandler implements IContainerInputHandler{

  @Override
  public boolean keyTyped(GuiContainer gui, char keyChar, int keyCode){
    if(!NEISasySearchConfig.isSwitch() || !NEISasySearchConfig.enableItemNameCopy()) return false;
    // The super key must be held down and the copy key must be the one just typed.
    if(!Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))
        || keyCode != NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_COPY)) return false;
    ItemStack stack = GuiContainerManager.getStackMouseOver(gui);
    if(stack == null) return false;
    GuiScreen.func_146275_d(EnumChatFormatting.func_110646_a(stack.func_82833_r()));
    // True tells NEI the key is taken, so it is offered to no further handler.
    return true;
  }
}
