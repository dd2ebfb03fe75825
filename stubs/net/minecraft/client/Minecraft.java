/* Stand-in for the game (Minecraft 1.7.10): the game instance with its player and client world. */
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {

    private static final Minecraft theMinecraft = new Minecraft();

    public EntityPlayer field_71439_g;
    public WorldClient field_71441_e;

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }
}
