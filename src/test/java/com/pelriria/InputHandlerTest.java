/*
 * Drives both key handlers through Host.typeKey, with held keys put in Keyboard.keysDown and the
 * hovered stack set in GuiContainerManager.stackMouseOver; the defaults are Left Control as super
 * key, C to copy and L for favourites.
 */
package com.pelriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.LayoutManager;
import codechicken.nei.guihook.GuiContainerManager;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class InputHandlerTest {
    private final ItemStack dirt = new ItemStack("土块");
    private final ItemStack sword = new ItemStack("铁剑");
    private final List<ItemStack> found = Arrays.asList(dirt, sword);

    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void superAndCopyOverAnItemCopiesItsName() {
        GuiScreen.func_146275_d("before");
        // The leading section-sign code is a colour code, which the copy strips.
        GuiContainerManager.stackMouseOver = new ItemStack("\u00a7a土块");
        // Without the super key held, C alone is not taken.
        assertFalse(Host.typeKey(Keyboard.KEY_C));
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        Host.set("easysearch.itemNameCopy", false);
        assertFalse(Host.typeKey(Keyboard.KEY_C));
        // Neither refused press touched the clipboard.
        assertEquals("before", GuiScreen.func_146277_j());

        Host.set("easysearch.itemNameCopy", true);
        assertTrue(Host.typeKey(Keyboard.KEY_C));
        assertEquals("土块", GuiScreen.func_146277_j());
    }

    @Test
    void superAndFavoriteMarksAFavoriteThatThePanelListsFirst() {
        GuiContainerManager.stackMouseOver = sword;
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        assertTrue(Host.typeKey(Keyboard.KEY_L));
        LayoutManager.itemPanel.setItems(found);
        // The marked sword now comes before dirt, though dirt was first in found.
        assertEquals(Arrays.asList(sword, dirt), LayoutManager.itemPanel.realItems);

        // Pressing again unmarks the sword, leaving the panel's favourites, which Host.start does
        // not reset, empty for other tests.
        assertTrue(Host.typeKey(Keyboard.KEY_L));
        LayoutManager.itemPanel.setItems(found);
        assertEquals(found, LayoutManager.itemPanel.realItems);
    }

    @Test
    void favoriteKeyDoesNothingWithTheOptionOff() {
        GuiContainerManager.stackMouseOver = sword;
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        Host.set("easysearch.itemPanel", false);
        assertFalse(Host.typeKey(Keyboard.KEY_L));
        Host.set("easysearch.itemPanel", true);
        LayoutManager.itemPanel.setItems(found);
        // The refused press marked nothing, so the order stays as given.
        assertEquals(found, LayoutManager.itemPanel.realItems);
    }
}
