/*
 * Tests the buttons MyItemPanel.init puts over NEI's save-state slots, on slot 3: with the super
 * key held a press saves NEI's hidden items and search text as a tag, loads them back or deletes
 * the tag; otherwise the press reaches NEI's own button kept in Host.neiSlot3.
 */
package com.pelriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.ItemStackSet;
import codechicken.nei.LayoutManager;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.SaveLoadButton;
import codechicken.nei.SubsetWidget;

import com.pelriria.gui.SubsetTag;

import java.lang.reflect.Field;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class SubsetTagTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void superPressSavesLoadsAndDeletesTheSlot() throws Exception {
        // The set is SubsetWidget's private static field, read by reflection and shared by all
        // tests, so it is cleared first.
        ItemStackSet hiddenItems = hiddenItems();
        hiddenItems.clear();
        hiddenItems.add(new ItemStack("铁剑"));
        LayoutManager.searchField.setText("!tk");
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        assertTrue(LayoutManager.stateButtons[3].onButtonPress(false));
        assertTrue(SubsetTag.statesSaved[3]);

        hiddenItems.clear();
        LayoutManager.searchField.setText("");
        NBTTagCompound nbt = NEIClientConfig.global.nbt;
        // An item whose mod was removed since the save does not load.
        nbt.func_74775_l("subsettagSave3").func_150295_c("hiddenItems", 10).func_74742_a(new NBTTagCompound());
        // NEI's stored hidden list is emptied so the single entry checked below shows that the
        // load rewrote it.
        nbt.func_74782_a("hiddenItems", new NBTTagList());
        LayoutManager.stateButtons[3].onButtonPress(false);
        // Of the two saved entries, only the sword comes back.
        assertEquals(1, hiddenItems.values().size());
        assertEquals("铁剑", hiddenItems.values().get(0).func_82833_r());
        assertEquals("!tk", LayoutManager.searchField.text());
        assertEquals(1, nbt.func_150295_c("hiddenItems", 10).func_74745_c());

        LayoutManager.deleteButtons[3].onButtonPress(false);
        assertFalse(SubsetTag.statesSaved[3]);
    }

    @Test
    void withoutTheSuperKeyOrWithTheOptionOffNEIsOwnButtonIsPressed() {
        // Host.neiSlot3 lives across tests, so its flag is cleared before each press.
        Host.neiSlot3.saved = false;
        LayoutManager.stateButtons[3].onButtonPress(false);
        assertTrue(Host.neiSlot3.saved);

        Host.neiSlot3.saved = false;
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        Host.set("easysearch.subsetTagSave", false);
        LayoutManager.stateButtons[3].onButtonPress(false);
        assertTrue(Host.neiSlot3.saved);
        // With the option off, the press reached only NEI's button and no tag was saved.
        assertFalse(SubsetTag.statesSaved[3]);
    }

    @Test
    void aNameTypedWithTheSuperKeyIsKeptAsTheTagName() {
        Keyboard.keysDown.add(Keyboard.KEY_LCONTROL);
        SaveLoadButton button = LayoutManager.stateButtons[3];
        button.label = "矿石";
        button.onTextChange();
        // onTextChange with the super key held stores the label under the slot's key "3", the name
        // init reads back at start.
        assertEquals("矿石", NEIClientConfig.global.nbt.func_74775_l("subsettagStatename").func_74779_i("3"));

        // Released, the button shows NEI's own slot again.
        Keyboard.keysDown.clear();
        button.draw(0, 0);
        assertEquals(Host.neiSlot3.label, button.label);
    }

    private static ItemStackSet hiddenItems() throws Exception {
        Field field = SubsetWidget.class.getDeclaredField("hiddenItems");
        field.setAccessible(true);
        return (ItemStackSet) field.get(null);
    }
}
