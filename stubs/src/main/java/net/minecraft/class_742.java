// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player in the world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 {
    private final GameProfile profile;

    public class_742(GameProfile profile) { this.profile = profile; }

    public GameProfile method_7334() { return profile; } // getGameProfile
}
