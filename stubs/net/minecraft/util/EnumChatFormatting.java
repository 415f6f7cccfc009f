// Stand-in for Minecraft's EnumChatFormatting: strips the section-sign formatting codes.
package net.minecraft.util;

public enum EnumChatFormatting {
    ;

    public static String func_110646_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
