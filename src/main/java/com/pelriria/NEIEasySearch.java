/*
 * Forge mod entry point for the client: at initialization it makes one throwaway PinyinHelper call
 * and registers the shared tooltip handler on the Forge event bus.
 */
package com.pelriria;

import com.pelriria.pinyin.EventItemSearchTooltip;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.sourceforge.pinyin4j.PinyinHelper;

@Mod(modid = NEIEasySearch.MODID, version = NEIEasySearch.VERSION)
public class NEIEasySearch{
    public static final String MODID = "neieasysearch";
    public static final String VERSION = "0.8.11";
    public static final boolean ENABLE = true;
    public static final HashMap<ItemStack, String> itemSearchNames = new HashMap<>();

    @Mod.EventHandler
    @SideOnly(Side.CLIENT)
    public void init(FMLInitializationEvent event){
        // The returned array is discarded; the call only makes PinyinHelper initialize during
        // startup rather than during a search.
        PinyinHelper.toHanyuPinyinStringArray(' ');
        MinecraftForge.EVENT_BUS.register(EventItemSearchTooltip.itemSearchTooltip);
    }

}
