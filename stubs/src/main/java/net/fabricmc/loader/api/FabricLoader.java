// Stand-in for Fabric Loader's FabricLoader: the mods found by their fabric.mod.json, their entrypoints and
// the game's folders.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.impl.WovenClassLoader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, JsonObject> entrypoints = new LinkedHashMap<>();

    private FabricLoader() {
        WovenClassLoader.mods().forEach((root, json) -> {
            String id = json.get("id").getAsString();
            mods.put(id, new ModContainer(id, root));
            entrypoints.put(id, json.getAsJsonObject("entrypoints"));
        });
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    // game dir: the working directory, or -Dfabric.gameDir
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.gameDir", "")).resolve("config"); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public Collection<ModContainer> getAllMods() { return mods.values(); }

    // the entrypoint instances for this key, by mod id
    public <T> Map<String, T> getEntrypoints(String key, Class<T> type) {
        // Fabric Loader's getEntrypoints returns a list of instances; this stub returns a map
        // keyed by mod id, so if a mod lists several classes under one key, only the last is kept.
        Map<String, T> result = new LinkedHashMap<>();
        entrypoints.forEach((id, all) -> {
            if (all.has(key)) all.getAsJsonArray(key).forEach(name -> {
                try {
                    result.put(id, type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            });
        });
        return result;
    }
}
