// Stand-in for NEI's ItemList: the callbacks run when NEI reloads its item list.
package codechicken.nei;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public interface ItemsLoadedCallback {
        void itemsLoaded();
    }

    public static final List<ItemsLoadedCallback> loadCallbacks = new ArrayList<>();
}
