/*
 * Sends a GameInfo from server to client as one boolean and two ints, nine bytes in the order
 * show, kills, players remaining, and stores it in the client proxy.
 */
package com.jalraro.cubga.network.message;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.common.GameInfo;
import com.jalraro.cubga.proxy.ClientProxy;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The match info the server shows the player.
 */
public class MessageGameInfo implements IMessage {
    private GameInfo info;

    public MessageGameInfo() {
    }

    public MessageGameInfo(GameInfo info) {
        this.info = info;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the order toBytes writes, which is also the order of GameInfo's constructor
        // arguments.
        info = new GameInfo(buf.readBoolean(), buf.readInt(), buf.readInt());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(info.isShow());
        buf.writeInt(info.getKills());
        buf.writeInt(info.getPlayersRemaining());
    }

    public static class Handler implements IMessageHandler<MessageGameInfo, IMessage> {
        @Override
        public IMessage onMessage(MessageGameInfo message, MessageContext ctx) {
            // Runs on the client thread. The cast holds because this handler is registered for the
            // client side, where ClientProxy is injected.
            Minecraft.func_71410_x().func_152344_a(() -> ((ClientProxy) CUBG.proxy).setInfo(message.info));
            return null;
        }
    }
}
