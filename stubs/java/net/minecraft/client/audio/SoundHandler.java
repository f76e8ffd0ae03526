// Stand-in of the game's SoundHandler (Minecraft 1.12.2): keeps what was played instead of playing it.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    public final List<ISound> played = new ArrayList<>();

    /** playSound */
    public void func_147682_a(ISound sound) {
        played.add(sound);
    }
}
