// Stand-in for NEI's ItemFilter: decides whether an item stays in the list.
package codechicken.nei.api;

import net.minecraft.item.ItemStack;

public interface ItemFilter {
    boolean matches(ItemStack item);
}
