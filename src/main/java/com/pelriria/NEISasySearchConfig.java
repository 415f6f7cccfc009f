/*
 * Configures NEI for the search add-on. NEI calls loadConfig, which registers the option buttons,
 * tooltip and input handlers, key bindings and the pinyin search provider, and installs a custom
 * item panel in place of NEI's own. The static getters read these options for the rest of the
 * code, but they return fixed values until loadConfig has set NEI_INSTALLED. Every option's click
 * handler, and loadConfig itself, ends in onConfigChange, which drops the tooltip cache so stale
 * search text is rebuilt.
 */
package com.pelriria;

import codechicken.lib.config.ConfigTagParent;
import codechicken.nei.ItemList;
import codechicken.nei.ItemPanel;
import codechicken.nei.ItemPanels;
import codechicken.nei.LayoutManager;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;
import codechicken.nei.config.Option;
import codechicken.nei.config.OptionCycled;
import codechicken.nei.config.OptionToggleButton;
import codechicken.nei.guihook.GuiContainerManager;

import com.pelriria.gui.MyItemPanel;
import com.pelriria.pinyin.EventItemSearchTooltip;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.lwjgl.input.Keyboard;

public class NEISasySearchConfig implements IConfigureNEI{
  /**
   * Only loadConfig sets this; while it is false, each getter below returns a hardcoded value
   * instead of reading NEI settings.
   */
  public static boolean NEI_INSTALLED=false;
  public static String KEY_SEARCH_SUPER = "easysearch.super";
  public static String KEY_SEARCH_COPY = "easysearch.copy";
  public static String KEY_SEARCH_FAVORITE = "easysearch.favorite";

  @Override
  public void loadConfig(){
    // Runs before the save below so that the default tags it creates are written to the global
    // config.
    initConfig();
    GuiContainerManager.addTooltipHandler(EventItemSearchTooltip.itemSearchTooltip);
    GuiContainerManager.addInputHandler(new ClipboardInputHandler());
    NEI_INSTALLED=true;

    API.addKeyBind(KEY_SEARCH_SUPER, Keyboard.KEY_LCONTROL);
    API.addKeyBind(KEY_SEARCH_COPY, Keyboard.KEY_C);
    API.addKeyBind(KEY_SEARCH_FAVORITE, Keyboard.KEY_L);

    PinyinSearchProvider pinyinSearchProvider = new PinyinSearchProvider();
    API.addSearchProvider(pinyinSearchProvider);
    // The same instance is also a load callback, so its name cache is emptied whenever NEI reloads
    // its item list.
    ItemList.loadCallbacks.add(pinyinSearchProvider);

    MyItemPanel myItemPanel = new MyItemPanel();
    myItemPanel.init();
    // The new panel goes into ItemPanels, LayoutManager and the usage, recipe and input handler
    // lists, so each of these paths reaches the same instance.
    setItemPanelsItemPanel(myItemPanel);

    LayoutManager.itemPanel = myItemPanel;
    API.registerUsageHandler(myItemPanel);
    API.registerRecipeHandler(myItemPanel);
    GuiContainerManager.addInputHandler(myItemPanel);

    NEIClientConfig.global.saveNBT();
    // Passing null is fine because onConfigChange ignores its argument; this clears the tooltip
    // cache once loading is done.
    this.onConfigChange(null);
  }


  // Replaces the final itemPanel field of ItemPanels via reflection
  public void setItemPanelsItemPanel(ItemPanel itemPanel){
    ItemPanels itemPanels = new ItemPanels();
    try{
      Field field=itemPanels.getClass().getDeclaredField("itemPanel");
      // Field's own modifiers field is made writable so the FINAL bit of itemPanel can be cleared
      // before the set and restored after it.
      Field modifiers = field.getClass().getDeclaredField("modifiers");
      modifiers.setAccessible(true);
      modifiers.setInt(field,field.getModifiers() & ~Modifier.FINAL);
      field.set(itemPanels, itemPanel);
      modifiers.setInt(field, field.getModifiers() | Modifier.FINAL);
      modifiers.setAccessible(false);
    } catch(Exception e) {
      NEIClientConfig.logger.error("Set ItemPanel in ItemPanels fail!",e);
    }
  }

  @Override
  public String getName(){
    return NEIEasySearch.MODID;
  }

