// Stand-in for CodeChickenLib's ConfigTagParent: config tags by name, made on first use.
package codechicken.lib.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigTagParent {
    private final Map<String, ConfigTag> tags = new HashMap<>();

    public ConfigTag getTag(String name) {
        return tags.computeIfAbsent(name, key -> new ConfigTag());
    }
}
