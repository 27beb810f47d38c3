package net.obbetro.forzatiertagger.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.obbetro.forzatiertagger.config.ModConfig;
import net.obbetro.forzatiertagger.resource.BuiltinResourcePack;
import net.obbetro.forzatiertagger.screen.ConfigScreen;
import net.minecraft.class_304;
import net.minecraft.class_3675;

// entry point client mod ini, di sini semua diinisialisasi
public class ForzaTierTaggerClient implements ClientModInitializer {

    // keybind buat buka config screen
    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        // load config dari file
        ModConfig.load();

        // register resource pack built-in buat icon tier
        BuiltinResourcePack.register();

        // bikin keybind baru (default tanpa tombol)
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.forzatiertagger.config",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                "category.forzatiertagger"
        ));

        // kalau keybind ditekan, buka config screen
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The key has no default binding, so this fires only after the player binds it.
            if (openConfigKey.method_1436()) {
                // Opens only when no other screen is shown, so pressing the key inside a menu does
                // nothing.
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });
    }
}
