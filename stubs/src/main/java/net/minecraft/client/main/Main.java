// Stand-in for Minecraft's client main class: starts under the Fabric Loader stand-in, runs the mods' client
// entrypoints, then takes typed commands (one a line) in place of the game's window and world.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.gui.ModsScreen;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.*;
import net.minecraft.*;

public class Main {
    /**
     * The args array is never read in this stub, whereas the game's Main parses command-line
     * options such as the username and game directory.
     */
    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).values()
                .forEach(ClientModInitializer::onInitializeClient);
        Map<String, String> lang = new HashMap<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            // Only each mod's own en_us.json is read here, straight from the mod's files, whereas
            // the game loads translations through its resource manager for the chosen language and
            // falls back to en_us.
            Optional<Path> file = mod.findPath("assets/" + mod.id() + "/lang/en_us.json");
            if (file.isPresent()) JsonParser.parseString(Files.readString(file.get())).getAsJsonObject().entrySet()
                    .forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        }
        for (class_304 key : KeyBindingHelper.KEYS) System.out.println("key binding: " + lang.get(key.translationKey) + " ("
                + key.translationKey + ") in " + lang.get(key.category));
        ResourceManagerHelper.PACKS.forEach((id, pack) -> System.out.println("resource pack: " + id + " \""
                + pack.name().getString() + "\" " + pack.activationType()));

        class_310 client = new class_310();
        class_1007 renderer = new class_1007();
        List<class_640> tabList = new ArrayList<>();
        List<class_742> players = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] a = line.trim().split("\\s+", 3);
            switch (a[0]) {
                case "join" -> {
                    GameProfile profile = new GameProfile(a[1]);
                    tabList.add(new class_640(profile, a.length > 2 ? class_2561.method_43470(a[2]) : null));
                    players.add(new class_742(profile));
                }
                // the profile name when there is no display name
                case "tab" -> tabList.forEach(e -> print(Objects.requireNonNullElse(e.method_2971(),
                        class_2561.method_43470(e.method_2966().getName()))));
                case "nametags" -> players.forEach(p -> {
                    renderer.render(p);
                    print(renderer.labels.remove(0));
                });
                case "bind" -> KeyBindingHelper.KEYS.stream().filter(k -> k.translationKey.equals(a[1]))
                        .forEach(k -> k.bind(Integer.parseInt(a[2])));
                case "key" -> class_304.onKeyPressed(Integer.parseInt(a[1]));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--, Thread.sleep(50)) {
                        client.tick();
                        players.forEach(renderer::render); // the world is drawn between ticks
                        renderer.labels.clear();
                    }
                }
                case "screen" -> {
                    if (client.field_1755 == null) {
                        System.out.println("no screen is open");
                        continue;
                    }
                    class_332 context = new class_332();
                    client.field_1755.method_25394(context, 0, 0, 0f);
                    for (int i = 0; i < context.drawn.size(); i++) {
                        System.out.print(i < client.field_1755.children().size() ? "[" + (i + 1) + "] " : "");
                        print(context.drawn.get(i));
                    }
                }
                case "click" -> client.field_1755.children().get(Integer.parseInt(a[1]) - 1).onPress();
                case "mods" -> {
                    ModsScreen mods = new ModsScreen();
                    client.method_1507(mods);
                    mods.openConfig("forzatiertagger");
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
        System.exit(0);
    }

    // plain string, with the icon font's private-use characters as escapes
    private static void print(class_2561 text) {
        System.out.println(text.getString().replace("\uE000", "\\uE000").replace("\uE001", "\\uE001"));
    }
}
