package com.pelriria;

import codechicken.nei.LayoutManager;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.SaveLoadButton;
import codechicken.nei.SearchField;
import codechicken.nei.api.ItemFilter;
import codechicken.nei.guihook.GuiContainerManager;
import codechicken.nei.guihook.IContainerInputHandler;

import com.pelriria.pinyin.EventItemSearchTooltip;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;

/**
 * Plays FML and NEI for the tests: starts the mod once per run, as the hosts do.
 */
final class Host {
    /** NEI's own save-state button of slot 3, taken before loadConfig wrapped it. */
    static SaveLoadButton neiSlot3;

    /** Starts the mod once, then puts options, keys, screen, mouse and caches back to their start. */
    static void start() {
        // Static state outlives each test, so the mod starts only once. neiSlot3 is also the
        // started flag, and it must be read before loadConfig replaces that button.
        if (neiSlot3 == null) {
            neiSlot3 = LayoutManager.stateButtons[3];
            new NEIEasySearch().init(new FMLInitializationEvent());
            new NEISasySearchConfig().loadConfig();
        }
        // Tests change these options, so every test starts them again from on.
        for (String name : new String[] {"switch", "tooltipSupport", "subsetTagSave", "itemPanel", "itemNameCopy"}) {
            set("easysearch." + name, true);
        }
        set("easysearch.debug", false);
        // 1 is the value the tooltip tests expect for initials, e.g. "!tk".
        NEIClientConfig.global.config.getTag("easysearch.modSearchSupport").setIntValue(1);
        Keyboard.keysDown.clear();
        GuiContainerManager.stackMouseOver = null;
        Minecraft.func_71410_x().field_71462_r = null;
        // Names cached by one test would otherwise answer the next.
        PinyinSearchProvider.itemSearchNames.clear();
        EventItemSearchTooltip.clearCache();
    }

    static void set(String option, boolean value) {
        NEIClientConfig.global.config.getTag(option).setBooleanValue(value);
    }

    static ItemFilter filter(String searchText) {
        // Index 0 is the mod's provider, since it is registered first.
        return SearchField.searchProviders.get(0).getFilter(searchText);
    }

    /** NEI hands a typed key to its input handlers until one takes it. */
    static boolean typeKey(int keyCode) {
        // Order counts: the clipboard handler is asked before the item panel.
        for (IContainerInputHandler handler : GuiContainerManager.inputHandlers) {
            if (handler.keyTyped(null, ' ', keyCode)) {
                return true;
            }
        }
        return false;
    }

    /** The tooltip of a stack after Forge posted its ItemTooltipEvent. */
    static List<String> tooltip(ItemStack stack) {
        List<String> toolTip = new ArrayList<>();
        // Name first, then the further lines, matching how ItemInfo builds the search name.
        toolTip.add(stack.func_82833_r());
        toolTip.addAll(stack.lines);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, toolTip));
        return toolTip;
    }
}
