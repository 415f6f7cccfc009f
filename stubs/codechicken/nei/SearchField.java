// Stand-in for NEI's SearchField: the search providers and the search text field.
package codechicken.nei;

import codechicken.nei.api.ItemFilter;

import java.util.ArrayList;
import java.util.List;

public class SearchField {
    public interface ISearchProvider {
        boolean isPrimary();

        ItemFilter getFilter(String searchText);
    }

    public static final List<ISearchProvider> searchProviders = new ArrayList<>();

    private String text = "";

    public String text() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void onTextChange(String oldText) {
        // NEI reruns its search here; the host (the example) runs it itself.
    }
}
