/* Stand-in for the game's FML: a string on the wire is its UTF-8 length as an int, then its UTF-8 bytes. */
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufUtils {

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        return from.readCharSequence(from.readInt(), StandardCharsets.UTF_8).toString();
    }
}
