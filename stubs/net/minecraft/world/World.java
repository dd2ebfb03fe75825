/* Stand-in for the game (Minecraft 1.7.10): a world. */
package net.minecraft.world;

public class World {}
