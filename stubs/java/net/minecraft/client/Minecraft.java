// Stand-in of the game's client (Minecraft 1.12.2, SRG names): the game is not rebuilt. Its state
// lives in fields; it opens the LWJGL window, loads mods through the stand-in FML loader, and runs
// the game's tick (events, LWJGL keyboard and mouse, world) and frame (world pass, overlay, screen,
// toasts) without drawing: what would be drawn goes to standin.Drawn.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class Minecraft {
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public GameSettings field_71474_y = new GameSettings();
    public EntityRenderer field_71460_t = new EntityRenderer(this);
    public FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public boolean field_71415_G;
    public int field_71443_c, field_71440_d;
    /** Whether the game runs its own (integrated) server. */
    public boolean integratedServer;
    private final Session session;
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private GuiToast field_193034_aS = new GuiToast(this);
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    private float renderPartialTicks;

    public Minecraft(int width, int height, Session session) {
        instance = this;
        this.field_71443_c = width;
        this.field_71440_d = height;
        this.session = session;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** init: opens the window, then loads the mods and fires their lifecycle. */
    public void func_71384_a(String... modClasses) throws LWJGLException, ReflectiveOperationException {
        Display.setDisplayMode(new DisplayMode(field_71443_c, field_71440_d));
        Display.setTitle("Minecraft 1.12.2");
        Display.create();
        for (String modClass : modClasses) {
            Loader.load(Class.forName(modClass));
        }
        func_147108_a(new GuiMainMenu());
    }

    /** runTick: the game's 20-per-second tick. */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Display.processMessages();
        while (Mouse.next()) {
            if (Mouse.getEventButtonState()) {
                KeyBinding.func_74507_a(Mouse.getEventButton() - 100);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
        }
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            if (Keyboard.getEventKeyState()) {
                KeyBinding.func_74507_a(key);
                if (field_71462_r != null) {
                    field_71462_r.func_146282_l();
                } else if (key == Keyboard.KEY_ESCAPE) {
                    func_71385_j();
                }
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        if (field_71441_e != null) {
            field_71441_e.tick();
        }
        Runnable task;
        while ((task = scheduledTasks.poll()) != null) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the entity renderer's world pass and overlay, the open screen, then the toasts. */
    public void frame(float partialTicks) {
        renderPartialTicks = partialTicks;
        field_71460_t.func_181560_a(partialTicks, System.nanoTime());
        field_193034_aS.func_191783_a(new ScaledResolution(this));
    }

    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.getGui();
        if (screen == null && field_71441_e == null) {
            screen = new GuiMainMenu();
        }
        field_71462_r = screen;
        if (screen != null) {
            field_71415_G = false;
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        } else {
            func_71381_h();
        }
    }

    /** displayInGameMenu: Esc in game opens the game's pause menu. */
    public void func_71385_j() {
        if (field_71462_r == null) {
            func_147108_a(new GuiIngameMenu());
        }
    }

    public void func_71381_h() {
        field_71415_G = true;
    }

    /** loadWorld: a world brings the local player, who joins it. */
    public void func_71403_a(WorldClient world) {
        field_71441_e = world;
        field_71439_g = null;
        if (world != null) {
            field_71439_g = new net.minecraft.client.entity.EntityPlayerSP(world, session.func_148256_e());
            MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(field_71439_g, world));
        }
    }

    /** addScheduledTask: runs at once on the game's thread, else at the end of the next tick. */
    public void func_152344_a(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            scheduledTasks.add(task);
        }
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public Session func_110432_I() {
        return session;
    }

    public GuiToast func_193033_an() {
        return field_193034_aS;
    }

    public boolean func_71387_A() {
        return integratedServer;
    }

    /** isConnectedToRealms: Realms is not reached from the stand-in. */
    public boolean func_181540_al() {
        return false;
    }
}
