// Stand-in for Minecraft's NBTBase: the common type of NBT tags.
package net.minecraft.nbt;

public abstract class NBTBase {
}
