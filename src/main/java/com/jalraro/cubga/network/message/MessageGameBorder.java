/*
 * Carries a GameBorder, or null, from server to client and installs it as the current zone. The
 * wire format is recursive: a presence flag, then the border's fields, then its target written the
 * same way, ending with a false flag.
 */
package com.jalraro.cubga.network.message;

import com.jalraro.cubga.common.GameBorder;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The server's zone, or none, for the client's GameBorder.
 */
public class MessageGameBorder implements IMessage {
    private GameBorder border;

    public MessageGameBorder() {
    }

    public MessageGameBorder(GameBorder border) {
        this.border = border;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        border = read(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        write(buf, border);
    }

    private static GameBorder read(ByteBuf buf) {
        // A false flag ends the chain. A border with one target that has no target of its own
        // takes 43 + 43 + 1 = 87 bytes.
        if (!buf.readBoolean()) return null;
        return new GameBorder(buf.readDouble(), buf.readDouble(), buf.readDouble(),
                GameBorder.Shape.values()[buf.readByte()], GameBorder.Status.values()[buf.readByte()],
                buf.readLong(), buf.readLong(), read(buf));
    }

    private static void write(ByteBuf buf, GameBorder border) {
        buf.writeBoolean(border != null);
        if (border == null) return;
        buf.writeDouble(border.getCenterX());
        buf.writeDouble(border.getCenterZ());
        buf.writeDouble(border.getRadius());
        // Shape and status travel as ordinals, so both sides need the same constant order.
        buf.writeByte(border.getShape().ordinal());
        buf.writeByte(border.getStatus().ordinal());
        buf.writeLong(border.getStart());
        buf.writeLong(border.getCountdown());
        write(buf, border.getTargetBorder());
    }

    public static class Handler implements IMessageHandler<MessageGameBorder, IMessage> {
        @Override
        public IMessage onMessage(MessageGameBorder message, MessageContext ctx) {
            // Defers the update to the client thread, because handlers run on the network thread;
            // a null border clears the zone.
            Minecraft.func_71410_x().func_152344_a(() -> GameBorder.setGameBorder(message.border));
            return null;
        }
    }
}
