/*
 * Replaces an NEI save/load button with one that also drives a filter slot. Holding the search
 * modifier key switches a press to saving or loading that slot. Text edits made while the key is
 * held rename the slot's tag, and the name is stored in config under "subsettagStatename". draw
 * decides each frame whether to show the wrapped button's label, state and saved flag or the tag's
 * own, so the two modes share one widget.
 */
package com.pelriria.gui;

import codechicken.nei.NEIClientConfig;
import codechicken.nei.SaveLoadButton;

import com.pelriria.NEISasySearchConfig;

import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;

public class SubsetTagSaveLoadButton extends SaveLoadButton {

    private int index;
    private SaveLoadButton button;
    /**
     * Defaults to the slot number counted from one, so index 0 shows "1".
     */
    private String subsetTagLabel = "";

    /**
     * Set by a text edit made while the key is held. draw clears it once the button loses focus,
     * so a rename continues after the key is released.
     */
    public boolean isSubsetTagMode = false;

    /**
     * 包装原版保存/加载按钮, 用来接管该按钮
     * @param index
     * @param button
     * @param subsetTagLabel
     */
    public SubsetTagSaveLoadButton(int index, SaveLoadButton button, String subsetTagLabel) {
        super(button.label);
        this.index = index;
        this.button = button;
        if (subsetTagLabel == null) {
            this.subsetTagLabel = "" + (index + 1);
        } else {
            this.subsetTagLabel = subsetTagLabel;
        }
    }

    @Override
    public void onTextChange() {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableSubsetTagSave()) {
            if (Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))) {//按下正确组合键
                isSubsetTagMode = true;
            }

            if (isSubsetTagMode) {
                //保存到本地config文件
                this.subsetTagLabel = label;
                NBTTagCompound statelist = NEIClientConfig.global.nbt.func_74775_l("subsettagStatename");
                // Putting the compound straight back makes sure the key exists in config before
                // the name is written into it, keyed by the slot index as text.
                NEIClientConfig.global.nbt.func_74782_a("subsettagStatename", statelist);
                statelist.func_74778_a("" + index, subsetTagLabel);
                NEIClientConfig.global.saveNBT();
            } else {
                // Outside tag mode the edit goes to the wrapped button's label and its own change
                // handler.
                this.button.label = label;
                this.button.onTextChange();
            }
        } else {
            this.button.onTextChange();
        }
    }

    @Override
    public boolean onButtonPress(boolean rightclick) {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableSubsetTagSave()) {
            if (Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))) {
                // With the key held, a press toggles by slot contents: a saved slot is loaded, an
                // empty one is saved from the current state. Either way it returns true.
                if (SubsetTag.statesSaved[index]) {
                    SubsetTag.loadState(index);
                } else {
                    SubsetTag.saveState(index);
                }
                return true;
            }
            return this.button.onButtonPress(rightclick);
        } else {
            return this.button.onButtonPress(rightclick);
        }
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        if (NEISasySearchConfig.isSwitch() && NEISasySearchConfig.enableSubsetTagSave()) {
            if (!this.focused) {
                this.isSubsetTagMode = false;
            }
            // In normal mode the wrapped button's state, label and saved flag are mirrored. In tag
            // mode or while the key is held, the tag name, state 2 and the slot's saved flag are
            // shown instead.
            if (!this.isSubsetTagMode && !Keyboard.isKeyDown(NEIClientConfig.getKeyBinding(NEISasySearchConfig.KEY_SEARCH_SUPER))) {
                this.state = this.button.state;
                this.label = this.button.label;
                this.saved = this.button.saved;
            } else {
                this.label = subsetTagLabel;
                this.state = 2;
                this.saved = SubsetTag.statesSaved[this.index];
            }
            super.draw(mouseX, mouseY);
        } else {//原始绘制
            super.draw(mouseX, mouseY);
        }
    }
}
