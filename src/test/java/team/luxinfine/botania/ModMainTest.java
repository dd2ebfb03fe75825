/*
 * Drives each job as the game would: entities are posted on Forge's bus, and messages go through
 * ModMain.network, which hands each one to its client handler before sendToAll returns. The tests
 * share static state (the tracked sparks, the one player's baubles and the client world's
 * particles), so the spark tests use fresh worlds and the particle test clears the list first.
 */
package team.luxinfine.botania;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import baubles.api.BaublesApi;
import vazkii.botania.ModMain;

/**
 * The jobs that ModMain's init joins: spark tracking on Forge's bus and the two client-bound messages.
 */
public class ModMainTest {

    /**
     * TestGame.start ignores repeat calls, so every test class in the JVM shares one init.
     */
    @BeforeClass
    public static void start() {
        TestGame.start();
    }

    @Test
    public void sparksThatJoinAreFoundWithinTheRadiusUntilTheyDie() {
        World world = new World();
        // At a distance of sqrt(9 + 16) = 5, exactly the radius, a spark is included; z = 0.1 puts
        // the third spark just past it.
        Entity atRadius = new TestGame.Spark(world, 3, 4, 0);
        Entity near = new TestGame.Spark(world, 1, 0, 0);
        Entity beyond = new TestGame.Spark(world, 3, 4, 0.1);
        // Sparks in other worlds and entities that are not sparks are never returned.
        Entity elsewhere = new TestGame.Spark(new World(), 0, 0, 0);
        Entity plain = new Entity(world);
        for (Entity entity : Arrays.asList(atRadius, near, beyond, elsewhere, plain)) {
            MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
        }
        // Sets are compared because only membership is checked, not order.
        assertEquals(new HashSet<>(Arrays.asList(atRadius, near)), new HashSet<>(ModUtils.getSparks(world, 0, 0, 0, 5)));

        // Once the spark is dead, the next search drops it and also stops tracking it.
        near.func_70106_y();
        assertEquals(Arrays.asList(atRadius), ModUtils.getSparks(world, 0, 0, 0, 5));
        assertFalse(EventHandlers.sparks.contains(near));
    }

    @Test
    public void sparksJoiningOnAnotherThreadCanBeSearchedMeanwhile() throws InterruptedException {
        World world = new World();
        List<Entity> joined = new ArrayList<>();
        // Joins are posted from another thread while this one keeps searching; neither side may
        // throw, and all 20000 must be tracked at the end.
        Thread server = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                joined.add(new TestGame.Spark(world, 0, 0, 0));
                MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(joined.get(i)));
            }
        });
        server.start();
        while (server.isAlive()) {
            ModUtils.getSparks(world, 0, 0, 0, 1);
        }
        server.join();
        assertEquals(20000, ModUtils.getSparks(world, 0, 0, 0, 1).size());
    }

    @Test
    public void manaSyncSetsTheStoredManaOfTheItemInTheSlot() {
        IInventory baubles = BaublesApi.getBaubles(Minecraft.func_71410_x().field_71439_g);
        TestGame.ManaItem item = new TestGame.ManaItem(300);
        ItemStack stack = new ItemStack(item);
        baubles.func_70299_a(1, stack);
        // The sync sets the stored amount: 300 becomes 1000, then 100, with nothing summed.
        ModMain.network.sendToAll(new BaublesManaSyncPacket((byte) 1, 1000));
        assertEquals(1000, item.getMana(stack));
        ModMain.network.sendToAll(new BaublesManaSyncPacket((byte) 1, 100));
        assertEquals(100, item.getMana(stack));

        ItemStack plain = new ItemStack(new Item());
        baubles.func_70299_a(2, plain);
        // A slot holding a non-mana item and an empty slot are both skipped without error, and the
        // mana item is left alone.
        ModMain.network.sendToAll(new BaublesManaSyncPacket((byte) 2, 500));
        ModMain.network.sendToAll(new BaublesManaSyncPacket((byte) 3, 500));
        assertSame(plain, baubles.func_70301_a(2));
        assertNull(baubles.func_70301_a(3));
        assertEquals(100, item.getMana(stack));
    }

    @Test
    public void particleMessagesSpawnByType() {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        world.particles.clear();
        ModMain.network.sendToAll(new ParticlePacket("heart", 1, 2, 3, (byte) 0));
        // Type 0 spawns 10 particles of the sent name at the sent point, each motion component in
        // [-0.1, 0.1).
        assertEquals(10, world.particles.size());
        for (Object[] particle : world.particles) {
            assertArrayEquals(new Object[] {"heart", 1.0, 2.0, 3.0}, Arrays.copyOf(particle, 4));
            for (int i = 4; i < 7; i++) {
                double motion = (Double) particle[i];
                assertTrue(motion >= -0.1 && motion < 0.1);
            }
        }

        world.particles.clear();
        ModMain.network.sendToAll(new ParticlePacket("heart", 1, 2, 3, (byte) 1));
        // Type 1 gives a large smoke 0.1 above the point, then a flame at it, both without motion.
        assertArrayEquals(new Object[] {"largesmoke", 1.0, 2.1, 3.0, 0.0, 0.0, 0.0}, world.particles.get(0));
        assertArrayEquals(new Object[] {"flame", 1.0, 2.0, 3.0, 0.0, 0.0, 0.0}, world.particles.get(1));
        assertEquals(2, world.particles.size());

        world.particles.clear();
        // Type 2 spawns nothing.
        ModMain.network.sendToAll(new ParticlePacket("heart", 1, 2, 3, (byte) 2));
        assertTrue(world.particles.isEmpty());
    }
}
