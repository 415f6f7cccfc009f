/*
 * Checks the tooltip listener, which adds a '!'-prefixed pinyin line to an item's tooltip for
 * NEI's search to match, and its tooltip handler, which takes that line out of the tooltip shown.
 */
package com.pelriria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codechicken.nei.NEIClientConfig;

import com.pelriria.pinyin.EventItemSearchTooltip;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventItemSearchTooltipTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void tooltipGetsThePinyinLineThatNEIsHandlerTakesOut() {
        ItemStack dirt = new ItemStack("土块");
        List<String> toolTip = Host.tooltip(dirt);
        assertEquals(Arrays.asList("土块", "!tk"), toolTip);
        assertEquals(Collections.singletonList("土块"),
                EventItemSearchTooltip.itemSearchTooltip.handleItemTooltip(null, dirt, 0, 0, toolTip));
    }

    @Test
    void modSearchSupportChoosesTheKeys() {
        // Option 2 gives full syllables and 0 gives no line; Host.start sets 1, which gives
        // initials such as "!tk".
        setModSearchSupport(2);
        assertEquals(Arrays.asList("铁剑", "!tiejian"), Host.tooltip(new ItemStack("铁剑")));
        setModSearchSupport(0);
        assertEquals(Collections.singletonList("铁剑"), Host.tooltip(new ItemStack("铁剑")));
    }

    @Test
    void noLineInAVillagerTradeScreen() {
        // With a villager trade screen open, no line is added.
        Minecraft.func_71410_x().field_71462_r = new GuiMerchant();
        assertEquals(Collections.singletonList("土块"), Host.tooltip(new ItemStack("土块")));
    }

    @Test
    void debugAddsTheReadingsOfEachCharacter() {
        Host.set("easysearch.debug", true);
        ItemStack stone = new ItemStack("重石头");
        // Characters with several readings list them all in brackets; one with a single reading is
        // written plainly.
        assertEquals(Arrays.asList("重石头", "[zhong, chong][shi, dan]tou"),
                EventItemSearchTooltip.itemSearchTooltip.handleItemTooltip(null, stone, 0, 0, Host.tooltip(stone)));
    }

    private static void setModSearchSupport(int value) {
        // Writes the config value directly, without going through the option's click cycle.
        NEIClientConfig.global.config.getTag("easysearch.modSearchSupport").setIntValue(value);
    }
}
