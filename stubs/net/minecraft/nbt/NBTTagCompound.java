// Stand-in for Minecraft's NBTTagCompound: named tags and strings, backed by a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps tags in a map; func_150295_c ignores its type argument, whereas Minecraft gives an empty
 * list on an element type mismatch.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> map = new HashMap<>();

    public void func_74782_a(String key, NBTBase value) {
        map.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        map.put(key, value);
    }

    public boolean func_74764_b(String key) {
        return map.containsKey(key);
    }

    public String func_74779_i(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object value = map.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        Object value = map.get(key);
        return value instanceof NBTTagList ? (NBTTagList) value : new NBTTagList();
    }

    public boolean func_82582_d() {
        return map.isEmpty();
    }
}
