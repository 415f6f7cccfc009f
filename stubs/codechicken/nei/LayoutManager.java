// Stand-in for NEI's LayoutManager: NEI's widgets and its table of layout styles.
package codechicken.nei;

import codechicken.nei.api.LayoutStyle;

import java.util.HashMap;

public class LayoutManager {
    public static ItemPanel itemPanel;
    public static SearchField searchField = new SearchField();
    public static SaveLoadButton[] stateButtons = new SaveLoadButton[7];
    public static Button[] deleteButtons = new Button[7];
    public static final HashMap<Integer, LayoutStyle> layoutStyles = new HashMap<>();

    static {
        for (int i = 0; i < 7; i++) {
            stateButtons[i] = new SaveLoadButton("" + (i + 1));
            deleteButtons[i] = new Button("x");
        }
        layoutStyles.put(0, new LayoutStyleMinecraft());
    }
}
