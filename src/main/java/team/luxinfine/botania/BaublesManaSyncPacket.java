/*
 * Carries a bauble slot index and a mana amount; on receipt, CHandler finds the stack in that slot
 * of the BaublesApi inventory and sets its stored mana to the sent amount. toBytes and fromBytes
 * use the same order, byte then int, so they must change together.
 */
package team.luxinfine.botania;

import baubles.api.BaublesApi;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import vazkii.botania.api.mana.IManaItem;

public class BaublesManaSyncPacket implements IMessage {

    private byte slot;
    private int manaCount;

    public BaublesManaSyncPacket() {}

    public BaublesManaSyncPacket(byte slot, int manaCount) {
        this.slot = slot;
        this.manaCount = manaCount;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.slot = buf.readByte();
        this.manaCount = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(slot);
        buf.writeInt(manaCount);
    }

    public static class CHandler implements IMessageHandler<BaublesManaSyncPacket, IMessage> {
        @Override
        public IMessage onMessage(BaublesManaSyncPacket message, MessageContext ctx) {
            ItemStack item = BaublesApi.getBaubles(Minecraft.func_71410_x().field_71439_g).func_70301_a(message.slot);
            if(item != null && item.func_77973_b() instanceof IManaItem) {
                IManaItem manaItem = (IManaItem) item.func_77973_b();
                // Passes the difference rather than the total, so current plus delta lands on
                // manaCount: with 300 stored and 1000 sent it adds 700, and with 1000 stored and
                // 300 sent it adds -700.
                manaItem.addMana(item, message.manaCount - manaItem.getMana(item));
            }
            return null;
        }
    }
}
