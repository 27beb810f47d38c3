// Stand-in for Minecraft's DrawContext (class_332): keeps the texts drawn instead of drawing pixels.
package net.minecraft;

import java.util.*;

public class class_332 {
    public final List<class_2561> drawn = new ArrayList<>();

    // drawCenteredTextWithShadow
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(text);
    }
}
