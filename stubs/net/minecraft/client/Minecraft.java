// Stand-in for the Minecraft client: the one instance and its open screen.
package net.minecraft.client;

import net.minecraft.client.gui.GuiScreen;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    /** The open screen, null until the host opens one. */
    public GuiScreen field_71462_r;

    public static Minecraft func_71410_x() {
        return instance;
    }
}
