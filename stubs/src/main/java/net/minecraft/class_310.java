// Stand-in for Minecraft's MinecraftClient (class_310): holds the open screen and runs client ticks.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public class_437 field_1755; // currentScreen
    final class_327 textRenderer = new class_327();

    // setScreen: a new screen gets the client, the scaled window size and the text renderer
    public void method_1507(class_437 screen) {
        // Null stays null here, unlike Minecraft without a world.
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this));
    }
}
