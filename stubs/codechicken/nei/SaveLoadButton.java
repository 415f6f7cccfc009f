// Stand-in for NEI's save-state button: a press saves NEI's state to its slot.
package codechicken.nei;

public class SaveLoadButton extends Button {
    public boolean focused;
    public boolean saved;

    public SaveLoadButton(String label) {
        super(label);
    }

    public void onTextChange() {
    }

    @Override
    public boolean onButtonPress(boolean rightclick) {
        saved = true;
        return true;
    }
}
