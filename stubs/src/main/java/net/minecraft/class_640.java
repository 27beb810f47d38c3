// Stand-in for Minecraft's PlayerListEntry (class_640): one line of the tab list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    private final class_2561 displayName;

    public class_640(GameProfile profile, class_2561 displayName) {
        this.profile = profile;
        this.displayName = displayName;
    }

    public GameProfile method_2966() { return profile; }

    // the custom display name, null when the server set none
    public class_2561 method_2971() { return displayName; }
}
