/* Stand-in for the game (Minecraft 1.7.10): a model box, which draws nothing here (the renderer is not rebuilt). */
package net.minecraft.client.model;

import net.minecraft.client.renderer.Tessellator;

public class ModelBox {

    public void func_78245_a(Tessellator tessellator, float scale) {}
}
