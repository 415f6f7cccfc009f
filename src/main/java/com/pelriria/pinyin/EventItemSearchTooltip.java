/*
 * Adds a pinyin search line to item tooltips through the Forge tooltip event and caches that line
 * per stack in a weak map. NEI's container tooltip hook then finds the cached line in the tooltip
 * it displays and removes it. The debug option adds a line with every reading per character. Both
 * paths are gated by the same switch and mod-support config checks.
 */
package com.pelriria.pinyin;

import codechicken.nei.guihook.IContainerTooltipHandler;

import com.pelriria.NEISasySearchConfig;
import com.pelriria.PinyinSearchProvider;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

//IContainerTooltipHandler是NEI的guihook提示处理接口
public class EventItemSearchTooltip implements IContainerTooltipHandler {

    public static final int MOD_SUPPORT_NONE = 0;
    public static final int MOD_SUPPORT_ONLY_FIRST = 1;
    public static final int MOD_SUPPORT_ONLY_PINYIN = 2;
    /**
     * Equals 3, both bits set.
     */
    public static final int MOD_SUPPORT_ALL = MOD_SUPPORT_ONLY_FIRST | MOD_SUPPORT_ONLY_PINYIN;

    public static final int HAS_ALL_PINYIN = 2;

    public static final int MAX_STACK_CACHE = 20000;
    /**
     * Keys are held weakly, and the whole cache is dropped once it reaches MAX_STACK_CACHE
     * entries.
     */
    public static final WeakHashMap<ItemStack, String> itemSearchNames = new WeakHashMap<>();

    public static EventItemSearchTooltip itemSearchTooltip = new EventItemSearchTooltip();

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void addInformation(ItemTooltipEvent event) {
        if (!NEISasySearchConfig.isSwitch() || NEISasySearchConfig.getModSearchSupport() == MOD_SUPPORT_NONE){
            return;
        }

        // The filter item held by PinyinSearchProvider is never given a pinyin line.
        if (event.itemStack == PinyinSearchProvider.PinyinItemFilter.FILTER_ITEM.get()){
            return;
        }

        GuiScreen gui = Minecraft.func_71410_x().field_71462_r;
        // Trading screens are left unchanged.
        if (gui instanceof GuiMerchant) {
            return;
        }

        if (event.toolTip == null || event.toolTip.size() <= 0) {
            return;
        }

        // Looked up before the size check, so a cache hit is still used on the call that empties
        // the cache.
        String s = itemSearchNames.get(event.itemStack);
        if (itemSearchNames.size() >= MAX_STACK_CACHE){
            itemSearchNames.clear();
        }

        if (s == null) {
            int mode = 0;
            // Maps the config value to PinyinUtils flags; for example, MOD_SUPPORT_ALL gives 1|2 =
            // 3, which requests both initials and full syllables.
            switch (NEISasySearchConfig.getModSearchSupport()) {
                case MOD_SUPPORT_ONLY_FIRST: mode = PinyinUtils.HAS_FIRST_PINYIN; break;
                case MOD_SUPPORT_ONLY_PINYIN: mode = PinyinUtils.HAS_ALL_PINYIN; break;
                case MOD_SUPPORT_ALL: mode = PinyinUtils.HAS_FIRST_PINYIN | PinyinUtils.HAS_ALL_PINYIN; break;
                default: break;
            }
            if (event.toolTip.get(0) != null) {
                // The first tooltip line is the item name; it is lowercased and its formatting
                // codes are stripped before conversion.
                s = PinyinUtils.getHanyuPinyinDisplayName(EnumChatFormatting.func_110646_a(event.toolTip.get(0).toLowerCase()), mode);
                itemSearchNames.put(event.itemStack, s);
            }
        }

        event.toolTip.add(s);
    }

    public static void clearCache(){
        itemSearchNames.clear();
    }

    @Override
    public List<String> handleTooltip(GuiContainer gui, int mousex, int mousey, List<String> currenttip) {
        return currenttip;
    }

    @Override
    public List<String> handleItemDisplayName(GuiContainer gui, ItemStack itemstack, List<String> currenttip) {
        return currenttip;
    }

    @Override
    public List<String> handleItemTooltip(GuiContainer gui, ItemStack itemstack, int mousex, int mousey, List<String> currenttip){
        if (currenttip == null || currenttip.size() == 0){
            return currenttip;
        }

        if (NEISasySearchConfig.isDebug()){
            // The debug line is added before the enabled check, so it appears even when pinyin
            // search is switched off.
            currenttip.add(PinyinUtils.getHanyuPinyinDebugInfo(EnumChatFormatting.func_110646_a(currenttip.get(0).toLowerCase())));
        }

        if (!NEISasySearchConfig.isSwitch() || NEISasySearchConfig.getModSearchSupport() == MOD_SUPPORT_NONE){
            return currenttip;
        }

        // Only stacks that addInformation has cached can have a line removed.
        String s = itemSearchNames.get(itemstack);
        if (s == null){
            return currenttip;
        }

        // 移除addInformation加入的拼音行
        for (int i = currenttip.size() - 1; i >= 0; i--){
            String str = currenttip.get(i);
            if (str == null || str.isEmpty()){
                continue;
            }
            if (str.charAt(0) == '\u00a7'){
                str = str.substring(2);//跳过格式代码
            }
            if (str.equals(s)){
                currenttip.remove(i);
                break;
            }
        }
        return currenttip;
    }
}
