// Stand-in for Minecraft's PlayerEntityRenderer (class_1007): keeps the name labels it drew.
package net.minecraft;

import java.util.*;

public class class_1007 {
    public final List<class_2561> labels = new ArrayList<>();

    // the game passes the player's name as the label
    public void render(class_742 player) {
        method_3926(player, class_2561.method_43470(player.method_7334().getName()), new class_4587(), null, 0xF000F0, 0f);
    }

    // renderLabelIfPresent
    protected void method_3926(class_742 player, class_2561 text, class_4587 matrices, class_4597 vertexConsumers,
                               int light, float tickDelta) {
        labels.add(text);
    }
}
