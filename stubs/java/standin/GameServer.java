// Stand-in of the game's server, which is not rebuilt: it takes the client in (FML's connect event, the
// game mode, a world with the player in it), receives what the mod sends on its channel, and sends the
// zone, the match info and the scoreboard teams that the mod shows.
package standin;

import java.util.ArrayList;
import java.util.List;

import com.jalraro.cubga.common.GameBorder;
import com.jalraro.cubga.common.GameInfo;
import com.jalraro.cubga.network.PacketHandler;
import com.jalraro.cubga.network.message.MessageGameBorder;
import com.jalraro.cubga.network.message.MessageGameInfo;
import com.jalraro.cubga.network.message.MessageGetMapData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.world.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class GameServer {
    public static final List<MessageGetMapData> MAP_REQUESTS = new ArrayList<>();

    public static class MapDataRequests implements IMessageHandler<MessageGetMapData, IMessage> {
        @Override
        public IMessage onMessage(MessageGetMapData message, MessageContext ctx) {
            MAP_REQUESTS.add(message);
            return null;
        }
    }

    /** Listens on the mod's channel for what the client sends (discriminator 0). */
    public static void start() {
        PacketHandler.INSTANCE.registerMessage(MapDataRequests.class, MessageGetMapData.class, 0, Side.SERVER);
    }

    public static void join(Minecraft mc, GameType mode) {
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
        mc.field_71442_b.func_78746_a(mode);
        mc.func_71403_a(new WorldClient());
        mc.func_147108_a(null);
    }

    public static void sendBorder(GameBorder border) {
        PacketHandler.INSTANCE.sendToAll(new MessageGameBorder(border));
    }

    public static void sendInfo(GameInfo info) {
        PacketHandler.INSTANCE.sendToAll(new MessageGameInfo(info));
    }

    /** Puts the player in the team, or in none when team is null. */
    public static void setTeam(Minecraft mc, String team) {
        Scoreboard scoreboard = mc.field_71441_e.func_96441_U();
        if (team == null) {
            scoreboard.func_96524_g(mc.field_71439_g.func_70005_c_());
        } else {
            scoreboard.func_96527_f(team);
            scoreboard.func_151392_a(mc.field_71439_g.func_70005_c_(), team);
        }
    }
}
