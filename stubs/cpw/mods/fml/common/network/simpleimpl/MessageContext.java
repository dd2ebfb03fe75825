/* Stand-in for the game's FML: the context a message arrives in. */
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {}
