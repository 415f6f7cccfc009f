// Stand-in for Minecraft's NBTTagList: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Bad indexes throw here; Minecraft returns an empty compound.
 */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    public void func_74742_a(NBTBase tag) {
        list.add(tag);
    }

    public int func_74745_c() {
        return list.size();
    }

    public NBTTagCompound func_150305_b(int index) {
        return (NBTTagCompound) list.get(index);
    }
}
