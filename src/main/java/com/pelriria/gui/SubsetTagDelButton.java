/*
 * Replaces an NEI cancel button for one filter slot while forwarding normal use to the original.
 * When the feature is enabled and the search modifier key is held, a press clears the slot, and
 * the button is drawn only if that slot is saved. Otherwise both presses and drawing follow the
 * original button.
 */
package com.pelriria.gui;

import codechicken.nei.Button;
import codechicken.nei.NEIClientConfig;

import com.pelriria.NEISasySearchConfig;

import org.lwjgl.input.Keyboard;

public class SubsetTagDelButton extends Button {

    /**
     * Slot number 0 to 6, used as the index into SubsetTag.statesSaved.
     */
    private int index;
    private Button button;

    /**
     * 自定义NEI“取消”按钮的类, 用于强制覆盖NEI“取消”按钮;
     * @param index  这是第几个取消按钮?0-6
     * @param button 原始取消按钮实例
     */
    public SubsetTagDelButton(int index, Button button) {
        super(button.label);
        this.index = index;
        this.button = button;
    }

    @Override
    public boolean onButtonPress(boolean rightclick) {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableSubsetTagSave()) {
            if (Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))) {
                // With the key held, a press clears the saved slot and returns false without
                // reaching the original button.
                SubsetTag.clearState(index);
                return false;
            } else {
                return button.onButtonPress(rightclick);
            }
        }
        return button.onButtonPress(rightclick);
    }

    /**
     * 覆盖父类Button的draw方法, 由此接管NEI“取消”按钮的绘制
     *
     * @param mouseX
     * @param mouseY
     */
    @Override
    public void draw(int mouseX, int mouseY) {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableSubsetTagSave()) {
            //生成按钮状态，这里用正确配置覆盖掉原始按钮的状态
            if (Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))) {
                // Holding the key forces state 2 for drawing. Otherwise the wrapped button's
                // current state is copied, so highlighting matches it.
                this.state = 2;
            } else {
                this.state = button.state;
            }
            /**
             * 按下规定按键时, 未保存的标签不绘制取消按钮
             */
            if (!Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER)) || SubsetTag.statesSaved[index]) {
                super.draw(mouseX, mouseY);//按钮最终由这里绘制
            }
        } else {
            super.draw(mouseX, mouseY);
        }
    }
}
