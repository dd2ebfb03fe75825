/* Stand-in for the game (Minecraft 1.7.10): an item. */
package net.minecraft.item;

public class Item {}
