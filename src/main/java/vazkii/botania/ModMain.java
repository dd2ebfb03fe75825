/*
 * Wires the mod up at FML init: a spark-tracking listener joins Forge's bus, and the mod-id
 * channel gets two messages, each handled on the client side.
 */
package vazkii.botania;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.MinecraftForge;

import team.luxinfine.botania.BaublesManaSyncPacket;
import team.luxinfine.botania.EventHandlers;
import team.luxinfine.botania.ParticlePacket;

/**
 * The mod class: its init registers the spark tracker and the client-bound messages.
 */
@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION)
public class ModMain {

    /**
     * Null until init runs, so nothing may send through it earlier.
     */
    public static SimpleNetworkWrapper network;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new EventHandlers());
        network = new SimpleNetworkWrapper(Tags.MOD_ID);
        // Discriminators must differ, because the received one picks both the message class and
        // its handler.
        network.registerMessage(BaublesManaSyncPacket.CHandler.class, BaublesManaSyncPacket.class, 0, Side.CLIENT);
        network.registerMessage(ParticlePacket.CHandler.class, ParticlePacket.class, 1, Side.CLIENT);
    }
}
