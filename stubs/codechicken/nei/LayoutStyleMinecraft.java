// Stand-in for NEI's default layout style.
package codechicken.nei;

import codechicken.nei.api.LayoutStyle;

public class LayoutStyleMinecraft extends LayoutStyle {
    @Override
    public String getName() {
        return "minecraft";
    }
}
