// Stand-in for NEI's ItemStackSet: a set of stacks.
package codechicken.nei;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.ItemStack;

public class ItemStackSet {
    private final Set<ItemStack> stacks = new LinkedHashSet<>();

    public void add(ItemStack stack) {
        stacks.add(stack);
    }

    public void clear() {
        stacks.clear();
    }

    public List<ItemStack> values() {
        return new ArrayList<>(stacks);
    }
}
