// Stand-in for Minecraft's GuiScreen, and for the system clipboard that its helpers reach.
package net.minecraft.client.gui;

public class GuiScreen {
    private static String clipboard = "";

    public static String func_146277_j() {
        return clipboard;
    }

    public static void func_146275_d(String text) {
        clipboard = text;
    }
}
