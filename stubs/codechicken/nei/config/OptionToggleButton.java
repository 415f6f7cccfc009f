// Stand-in for NEI's OptionToggleButton: a click flips its boolean tag.
package codechicken.nei.config;

public class OptionToggleButton extends Option {
    public OptionToggleButton(String name) {
        super(name);
    }

    public OptionToggleButton(String name, boolean prefixed) {
        super(name);
    }

    @Override
    public boolean onClick(int button) {
        getTag().setBooleanValue(!getTag().getBooleanValue(false));
        return true;
    }
}
