/* Stand-in for the game's FML: the base of every posted event. */
package cpw.mods.fml.common.eventhandler;

public class Event {}
