/*
 * Reorders NEI's item list so marked favourites come first: keyTyped toggles the hovered stack in
 * the favourites list, and setItems, called with each search result, moves the favourites found
 * there to the front in the order they were marked. init also puts subset-tag save/load and delete
 * buttons over NEI's seven save-state slots, each wrapping NEI's own button, and wraps layout
 * style 0 in a proxy. Reordering and toggling both need the mod switch and the item-panel option
 * on.
 */
package com.pelriria.gui;

import codechicken.nei.ItemPanel;
import codechicken.nei.LayoutManager;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.guihook.GuiContainerManager;
import codechicken.nei.guihook.IContainerInputHandler;
import codechicken.nei.recipe.ICraftingHandler;
import codechicken.nei.recipe.IUsageHandler;

import com.pelriria.NEISasySearchConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;

/**
 * NEI's item panel with favourites listed first; super key + favourite key over an item marks or
 * unmarks it.
 */
public class MyItemPanel extends ItemPanel implements IUsageHandler, ICraftingHandler, IContainerInputHandler {

    /**
     * Favourite stacks in the order they were marked, told apart by identity and kept for the game
     * session.
     */
    private final List<ItemStack> favorites = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        // Puts the subset tag buttons in place of NEI's save-state and delete buttons.
        NBTTagCompound statenames = NEIClientConfig.global.nbt.func_74775_l("subsettagStatename");
        for (int i = 0; i < 7; i++) {
            // Saved tag names sit under the slot index as a string key, "0" to "6"; a slot that
            // was never named gets null.
            String name = statenames.func_74764_b("" + i) ? statenames.func_74779_i("" + i) : null;
            LayoutManager.stateButtons[i] = new SubsetTagSaveLoadButton(i, LayoutManager.stateButtons[i], name);
            LayoutManager.deleteButtons[i] = new SubsetTagDelButton(i, LayoutManager.deleteButtons[i]);
        }
        LayoutManager.layoutStyles.put(0, new LayoutStyleProxy(LayoutManager.layoutStyles.get(0)));
    }

    @Override
    public void setItems(List<ItemStack> items) {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableItemPanel()) {
            // Example: items [dirt, sword] with favourites [sword] become [sword, dirt]; a
            // favourite missing from items is left out, and repeats of a favourite in items
            // collapse to one entry.
            List<ItemStack> sorted = new ArrayList<>();
            for (ItemStack favorite : favorites) {
                if (items.contains(favorite)) {
                    sorted.add(favorite);
                }
            }
            for (ItemStack item : items) {
                if (!favorites.contains(item)) {
                    sorted.add(item);
                }
            }
            items = sorted;
        }
        super.setItems(items);
    }

    @Override
    public boolean keyTyped(GuiContainer gui, char keyChar, int keyCode) {
        if (!NEISasySearchConfig.isSwitch() || !NEISasySearchConfig.enableItemPanel()) {
            return false;
        }
        if (!Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))
                || keyCode != NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_FAVORITE)) {
            return false;
        }
        ItemStack stack = GuiContainerManager.getStackMouseOver(gui);
        if (stack == null) {
            return false;
        }
        // A stack already marked is removed, otherwise it is added, so a second press unmarks it.
        if (!favorites.remove(stack)) {
            favorites.add(stack);
        }
        return true;
    }
}
