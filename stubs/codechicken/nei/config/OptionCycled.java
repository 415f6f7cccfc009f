// Stand-in for NEI's OptionCycled: a click moves its int tag to the next valid value.
package codechicken.nei.config;

public class OptionCycled extends Option {
    private final int count;

    public OptionCycled(String name, int count, boolean prefixed) {
        super(name);
        this.count = count;
    }

    public int value() {
        return getTag().getIntValue(0);
    }

    public boolean optionValid(int index) {
        return true;
    }

    public boolean cycle() {
        int next = value();
        do {
            next = (next + 1) % count;
        } while (!optionValid(next));
        getTag().setIntValue(next);
        return true;
    }

    @Override
    public boolean onClick(int button) {
        return cycle();
    }
}
