/* Stand-in for the game (Minecraft 1.7.10): the client world keeps the particles it is asked to spawn. */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.World;

public class WorldClient extends World {

    /** Each spawned particle as {name, x, y, z, motion x, motion y, motion z}. */
    public final List<Object[]> particles = new ArrayList<>();

    public void func_72869_a(String name, double x, double y, double z, double mx, double my, double mz) {
        particles.add(new Object[] {name, x, y, z, mx, my, mz});
    }
}
