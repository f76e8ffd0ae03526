package standin;

import java.awt.AWTException;
import java.awt.Robot;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameType;

import org.junit.BeforeClass;
import org.lwjgl.opengl.Display;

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

    /** Real input: the X server hands the robot's events to LWJGL over the game window; one tick reads them. */
    protected static void input(Consumer<Robot> action) throws AWTException {
        Robot robot = new Robot();
        robot.mouseMove(Display.getX() + 100, Display.getY() + 100);
        action.accept(robot);
        robot.delay(200);
        mc.func_71407_l();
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
