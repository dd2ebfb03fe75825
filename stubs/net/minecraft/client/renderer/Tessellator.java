/* Stand-in for the game (Minecraft 1.7.10): the shared tessellator handed to model boxes. */
package net.minecraft.client.renderer;

public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();
}
