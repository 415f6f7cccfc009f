// Stand-in for FML's Side: the side a member runs on.
package cpw.mods.fml.relauncher;

public enum Side {
    /**
     * FML also has SERVER.
     */
    CLIENT
}
