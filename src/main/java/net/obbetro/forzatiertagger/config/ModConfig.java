package net.obbetro.forzatiertagger.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

// kelas buat simpan dan muat config mod ke file JSON
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // lokasi file config: .minecraft/config/forzatiertagger.json
    private static Path configPath() {
        // Resolved on every call rather than cached; load and save always use the same file name
        // in the loader's config folder.
        return FabricLoader.getInstance().getConfigDir().resolve("forzatiertagger.json");
    }

    /**
     * Starts with field defaults, so callers of get() never see null even before load() runs.
     */
    private static ModConfig INSTANCE = new ModConfig();

    // getter instance statis
    public static ModConfig get() {
        return INSTANCE;
    }

    // muat config dari file JSON, kalau gagal pakai default
    public static void load() {
        try {
            File f = configPath().toFile();
            if (f.exists()) {
                try (Reader r = new FileReader(f)) {
                    ModConfig loaded = GSON.fromJson(r, ModConfig.class);
                    // A file that parses to null, such as an empty file, keeps the current
                    // instance.
                    if (loaded != null) INSTANCE = loaded;
                }
            }
        } catch (Exception e) {
            // Any read or parse error falls back to a fresh default instance.
            INSTANCE = new ModConfig();
        }
    }

    // simpan config ke file JSON
    public static void save() {
        try {
            File f = configPath().toFile();
            // Creates the config folder if needed; write failures are swallowed and the in-memory
            // values stay.
            f.getParentFile().mkdirs();
            try (Writer w = new FileWriter(f)) {
                GSON.toJson(INSTANCE, w);
            }
        } catch (Exception ignored) {}
    }

    // semua field config, nilai default di sini
    public boolean enabled = true;
    public boolean showInTab = true;
    public boolean showInNametag = true;
    /**
     * Expected values are "both", "crystal" or "sword"; any other string is treated as "both".
     */
    public String displayMode = "both";
}
