/* Stand-in for the game's FML: the side a handler runs on. */
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
