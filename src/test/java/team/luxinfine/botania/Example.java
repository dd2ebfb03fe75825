/*
 * Runs every job once through the game's own entry points and prints each result: Forge's bus,
 * ModMain.network, GL draws read back from the hidden window, FML's client ticks and the plain
 * helpers.
 */
package team.luxinfine.botania;

import static org.lwjgl.opengl.GL11.*;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import baubles.api.BaublesApi;
import vazkii.botania.ModMain;

/**
 * Starts the mod as the game would and plays a short client session in which each job runs once.
 */
public class Example {

    public static void main(String[] args) throws ReflectiveOperationException {
        TestGame.start();
        Minecraft mc = Minecraft.func_71410_x();
        WorldClient world = mc.field_71441_e;

        // At (3, 4, 0) the spark is exactly 5 from the origin, which the search includes, so 1 is
        // printed.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new TestGame.Spark(world, 3, 4, 0)));
        System.out.println("Sparks within 5 of the origin: " + ModUtils.getSparks(world, 0, 0, 0, 5).size());

        TestGame.ManaItem item = new TestGame.ManaItem(300);
        ItemStack stack = new ItemStack(item);
        BaublesApi.getBaubles(mc.field_71439_g).func_70299_a(1, stack);
        // The sync sets the amount instead of adding to it, so 1000 is printed, not 1300.
        ModMain.network.sendToAll(new BaublesManaSyncPacket((byte) 1, 1000));
        System.out.println("Mana in baubles slot 1, 300 before the sync of 1000: " + item.getMana(stack));

        // Type 1 spawns a large smoke and a flame, not the named particle.
        ModMain.network.sendToAll(new ParticlePacket("heart", 1, 2, 3, (byte) 1));
        for (Object[] particle : world.particles) {
            System.out.println("Particle spawned: " + Arrays.toString(particle));
        }

        glClear(GL_COLOR_BUFFER_BIT);
        ModUtils.bindColor(0x3366CC);
        // With identity matrices the sprite fills the upper right quarter of the 64 by 64 window,
        // where pixel (48, 48) lies.
        VBORenderItem.renderItem(0, 0, 1, 1, 16, 16, 0.0625F);
        System.out.printf("Item drawn in colour 0x3366CC, pixel read back: %06X%n", TestGame.pixel(48, 48));

        ModelRenderer part = new ModelRenderer();
        part.field_78800_c = 1;
        part.field_78795_f = 0.5F;
        part.field_78796_g = 0.7F;
        part.field_78804_l.add(new ModelBox());
        // The call restores the matrix it found, so the identity is printed.
        ModUtils.drawModelWithoutCompilation(part, 1 / 16F);
        System.out.println("Modelview after drawing a rotated part: " + Arrays.toString(TestGame.modelview()));

        System.out.println("Vertex buffers cached: " + TestGame.renderers().size());
        // The one buffer was last used at tick 0, so it has gone unused past 12000 ticks by the
        // check on tick 12200, which deletes it and leaves 0.
        TestGame.ticks(12200);
        System.out.println("Vertex buffers cached after 12200 ticks unused: " + TestGame.renderers().size());

        new Potion(1);
        System.out.println("1234567 formatted: " + ModUtils.formatInt(1234567));
        System.out.println("Potion 1: " + ModUtils.getPotionSafe(1) + ", potion 32: " + ModUtils.getPotionSafe(32));
    }
}
