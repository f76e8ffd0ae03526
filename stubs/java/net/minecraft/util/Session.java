// Stand-in of the game's Session (Minecraft 1.12.2): the signed-in player; no sign-in service is asked.
package net.minecraft.util;

import com.mojang.authlib.GameProfile;

public class Session {
    private final GameProfile profile;

    public Session(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */
    public GameProfile func_148256_e() {
        return profile;
    }

    /** getUsername */
    public String func_111285_a() {
        return profile.getName();
    }
}
