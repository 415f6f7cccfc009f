// Stand-in for CodeChickenLib's ConfigTag: one config value, stored as text.
package codechicken.lib.config;

public class ConfigTag {
    private String value;

    public boolean getBooleanValue(boolean defaultValue) {
        if (value == null) {
            setBooleanValue(defaultValue);
        }
        return Boolean.parseBoolean(value);
    }

    public int getIntValue(int defaultValue) {
        if (value == null) {
            setIntValue(defaultValue);
        }
        return Integer.parseInt(value);
    }

    public void setBooleanValue(boolean value) {
        this.value = Boolean.toString(value);
    }

    public void setIntValue(int value) {
        this.value = Integer.toString(value);
    }
}
