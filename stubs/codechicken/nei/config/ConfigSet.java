// Stand-in for NEI's ConfigSet: its config tags and its NBT store.
package codechicken.nei.config;

import codechicken.lib.config.ConfigTagParent;

import net.minecraft.nbt.NBTTagCompound;

public class ConfigSet {
    public final ConfigTagParent config = new ConfigTagParent();
    public final NBTTagCompound nbt = new NBTTagCompound();

    public void saveNBT() {
        // NEI writes nbt to its file here; the stand-in keeps it in memory only.
    }
}
