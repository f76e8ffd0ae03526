package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameType;

import org.junit.BeforeClass;

/** Starts the game with the mod as the launcher does and joins the stand-in server in adventure mode. */
public abstract class InGame {
    protected static Minecraft mc;

    @BeforeClass
    public static void startAndJoin() throws Exception {
        mc = Launcher.start();
        GameServer.join(mc, GameType.ADVENTURE);
    }

    protected static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc.func_71407_l();
        }
    }

    /** One frame; what it drew. */
    protected static List<Drawn> frame(float partialTicks) {
        Drawn.LOG.clear();
        mc.frame(partialTicks);
        return new ArrayList<>(Drawn.LOG);
    }

    protected static List<Drawn> all(List<Drawn> drawn, Predicate<Drawn> filter) {
        return drawn.stream().filter(filter).collect(Collectors.toList());
    }

    /** The one draw that matches. */
    protected static Drawn one(List<Drawn> drawn, Predicate<Drawn> filter) {
        List<Drawn> found = all(drawn, filter);
        if (found.size() != 1) {
            throw new AssertionError("expected one draw, found " + found + " in " + drawn);
        }
        return found.get(0);
    }

    protected static Predicate<Drawn> with(String what, ResourceLocation texture) {
        return d -> d.what.equals(what) && texture.equals(d.texture);
    }

    protected static Predicate<Drawn> text(String text) {
        return d -> d.what.equals("text") && text.equals(d.text);
    }
}
