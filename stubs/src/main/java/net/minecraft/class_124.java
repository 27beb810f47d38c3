// Stand-in for Minecraft's Formatting (class_124): the colour codes 0-9 and a-f.
package net.minecraft;

public final class class_124 {
    private static final String CODES = "0123456789abcdef";
    private static final int[] RGB = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private static final class_124[] ALL = new class_124[16];
    static {
        for (int i = 0; i < 16; i++) ALL[i] = new class_124(RGB[i]);
    }
    public static final class_124 field_1068 = ALL[15]; // WHITE
    public static final class_124 field_1063 = ALL[8];  // DARK_GRAY

    public final int rgb;

    private class_124(int rgb) { this.rgb = rgb; }

    // byCode: null for an unknown code
    public static class_124 method_544(char code) {
        // Only 0-9 and a-f resolve here; Minecraft also maps k-o and r.
        int i = CODES.indexOf(Character.toLowerCase(code));
        return i < 0 ? null : ALL[i];
    }
}