  @Override
  public String getVersion(){
    return NEIEasySearch.VERSION;
  }

  public static void initConfig(){
    ConfigTagParent tag = NEIClientConfig.global.config;
    // Reading with a default gives a missing key that default; the returned value is not used
    // here.
    tag.getTag("easysearch.switch").getBooleanValue(true);
    // Each option below overrides onClick to call onConfigChange after the toggle, so cached
    // search text is rebuilt under the new setting.
    API.addOption(new OptionToggleButton("easysearch.switch"){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });

    // Unlike the other keys, debug is reset to false on every load instead of being kept from the
    // saved config.
    tag.getTag("easysearch.debug").setBooleanValue(false);
    API.addOption(new OptionToggleButton("easysearch.debug",true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });


    // The default is MOD_SUPPORT_ONLY_FIRST, the same value getModSearchSupport returns when NEI is
    // absent.
    tag.getTag("easysearch.modSearchSupport").getIntValue(EventItemSearchTooltip.MOD_SUPPORT_ONLY_FIRST);
    API.addOption(new OptionCycled("easysearch.modSearchSupport",4,true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }

      @Override
      public boolean cycle(){
        // With Shift held the cycle runs over four values, otherwise over three, so value 3 is
        // reachable only with Shift. From 2, Shift gives (2+1)%4 = 3 and no Shift gives (2+1)%3 =
        // 0; from 3 without Shift the next value is (3+1)%3 = 1. Values for which optionValid is
        // false are skipped.
        int next = value(), count;
        if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) count = 4;
        else count = 3;
        do
        {
          next = (next + 1) % count;
        } while (!optionValid(next));
        // If skipping wraps back to the current value, nothing is written and false reports that
        // nothing changed.
        if(next == value())
          return false;

        getTag().setIntValue(next);
        return true;
      }
    });

    tag.getTag("easysearch.tooltipSupport").getBooleanValue(true);
    API.addOption(new OptionToggleButton("easysearch.tooltipSupport",true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });

    tag.getTag("easysearch.subsetTagSave").getBooleanValue(true);
    API.addOption(new OptionToggleButton("easysearch.subsetTagSave",true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });

    tag.getTag("easysearch.itemPanel").getBooleanValue(true);
    API.addOption(new OptionToggleButton("easysearch.itemPanel",true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });

    tag.getTag("easysearch.itemNameCopy").getBooleanValue(true);
    API.addOption(new OptionToggleButton("easysearch.itemNameCopy",true){
      @Override
      public boolean onClick(int button){
        boolean success = super.onClick(button);
        NEISasySearchConfig.onConfigChange(this);
        return success;
      }
    });

  }

  /**
   * Without NEI, isSwitch is the only getter that defaults to true; getModSearchSupport returns
   * MOD_SUPPORT_ONLY_FIRST and the rest return false.
   */
  public static boolean isSwitch(){
    if(!NEI_INSTALLED) return true;
    return NEIClientConfig.getBooleanSetting("easysearch.switch");
  }

  public static boolean isDebug(){
    if(!NEI_INSTALLED) return false;
    return NEIClientConfig.getBooleanSetting("easysearch.debug");
  }

  public static int getModSearchSupport(){
    if(!NEI_INSTALLED) return EventItemSearchTooltip.MOD_SUPPORT_ONLY_FIRST;
    return NEIClientConfig.getIntSetting("easysearch.modSearchSupport");
  }

  public static boolean isTooltipSupport(){
    if(!NEI_INSTALLED) return false;
    return NEIClientConfig.getBooleanSetting("easysearch.tooltipSupport");
  }

  public static boolean enableSubsetTagSave(){
    if(!NEI_INSTALLED) return false;
    return NEIClientConfig.getBooleanSetting("easysearch.subsetTagSave");
  }

  public static boolean enableItemPanel(){
    if(!NEI_INSTALLED) return false;
    return NEIClientConfig.getBooleanSetting("easysearch.itemPanel");
  }

  public static boolean enableItemNameCopy(){
    if(!NEI_INSTALLED) return false;
    return NEIClientConfig.getBooleanSetting("easysearch.itemNameCopy");
  }

  /**
   * The option argument is ignored, so a change to any option clears the whole cache.
   */
  public static void onConfigChange(Option option){
    EventItemSearchTooltip.clearCache();
  }
}
