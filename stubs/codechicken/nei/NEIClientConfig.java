// Stand-in for NEI's NEIClientConfig: global settings, key bindings and NEI's logger.
package codechicken.nei;

import codechicken.nei.config.ConfigSet;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NEIClientConfig {
    public static final ConfigSet global = new ConfigSet();
    public static final Logger logger = LogManager.getLogger("NotEnoughItems");
    /** Filled by API.addKeyBind. */
    public static final Map<String, Integer> keyBindings = new HashMap<>();

    public static boolean getBooleanSetting(String name) {
        return global.config.getTag(name).getBooleanValue(false);
    }

    public static int getIntSetting(String name) {
        return global.config.getTag(name).getIntValue(0);
    }

    public static int getKeyBinding(String name) {
        Integer key = keyBindings.get(name);
        return key == null ? 0 : key;
    }
}
