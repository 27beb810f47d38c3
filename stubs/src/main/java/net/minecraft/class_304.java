// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of the key bound to it.
package net.minecraft;

import java.util.*;

public class class_304 {
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();
    public final String translationKey;
    public final String category;
    private int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        bind(code);
    }

    // as the Controls screen does
    public void bind(int code) {
        BY_CODE.remove(this.code, this);
        BY_CODE.put(this.code = code, this);
    }

    public static void onKeyPressed(int code) {
        class_304 key = BY_CODE.get(code);
        if (key != null) key.timesPressed++;
    }

    // wasPressed: true once for each press not yet handled
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
