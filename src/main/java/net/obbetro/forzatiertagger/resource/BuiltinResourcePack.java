/*
 * Registers a resource pack bundled inside this mod's jar as an always-enabled built-in pack. Its
 * id is built from MOD_ID plus "-icons". It is called from the client initializer right after the
 * config is loaded.
 */
package net.obbetro.forzatiertagger.resource;

import java.util.Optional;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.obbetro.forzatiertagger.ForzaTierTagger;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

// nge-load resource pack built-in fabric
// resource pack ini ada di dalam jar mod kita
public class BuiltinResourcePack {

    public static void register() {
        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer(ForzaTierTagger.MOD_ID);
        // With no container for MOD_ID there is nothing to register from, so the method returns
        // quietly without logging.
        if (container.isEmpty()) return;

        // register resource pack sebagai built-in yang selalu aktif
        boolean success = ResourceManagerHelper.registerBuiltinResourcePack(
                class_2960.method_60655(ForzaTierTagger.MOD_ID, ForzaTierTagger.MOD_ID + "-icons"),
                container.get(),
                class_2561.method_43470("ForzaTierTagger Icons"),
                ResourcePackActivationType.ALWAYS_ENABLED
        );

        // A failed registration is only printed to stderr and does not stop client initialization.
        if (!success) {
            System.err.println("[ForzaTierTagger] Gagal register built-in resource pack!");
        }
    }
}
