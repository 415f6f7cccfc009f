/*
 * Keeps seven saved filter slots in NEI's global config NBT, one compound per slot under
 * "subsettagSave" plus the slot number. Saving copies NEI's hidden-item set and the search box
 * text into the slot's compound and writes the config to disk. Loading does the reverse, and NEI's
 * private state is reached by reflection. The statesSaved flags mirror which slots hold data; the
 * buttons read them to decide how to draw and what a press does.
 */
package com.pelriria.gui;

import codechicken.nei.ItemStackSet;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.SubsetWidget;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class SubsetTag {
    /**
     * One flag per slot, indexed 0 to 6. The flag is true when the slot's stored compound is
     * non-empty.
     */
    public static boolean[] statesSaved = new boolean[7];
    public static final String SUBSETTAG_SAVE = "subsettagSave";

    static {
        // Runs when the class is first used, so the flags match the config before any button reads
        // them.
        loadStates();
    }

    //判断是否保存了某些状态
    public static void loadStates() {
        for (int state = 0; state < 7; state++) {
            // A slot whose key is absent reads as an empty compound, so it counts as not saved.
            statesSaved[state] = !NEIClientConfig.global.nbt.func_74775_l(SUBSETTAG_SAVE + state).func_82582_d();
        }
    }

    //清除过滤标签缓存
    public static void clearState(int state) {
        statesSaved[state] = false;
        // Storing an empty compound makes loadStates report the slot as unsaved after a restart.
        // Writing the config to disk makes the clear persistent.
        NEIClientConfig.global.nbt.func_74782_a(SUBSETTAG_SAVE + state, new NBTTagCompound());
        NEIClientConfig.global.saveNBT();
    }

    //加载指定的过滤标签
    public static void loadState(int state) {
        // Loading an unsaved slot changes nothing in NEI.
        if (!statesSaved[state]) {
            return;
        }

        NBTTagCompound statesave = NEIClientConfig.global.nbt.func_74775_l(SUBSETTAG_SAVE + state);
        ItemStackSet hiddenItems = new ItemStackSet();

        // [NEI物品缓存] 从config文件读取已加入NeiHiddenItem的ItemStack, 先将config中的数据读取到ItemStack中, 再将ItemStack复制到hiddenItems
        if (statesave.func_74764_b("hiddenItems")) {
            // Type 10 is the NBT compound tag type, so each entry is one serialized ItemStack.
            NBTTagList hiddenItemsTag = statesave.func_150295_c("hiddenItems", 10);
            for (int i = 0; i < hiddenItemsTag.func_74745_c(); i++) {
                NBTTagCompound stacksave = hiddenItemsTag.func_150305_b(i);
                ItemStack stack = ItemStack.func_77949_a(stacksave);
                // Entries that no longer decode to a stack are dropped instead of aborting the
                // load.
                if (stack != null) {
                    hiddenItems.add(stack);
                }
            }
        }
        // The order matters: the hidden set and the search text are both replaced before
        // updateHiddenItems runs, so NEI recomputes from the restored data.
        setHiddenItems(hiddenItems);

        // A slot without "matchStr" clears the search box instead of leaving the old text.
        String matchStr = "";
        if (statesave.func_74764_b("matchStr")) {
            matchStr = statesave.func_74779_i("matchStr");
        }
        setNEIMatchStr(matchStr);

        reflashHiddenItems();
    }

    //保存当前的过滤标签
    public static void saveState(int state) {
        // Reuses the slot's existing compound. If NEI's hidden set cannot be read, the slot keeps
        // its previous "hiddenItems" list while "matchStr" is still overwritten.
        NBTTagCompound statesave = NEIClientConfig.global.nbt.func_74775_l(SUBSETTAG_SAVE + state);

        ItemStackSet hiddenItems = getHiddenItems();
        if (hiddenItems != null) {
            NBTTagList hiddenItemsTag = new NBTTagList();

            List<ItemStack> hiddenItemsList = hiddenItems.values();

            for (int i = 0; i < hiddenItemsList.size(); i++) {
                ItemStack stack = hiddenItemsList.get(i);
                if (stack != null) {
                    NBTTagCompound stacksave = new NBTTagCompound();
                    stack.func_77955_b(stacksave);
                    hiddenItemsTag.func_74742_a(stacksave);
                }
            }
            statesave.func_74782_a("hiddenItems", hiddenItemsTag);
        }

        String matchStr = getNEIMatchStr();
        // getNEIMatchStr returns null both for an empty box and for a failed lookup; either case
        // is stored as "".
        if (matchStr == null) {
            matchStr = "";
        }

        statesave.func_74778_a("matchStr", matchStr);
        NEIClientConfig.global.nbt.func_74782_a(SUBSETTAG_SAVE + state, statesave);
        NEIClientConfig.global.saveNBT();
        // The flag is set only after the data has been written.
        statesSaved[state] = true;
    }

    /**
     * 反射调用updateHiddenItems方法, 重载hiddenItems列表
     */
    private static void reflashHiddenItems() {
        try {
            // Calls SubsetWidget's static updateHiddenItems by reflection. A failure is logged and
            // not rethrown, so a load still returns normally.
            final Method updateHiddenItemsMethod = SubsetWidget.class.getDeclaredMethod("updateHiddenItems");
            updateHiddenItemsMethod.setAccessible(true);
            updateHiddenItemsMethod.invoke(null);
            updateHiddenItemsMethod.setAccessible(false);
        } catch (Exception e) {
            NEIClientConfig.logger.error("reflash hidden items fail!", e);
        }
    }

    /**
     * 获取NEI中的物品缓存列表
     * @return Set容器
     */
    private static ItemStackSet getHiddenItems() {
        ItemStackSet hiddenItems = null;
        try {
            final Field hiddenItemsField = SubsetWidget.class.getDeclaredField("hiddenItems");
            hiddenItemsField.setAccessible(true);
            // The field is static, so it is read with a null target.
            hiddenItems = (ItemStackSet) hiddenItemsField.get(null);
            hiddenItemsField.setAccessible(false);
        } catch (Exception e) {
            NEIClientConfig.logger.error("Read hidden items fail!", e);
        }
        return hiddenItems;
    }

    /**
     * 设置物品缓存列表
     * @param newHiddenItems Set容器
     */
    private static void setHiddenItems(ItemStackSet newHiddenItems) {
        // Clears and refills NEI's own set in place instead of replacing the field, so any holder
        // of that set sees the restored items. If the set cannot be read, nothing changes.
        ItemStackSet hiddenItems = getHiddenItems();
        if (hiddenItems == null) {
            return;
        }

        hiddenItems.clear();//先删除hiddenItems列表
        for (ItemStack item: newHiddenItems.values()) {
            hiddenItems.add(item);
        }//再复制过去
    }

    /**
     * SearchTextField.text()
     * 反射调用LayoutManager.searchField对象的text方法
     * 也就是获取搜索文字框的搜索文本值
     * @return 搜索内容
     */
    public static String getNEIMatchStr() {
        String neiMatchStr = null;
        try {
            // The class is found by name and its searchField is read as a public static field, so
            // the argument passed to get is ignored. Any error is swallowed and leaves the result
            // null.
            Class layoutManagerClass = ReflectionHelper.getClass(SubsetTag.class.getClassLoader(), "codechicken.nei.LayoutManager");
            Field fldSearchField = layoutManagerClass.getField("searchField");
            Object searchField = fldSearchField.get(layoutManagerClass);
            Method getTextMethod = searchField.getClass().getMethod("text");
            neiMatchStr = (String) getTextMethod.invoke(searchField);
        } catch (Throwable ignored) {
        }
        // An empty search text and a failed lookup both give null.
        if (neiMatchStr == null || "".equals(neiMatchStr)) {
            return null;
        }
        return neiMatchStr;
    }

    /**
     * SearchTextField.setText()
     * SearchTextField.onTextChange()
     * NEI内部反射编辑, 修改搜索文字框值, 并且触发搜索文字框的onTextChange方法
     * @param filter 搜索内容
     */
    public static void setNEIMatchStr(String filter) {
        try {
            Class layoutManagerClass = ReflectionHelper.getClass(SubsetTag.class.getClassLoader(), "codechicken.nei.LayoutManager");
            Field fldSearchField = layoutManagerClass.getField("searchField");
            Object searchField = fldSearchField.get(layoutManagerClass);
            Method setTextMethod = searchField.getClass().getMethod("setText", String.class);
            Method onTextChangeMethod = searchField.getClass().getMethod("onTextChange", String.class);
            // setText alone is followed by onTextChange with an empty string argument, so NEI
            // reacts to the new text. Any error is ignored silently.
            setTextMethod.invoke(searchField, filter);
            onTextChangeMethod.invoke(searchField, "");
        } catch (Throwable ignored) {

        }
    }
}
