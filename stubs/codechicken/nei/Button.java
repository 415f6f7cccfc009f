// Stand-in for NEI's Button; drawing is the renderer's, so draw does nothing.
package codechicken.nei;

public class Button {
    public String label;
    public int state;

    public Button(String label) {
        this.label = label;
    }

    public boolean onButtonPress(boolean rightclick) {
        return false;
    }

    public void draw(int mousex, int mousey) {
    }
}
