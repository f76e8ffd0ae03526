/*
 * Client-to-server request for map data; it carries one flag, written as a single byte.
 */
package com.jalraro.cubga.network.message;

import io.netty.buffer.ByteBuf;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Asks the server for the map data.
 */
public class MessageGetMapData implements IMessage {
    /**
     * The request sent when the local player joins carries true; the no-argument constructor
     * leaves it false until fromBytes runs.
     */
    private boolean request;

    public MessageGetMapData() {
    }

    public MessageGetMapData(boolean request) {
        this.request = request;
    }

    public boolean isRequest() {
        return request;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        request = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(request);
    }
}
