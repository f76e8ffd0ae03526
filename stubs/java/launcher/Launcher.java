// Stand-in of the game's launcher, with the stand-in server and stats service: opens the window, loads
// the mod through its @Mod class, plays a short match (ticks, overlay frames, the pause menu, leaving)
// and prints what the mod did.
package launcher;

import java.util.UUID;
import java.util.stream.Collectors;

import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.common.GameBorder;
import com.jalraro.cubga.common.GameInfo;
import com.mojang.authlib.GameProfile;

import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.util.Session;
import net.minecraft.world.GameType;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.Display;
import standin.Drawn;
import standin.GameServer;
import standin.StatsService;

public class Launcher {
    public static final UUID PLAYER = UUID.fromString("0f3d6c1a-2b5e-4d7f-8a9b-0c1d2e3f4a5b");
    public static StatsService stats;

    /** Everything up to a running client with the mod loaded, the server listening and stats served. */
    public static Minecraft start() throws Exception {
        stats = new StatsService();
        System.setProperty("cubga.stats.url", stats.url());
        // The mod's class patch: the game's world render pass calls the low-poly map.
        EntityRenderer.worldPassPatch = MiniMapEvents::renderMapAsm;
        Minecraft mc = new Minecraft(854, 480, new Session(new GameProfile(PLAYER, "Player")));
        mc.func_71384_a("com.jalraro.cubga.CUBG");
        GameServer.start();
        return mc;
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = start();
        System.out.println("window title: " + Display.getTitle());
        System.out.println("handlers: " + MinecraftForge.EVENT_BUS.registered.stream()
                .map(h -> h.getClass().getSimpleName()).collect(Collectors.joining(", ")));
        System.out.println("toast GUI: " + mc.func_193033_an().getClass().getSimpleName());

        GameServer.join(mc, GameType.ADVENTURE);
        System.out.println("joined: presence " + presence() + ", map data requests " + GameServer.MAP_REQUESTS.size());
        long now = System.currentTimeMillis();
        GameServer.sendBorder(new GameBorder(100, 100, 200, GameBorder.Shape.CIRCLE, GameBorder.Status.SHRINKING,
                now, now + 125_000, new GameBorder(120, 80, 100, GameBorder.Shape.CIRCLE, GameBorder.Status.WAITING, 0, 0, null)));
        GameServer.sendInfo(new GameInfo(true, 3, 57));
        GameServer.setTeam(mc, "Playing");
        for (int tick = 0; tick < 250; tick++) {
            mc.func_71407_l();
        }
        Drawn.LOG.clear();
        mc.frame(0.5f);
        System.out.println("overlay texts: " + texts());
        System.out.println("after 250 ticks: presence " + presence());

        mc.func_71385_j();
        System.out.println("pause menu: " + mc.field_71462_r.getClass().getSimpleName());
        Thread.sleep(1000);
        Drawn.LOG.clear();
        mc.frame(0.5f);
        System.out.println("menu texts: " + texts());
        mc.field_71462_r.click(30, 85);
        System.out.println("left: screen " + mc.field_71462_r.getClass().getSimpleName() + ", presence " + presence());
        System.out.println("missing textures: " + mc.func_110434_K().missing);
        stats.stop();
        Display.destroy();
        System.exit(0);
    }

    private static String presence() {
        DiscordRichPresence sent = DiscordRPC.INSTANCE.lastSent;
        return sent == null ? "none" : "'" + sent.details + "' / '" + sent.state + "'";
    }

    private static String texts() {
        return Drawn.LOG.stream().filter(d -> d.what.equals("text")).map(d -> d.text).collect(Collectors.joining(" | "));
    }
}
