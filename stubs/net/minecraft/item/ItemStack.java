// Stand-in for Minecraft's ItemStack: a display name and further tooltip lines; no equals, as in the game.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    private final String displayName;
    /** Tooltip lines below the name. */
    public final List<String> lines;

    public ItemStack(String displayName, String... lines) {
        this.displayName = displayName;
        this.lines = new ArrayList<>(Arrays.asList(lines));
    }

    public String func_82833_r() {
        return displayName;
    }

    /**
     * The game writes id, Count and Damage here, not a name and lines.
     */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74778_a("Name", displayName);
        tag.func_74778_a("Lines", String.join("\n", lines));
        return tag;
    }

    /** Null when the stored item is not there (no name), as the game does for a removed mod's item. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        if (!tag.func_74764_b("Name")) {
            return null;
        }
        String lines = tag.func_74779_i("Lines");
        return new ItemStack(tag.func_74779_i("Name"), lines.isEmpty() ? new String[0] : lines.split("\n"));
    }
}
