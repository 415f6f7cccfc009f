/*
 * Tests the pinyin filters that the first registered search provider builds from text starting
 * with '!': initials, full syllables, mixes of both, apostrophe-split syllables and bracketed
 * literal text.
 */
package com.pelriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.ItemList;
import codechicken.nei.LayoutManager;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PinyinSearchProviderTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void initialsKeepTheItemWhoseNameFits() {
        assertTrue(Host.filter("!tk").matches(new ItemStack("土块")));
        assertFalse(Host.filter("!tk").matches(new ItemStack("铁剑")));
    }

    @Test
    void fullMixedSplitAndLiteralTextsAreParsed() {
        assertTrue(Host.filter("!tukuai").matches(new ItemStack("土块")));
        // A full first syllable followed by the second syllable's initial also matches.
        assertTrue(Host.filter("!tuk").matches(new ItemStack("土块")));
        assertTrue(Host.filter("!tie'jian").matches(new ItemStack("铁剑")));
        // The apostrophe fixes the split as tie + jian, so 铁块 does not match.
        assertFalse(Host.filter("!tie'jian").matches(new ItemStack("铁块")));
        // Inside the brackets text is literal, with a backslash escaping the closing bracket, so "
        // [oak]" must appear as written.
        assertTrue(Host.filter("!mb[ [oak\\]]").matches(new ItemStack("木板 [oak]")));
        assertFalse(Host.filter("!mb[ [ash\\]]").matches(new ItemStack("木板 [oak]")));
    }

    @Test
    void noFilterWithoutBangOrWithTheSwitchOff() {
        assertNull(Host.filter("tk"));
        Host.set("easysearch.switch", false);
        assertNull(Host.filter("!tk"));
    }

    @Test
    void tooltipSupportMatchesFurtherTooltipLines() {
        // The second constructor argument is a further tooltip line, searched only with
        // tooltipSupport on.
        assertTrue(Host.filter("!tie").matches(new ItemStack("木板", "铁")));
        Host.set("easysearch.tooltipSupport", false);
        assertFalse(Host.filter("!tie").matches(new ItemStack("木板", "铁")));
    }

    @Test
    void reloadingTheItemListEmptiesTheCache() {
        Host.filter("!tk").matches(new ItemStack("土块"));
        assertFalse(PinyinSearchProvider.itemSearchNames.isEmpty());
        // The provider is also the first load callback, so NEI reloading its items empties the
        // name cache.
        ItemList.loadCallbacks.get(0).itemsLoaded();
        assertTrue(PinyinSearchProvider.itemSearchNames.isEmpty());
    }

    @Test
    void debugWritesTheParsedSplitIntoTheSearchField() {
        Host.set("easysearch.debug", true);
        assertNull(Host.filter("!tukuai''"));
        // With debug on no filter is made; the split is written back, the trailing pair of
        // apostrophes becoming one.
        assertEquals("!tu'kuai'", LayoutManager.searchField.text());
    }
}
