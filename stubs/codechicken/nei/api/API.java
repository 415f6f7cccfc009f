// Stand-in for NEI's API: records what a plug-in registers where the host reads it.
package codechicken.nei.api;

import codechicken.nei.NEIClientConfig;
import codechicken.nei.SearchField;
import codechicken.nei.config.Option;
import codechicken.nei.recipe.ICraftingHandler;
import codechicken.nei.recipe.IUsageHandler;

import java.util.ArrayList;
import java.util.List;

public class API {
    public static final List<Option> options = new ArrayList<>();
    public static final List<IUsageHandler> usageHandlers = new ArrayList<>();
    public static final List<ICraftingHandler> recipeHandlers = new ArrayList<>();

    public static void addOption(Option option) {
        options.add(option);
    }

    public static void addKeyBind(String name, int defaultKey) {
        NEIClientConfig.keyBindings.put(name, defaultKey);
    }

    public static void addSearchProvider(SearchField.ISearchProvider provider) {
        SearchField.searchProviders.add(provider);
    }

    public static void registerUsageHandler(IUsageHandler handler) {
        usageHandlers.add(handler);
    }

    public static void registerRecipeHandler(ICraftingHandler handler) {
        recipeHandlers.add(handler);
    }
}
