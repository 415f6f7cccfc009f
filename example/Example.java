// The start: plays the host's part (FML, then NEI, then one search) and prints NEI's item panel.
// Usage: Example <search text> <item name>...

import codechicken.nei.LayoutManager;
import codechicken.nei.SearchField;
import codechicken.nei.api.ItemFilter;
import codechicken.nei.api.ItemInfo;

import com.pelriria.NEIEasySearch;
import com.pelriria.NEISasySearchConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class Example {
    public static void main(String[] args) {
        // init runs before loadConfig, in the order the mod is started and then called by NEI.
        new NEIEasySearch().init(null);
        new NEISasySearchConfig().loadConfig();

        // With no arguments this throws ArrayIndexOutOfBoundsException; the search text must come
        // first.
        String searchText = args[0];
        List<ItemFilter> filters = new ArrayList<>();
        for (SearchField.ISearchProvider provider : SearchField.searchProviders) {
            // A provider answers null for text it does not handle, such as text without a leading
            // '!'.
            ItemFilter filter = provider.getFilter(searchText);
            if (filter != null) {
                filters.add(filter);
            }
        }
        List<ItemStack> kept = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            ItemStack stack = new ItemStack(args[i]);
            // An item stays if NEI's plain search name holds the lowercased text or any provider
            // filter matches; the filters can only add items, never remove them.
            boolean keep = ItemInfo.getSearchName(stack).contains(searchText.toLowerCase());
            for (ItemFilter filter : filters) {
                keep |= filter.matches(stack);
            }
            if (keep) {
                kept.add(stack);
            }
        }
        // The panel may reorder what it is given, so the printout reads realItems rather than
        // kept.
        LayoutManager.itemPanel.setItems(kept);
        for (ItemStack stack : LayoutManager.itemPanel.realItems) {
            System.out.println(stack.func_82833_r() + "\t" + ItemInfo.getSearchName(stack).replace("\n", " | "));
        }
    }
}
