/*
 * Wraps another NEI layout style so it can be used where a LayoutStyleMinecraft subclass is
 * expected. Every overridden call, including subset-tag drawing, is forwarded unchanged to the
 * wrapped style, so the wrapped style alone decides layout and appearance.
 */
package com.pelriria.gui;

import codechicken.nei.Button;
import codechicken.nei.LayoutStyleMinecraft;
import codechicken.nei.VisiblityData;
import codechicken.nei.api.LayoutStyle;

import net.minecraft.client.gui.inventory.GuiContainer;

public class LayoutStyleProxy extends LayoutStyleMinecraft {

    /**
     * The wrapped style that every method below calls into, so it must not be null.
     */
    private LayoutStyle style;

    /**
     * 包装一个LayoutStyle, 所有方法都转交给它处理
     * @param style 被包装的布局样式
     */
    public LayoutStyleProxy(LayoutStyle style) {
        this.style = style;
    }

    @Override
    public void init() {
        style.init();
    }

    @Override
    public void reset() {
        style.reset();
    }

    @Override
    public void layout(GuiContainer gui, VisiblityData visibility) {
        style.layout(gui, visibility);
    }

    @Override
    public String getName() {
        return style.getName();
    }

    @Override
    public void drawButton(Button button, int mousex, int mousey) {
        style.drawButton(button, mousex, mousey);
    }

    /**
     * Subset tags are also drawn by the wrapped style rather than by the inherited Minecraft
     * style.
     */
    public void drawSubsetTag(String text, int x, int y, int w, int h, int state, boolean mouseover) {
        style.drawSubsetTag(text, x, y, w, h, state, mouseover);
    }
}
