// Stand-in for LWJGL's Keyboard (a device): answers the keys the host holds down.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_C = 46;
    public static final int KEY_L = 38;

    /** The keys held down, set by the host. */
    public static final Set<Integer> keysDown = new HashSet<>();

    public static boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
