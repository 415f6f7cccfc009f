// Stand-in for NEI's item panel: holds the items a search kept.
package codechicken.nei;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ItemPanel {
    public List<ItemStack> realItems = new ArrayList<>();

    public void init() {
    }

    /** NEI hands the panel the items its search kept. */
    public void setItems(List<ItemStack> items) {
        realItems = items;
    }
}
