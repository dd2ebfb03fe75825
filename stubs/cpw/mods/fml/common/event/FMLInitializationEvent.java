/* Stand-in for the game's FML: handed to the mod's init. */
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
