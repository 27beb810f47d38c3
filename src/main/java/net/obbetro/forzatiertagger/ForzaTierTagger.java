package net.obbetro.forzatiertagger;

// mod utama, cuma buat konstanta mod id doang
public class ForzaTierTagger {
    /**
     * Used as the namespace for the built-in resource pack id and to look up this mod's container.
     */
    public static final String MOD_ID = "forzatiertagger";
}
