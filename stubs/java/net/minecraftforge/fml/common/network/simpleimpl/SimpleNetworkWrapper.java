// Stand-in of FML's SimpleNetworkWrapper (Forge 1.12.2): both ends of one channel in this process.
// A message is written with its discriminator through its own toBytes, read back on the other side
// into a new message through fromBytes, and handed to the handler registered for that side; a reply
// goes back the same way.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    public final String channel;
    private final List<Registration> registrations = new ArrayList<>();

    public SimpleNetworkWrapper(String channel) {
        this.channel = channel;
    }

    private static class Registration {
        IMessageHandler<IMessage, IMessage> handler;
        Class<? extends IMessage> message;
        int discriminator;
        Side side;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        Registration registration = new Registration();
        try {
            registration.handler = (IMessageHandler<IMessage, IMessage>) handler.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        registration.message = message;
        registration.discriminator = discriminator;
        registration.side = side;
        registrations.add(registration);
    }

    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER);
    }

    /** From the server to every client (here, the one client). */
    public void sendToAll(IMessage message) {
        deliver(message, Side.CLIENT);
    }

    private void deliver(IMessage message, Side to) {
        Registration out = registrations.stream().filter(r -> r.message == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Undefined message " + message.getClass()));
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(out.discriminator);
        message.toBytes(buf);

        byte discriminator = buf.readByte();
        Registration in = registrations.stream().filter(r -> r.discriminator == discriminator && r.side == to)
                .findFirst().orElseThrow(() -> new IllegalStateException("No " + to + " handler for " + discriminator));
        IMessage received;
        try {
            received = in.message.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        received.fromBytes(buf);
        IMessage reply = in.handler.onMessage(received, new MessageContext(to));
        if (reply != null) {
            deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER);
        }
    }
}
