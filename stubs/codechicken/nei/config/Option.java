// Stand-in for NEI's Option: one entry of NEI's option list, bound to a config tag.
package codechicken.nei.config;

import codechicken.lib.config.ConfigTag;
import codechicken.nei.NEIClientConfig;

public abstract class Option {
    public final String name;

    public Option(String name) {
        this.name = name;
    }

    public ConfigTag getTag() {
        return NEIClientConfig.global.config.getTag(name);
    }

    public abstract boolean onClick(int button);
}
