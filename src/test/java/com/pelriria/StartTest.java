/*
 * Checks what init and loadConfig leave registered in the host's static lists and config, and how
 * the mod's NEI options react to clicks. Host.start runs both only once per run, so each test sees
 * the same registrations while options, keys and caches are reset.
 */
package com.pelriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.ItemList;
import codechicken.nei.LayoutManager;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.SearchField;
import codechicken.nei.api.API;
import codechicken.nei.config.Option;
import codechicken.nei.guihook.GuiContainerManager;

import com.pelriria.gui.MyItemPanel;
import com.pelriria.pinyin.EventItemSearchTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class StartTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void initPutsTheTooltipListenerOnForgesBus() {
        // The extra "!tk" line shows the listener is on Forge's event bus.
        assertEquals(Arrays.asList("土块", "!tk"), Host.tooltip(new ItemStack("土块")));
    }

    @Test
    void loadConfigRegistersOptionsKeysProviderHandlersAndPanel() {
        List<String> names = new ArrayList<>();
        for (Option option : API.options) {
            names.add(option.name);
        }
        // All seven options, in the order they were registered.
        assertEquals(Arrays.asList("easysearch.switch", "easysearch.debug", "easysearch.modSearchSupport", "easysearch.tooltipSupport",
                "easysearch.subsetTagSave", "easysearch.itemPanel", "easysearch.itemNameCopy"), names);
        // Default bindings: Left Control as super key, C to copy, L for favourites.
        assertEquals(Keyboard.KEY_LCONTROL, NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER));
        assertEquals(Keyboard.KEY_C, NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_COPY));
        assertEquals(Keyboard.KEY_L, NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_FAVORITE));
        assertTrue(SearchField.searchProviders.get(0) instanceof PinyinSearchProvider);
        // The same provider object is the items-loaded callback, which lets a list reload empty
        // its cache.
        assertSame(SearchField.searchProviders.get(0), ItemList.loadCallbacks.get(0));
        assertSame(EventItemSearchTooltip.itemSearchTooltip, GuiContainerManager.tooltipHandlers.get(0));
        // The clipboard handler comes first, so NEI offers a key to it before the panel.
        assertTrue(GuiContainerManager.inputHandlers.get(0) instanceof ClipboardInputHandler);
        assertTrue(LayoutManager.itemPanel instanceof MyItemPanel);
        assertSame(LayoutManager.itemPanel, GuiContainerManager.inputHandlers.get(1));
        assertSame(LayoutManager.itemPanel, API.usageHandlers.get(0));
        assertSame(LayoutManager.itemPanel, API.recipeHandlers.get(0));
    }

    @Test
    void optionClicksToggleCycleAndEmptyTheTooltipCache() {
        ItemStack dirt = new ItemStack("土块");
        Host.tooltip(dirt);
        assertFalse(EventItemSearchTooltip.itemSearchNames.isEmpty());
        // A click flips a boolean option, here from true to false, and also empties the tooltip
        // cache.
        assertTrue(option("easysearch.itemNameCopy").onClick(0));
        assertFalse(NEISasySearchConfig.enableItemNameCopy());
        assertTrue(EventItemSearchTooltip.itemSearchNames.isEmpty());

        Option modSearchSupport = option("easysearch.modSearchSupport");
        // From Host's value 1, plain clicks go 1 to 2, then 2 to 0.
        modSearchSupport.onClick(0);
        assertEquals(2, NEISasySearchConfig.getModSearchSupport());
        modSearchSupport.onClick(0);
        assertEquals(0, NEISasySearchConfig.getModSearchSupport());
        Keyboard.keysDown.add(Keyboard.KEY_LSHIFT);
        // With Left Shift held, three clicks from 0 end at 3.
        modSearchSupport.onClick(0);
        modSearchSupport.onClick(0);
        modSearchSupport.onClick(0);
        assertEquals(3, NEISasySearchConfig.getModSearchSupport());
    }

    @Test
    void beforeLoadConfigTheGettersAnswerTheirFallbacks() {
        // NEI_INSTALLED false makes the getters ignore the config: the switch reads true although
        // it is set false here, and the other answers are fixed.
        NEISasySearchConfig.NEI_INSTALLED = false;
        try {
            Host.set("easysearch.switch", false);
            assertTrue(NEISasySearchConfig.isSwitch());
            assertFalse(NEISasySearchConfig.isTooltipSupport());
            assertFalse(NEISasySearchConfig.enableItemPanel());
            assertEquals(1, NEISasySearchConfig.getModSearchSupport());
        } finally {
            // The flag is static and not reset by Host.start, so it must be restored even if an
            // assertion fails.
            NEISasySearchConfig.NEI_INSTALLED = true;
        }
    }

    private static Option option(String name) {
        for (Option option : API.options) {
            if (option.name.equals(name)) {
                return option;
            }
        }
        // An option name that was never registered fails the test, naming the option.
        throw new AssertionError(name);
    }
}
