/*
 * Stand-in for the game's FML channel, standing for the connection between the server and this client: a sent message
 * is written behind its discriminator into a netty buffer, read back into a new instance of the registered class and
 * handed to the handler registered for the client side.
 */
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {

    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> messages = new HashMap<>();
    private final Map<Integer, Class<? extends IMessageHandler<?, ?>>> clientHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {}

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        discriminators.put(message, discriminator);
        messages.put(discriminator, message);
        if (side == Side.CLIENT) {
            clientHandlers.put(discriminator, handler);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendToAll(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        int discriminator = buf.readByte();
        try {
            IMessage received = messages.get(discriminator).getConstructor().newInstance();
            received.fromBytes(buf);
            IMessageHandler handler = clientHandlers.get(discriminator).getConstructor().newInstance();
            handler.onMessage(received, new MessageContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
