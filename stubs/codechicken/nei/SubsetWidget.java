// Stand-in for NEI's SubsetWidget: the items hidden from NEI's list.
package codechicken.nei;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class SubsetWidget {
    private static ItemStackSet hiddenItems = new ItemStackSet();

    /** Stores the hidden items in NEI's config, as NEI does when they change. */
    private static void updateHiddenItems() {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : hiddenItems.values()) {
            list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        }
        NEIClientConfig.global.nbt.func_74782_a("hiddenItems", list);
    }
}
