// Stand-in for NEI's OptionCycled: a click moves its int tag on by cycle(), which the plug-in writes.
package codechicken.nei.config;

public abstract class OptionCycled extends Option {
    public OptionCycled(String name, int count, boolean prefixed) {
        super(name);
    }

    public int value() {
        return getTag().getIntValue(0);
    }

    public boolean optionValid(int index) {
        return true;
    }

    public abstract boolean cycle();

    @Override
    public boolean onClick(int button) {
        return cycle();
    }
}
