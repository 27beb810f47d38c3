// Stand-in for authlib's GameProfile: a player's account name.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    /**
     * No UUID here, unlike authlib's constructor.
     */
    public GameProfile(String name) { this.name = name; }

    public String getName() { return name; }
}
