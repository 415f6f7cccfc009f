// Stand-in for NEI's ItemPanels: the panel NEI uses, in a static final field.
package codechicken.nei;

public class ItemPanels {
    public static final ItemPanel itemPanel = new ItemPanel();
}
