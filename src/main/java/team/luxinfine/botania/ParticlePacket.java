/*
 * Tells the client to spawn particles at a position, carrying a name and a type byte. CHandler
 * reads the client world. Type 0 spawns ten of the named particle with random velocities, and type
 * 1 ignores the name and spawns one largesmoke and one flame. toBytes and fromBytes must keep the
 * same field order.
 */
package team.luxinfine.botania;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

public class ParticlePacket implements IMessage {

    private String particleName;
    private double x, y, z;
    private byte type;

    public ParticlePacket() {}

    public ParticlePacket(String particleName, double x, double y, double z, byte type) {
        this.particleName = particleName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.particleName = ByteBufUtils.readUTF8String(buf);
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.type = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, particleName);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeByte(type);
    }

    public static class CHandler implements IMessageHandler<ParticlePacket, IMessage> {
        @Override
        public IMessage onMessage(ParticlePacket message, MessageContext ctx) {
            WorldClient w = Minecraft.func_71410_x().field_71441_e;
            // Any type other than 0 or 1 spawns nothing.
            switch (message.type) {
                case 0:
                    for (int i = 0; i < 10; i++) {
                        // Each component is (random − 0.5) × 0.2, so it falls in [−0.1, 0.1). A
                        // random value of 0.9 gives 0.08.
                        float mx = (float)(Math.random() - 0.5) * 0.2F;
                        float my = (float)(Math.random() - 0.5) * 0.2F;
                        float mz = (float)(Math.random() - 0.5) * 0.2F;
                        w.func_72869_a(message.particleName, message.x, message.y, message.z, mx, my, mz);
                    }
                    break;
                case 1:
                    // The smoke starts 0.1 above the flame.
                    w.func_72869_a("largesmoke", message.x, message.y + 0.1, message.z, 0, 0, 0);
                    w.func_72869_a("flame", message.x, message.y, message.z, 0, 0, 0);
                    break;
            }
            return null;
        }
    }
}
