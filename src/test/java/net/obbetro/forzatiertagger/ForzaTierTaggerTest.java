/*
 * Checks the tier tagger through its client entrypoints. A local HTTP server answers lookups from
 * a small data file, TierFetcher fills the shared CACHE, and the tests poll that cache after each
 * fetch. TierTextBuilder then turns cached entries into the tab list name, the nametag label and
 * the config screen's effects. ModConfig is shared state that every test changes, so defaults()
 * resets its switches before each test, but the config file on disk carries over from one test to
 * the next.
 */
package net.obbetro.forzatiertagger;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;
import com.terraformersmc.modmenu.gui.ModsScreen;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.obbetro.forzatiertagger.config.ModConfig;
import net.obbetro.forzatiertagger.screen.ConfigScreen;
import net.obbetro.forzatiertagger.util.*;
import org.junit.jupiter.api.*;
import tierapi.TierApiServer;

// Runs under the woven class loader (the pom's argLine), against the tier API stand-in.
class ForzaTierTaggerTest {
    /**
     * Expected prefix for Steve in "both" mode: the data file gives crystal HT1 and sword LT2, and
     * each slot renders as its glyph (crystal first, then sword), the tier and " | ".
     */
    static final String STEVE = "\uE000 HT1 | \uE001 LT2 | ";
    static final class_310 client = new class_310();
    static final Path configFile = FabricLoader.getInstance().getConfigDir().resolve("forzatiertagger.json");
    static HttpServer api;

    @BeforeAll
    static void start() throws Exception {
        // One line per player, mode and tier: Alex has no crystal line, Notch's crystal is none
        // and Herobrine is absent, and the missing/none test relies on all three cases.
        Path data = Files.writeString(Files.createTempFile("tiers", ".txt"),
                "Steve crystal HT1\nSteve sword LT2\nAlex sword HT3\nNotch crystal none\nNotch sword LT4\n");
        api = TierApiServer.start(URI.create(System.getProperty("forzatiertagger.api")).getPort(), data);
        // Removing any saved config means a file left by an earlier run cannot be read back when
        // the entrypoints start.
        Files.deleteIfExists(configFile);
        // Runs every client entrypoint once, as the game would at start-up, before any test runs.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).values()
                .forEach(ClientModInitializer::onInitializeClient);
    }

    @AfterAll
    static void stop() { api.stop(0); }

    @BeforeEach
    void defaults() {
        ModConfig cfg = ModConfig.get();
        // These switches live on shared state, so without this reset one test's changes would leak
        // into the next; the file on disk is not reset here.
        cfg.enabled = cfg.showInTab = cfg.showInNametag = true;
        cfg.displayMode = "both";
    }

    static String fetched(String name) throws InterruptedException {
        TierFetcher.fetch(name);
        // Polls every 25 ms for up to 200 tries, about five seconds; on timeout this returns
        // whatever is cached, possibly null, instead of failing.
        for (int i = 0; i < 200 && !TierFetcher.CACHE.containsKey(name); i++) Thread.sleep(25);
        return TierFetcher.CACHE.get(name);
    }

    static String built(String name) {
        class_2561 text = TierTextBuilder.build(name, null);
        return text == null ? null : text.getString();
    }

    @Test
    void tabListShowsTiersBeforeName() throws Exception {
        class_640 steve = new class_640(new GameProfile("Steve"), null);
        class_640 unknown = new class_640(new GameProfile("Herobrine"), class_2561.method_43470("[VIP] Herobrine"));
        // With Steve's entry cleared, the first check sees the state before any lookup, when no
        // display name is supplied.
        TierFetcher.CACHE.remove("Steve");
        assertNull(steve.method_2971());
        fetched("Steve");
        fetched("Herobrine");
        assertEquals(STEVE + "Steve", steve.method_2971().getString());
        // Herobrine is cached as NONE, so his custom display name is left as it was.
        assertEquals("[VIP] Herobrine", unknown.method_2971().getString());
        ModConfig.get().showInTab = false;
        // Turning off either showInTab or the global enabled switch gives null again, as when no
        // tier is known.
        assertNull(steve.method_2971());
        ModConfig.get().showInTab = true;
        ModConfig.get().enabled = false;
        assertNull(steve.method_2971());
    }

    @Test
    void keyBindingOpensSettingsOnNextTick() {
        // Rebinds the settings key to code 79, as the Controls screen would, so the press below
        // reaches it whatever its default code is.
        KeyBindingHelper.KEYS.stream().filter(k -> k.translationKey.equals("key.forzatiertagger.config")).forEach(k -> k.bind(79));
        client.method_1507(null);
        class_304.onKeyPressed(79);
        // The press is only counted until a tick runs; the end-tick listener is what opens
        // ConfigScreen.
        client.tick();
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        ModsScreen other = new ModsScreen();
        client.method_1507(other);
        // With another screen already open, the same press and tick must leave that screen in
        // place.
        class_304.onKeyPressed(79);
        client.tick();
        assertSame(other, client.field_1755);
    }

    @Test
    void settingsScreenFromModMenu() throws Exception {
        ModsScreen parent = new ModsScreen();
        client.method_1507(parent);
        parent.openConfig(ForzaTierTagger.MOD_ID);
        List<class_4185> buttons = client.field_1755.children();
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0f);
        // Rendering clears drawn and then draws each button's message, so the title is expected at
        // index 5, after buttons 0 to 4.
        assertEquals("ForzaTierTagger Settings", context.drawn.get(5).getString());
        List<String> labels = new ArrayList<>();
        // Presses buttons 0, 1, 2, 3, 3, 3: each toggle once, then Display Mode three times,
        // cycling both to crystal to sword and back to both.
        for (int i = 0; i < 6; i++) {
            buttons.get(Math.min(i, 3)).onPress();
            labels.add(buttons.get(Math.min(i, 3)).getMessage().getString() + " " + ModConfig.get().displayMode);
        }
        assertEquals(List.of("Mod: §cDisabled both", "Tab List: §cHide both", "Nametag: §cHide both",
                "Display Mode: §bCrystal Only crystal", "Display Mode: §3Sword Only sword", "Display Mode: §dBoth both"), labels);
        defaults();
        // Resetting memory and then loading proves that each toggle press was also saved; the mode
        // ended on both, so only the switches are checked.
        ModConfig.load();
        assertFalse(ModConfig.get().enabled || ModConfig.get().showInTab || ModConfig.get().showInNametag);
        buttons.get(4).onPress();
        assertSame(parent, client.field_1755);
    }

    @Test
    void configSavesLoadsAndFallsBack() throws Exception {
        ModConfig.get().displayMode = "sword";
        ModConfig.save();
        ModConfig.get().displayMode = "crystal";
        ModConfig.load();
        assertEquals("sword", ModConfig.get().displayMode);
        Files.writeString(configFile, "");
        ModConfig current = ModConfig.get();
        // An empty file keeps the loaded config: the same instance stays in place.
        ModConfig.load();
        assertSame(current, ModConfig.get());
        Files.writeString(configFile, "[]");
        // JSON that is not an object leaves display mode both rather than the saved sword.
        ModConfig.load();
        assertEquals("both", ModConfig.get().displayMode);
    }

    @Test
    void builtinPackHoldsIconFont() throws Exception {
        var pack = ResourceManagerHelper.PACKS.get(class_2960.method_60655("forzatiertagger", "forzatiertagger-icons"));
        assertEquals(ResourcePackActivationType.ALWAYS_ENABLED, pack.activationType());
        Path font = pack.root().resolve("assets/forzatiertagger/font/icons.json");
        Set<String> chars = new HashSet<>();
        for (JsonElement provider : JsonParser.parseString(Files.readString(font)).getAsJsonObject().getAsJsonArray("providers")) {
            String[] file = provider.getAsJsonObject().get("file").getAsString().split(":");
            // A provider's file is namespace:path, and it must exist under
            // assets/<namespace>/textures/<path> inside the pack folder.
            assertTrue(Files.exists(pack.root().resolve("assets/" + file[0] + "/textures/" + file[1])));
            provider.getAsJsonObject().getAsJsonArray("chars").forEach(c -> chars.add(c.getAsString()));
        }
        assertEquals(Set.of("\uE000", "\uE001"), chars);
    }

    @Test
    void nametagShowsTiersBeforeName() throws Exception {
        fetched("Steve");
        class_1007 renderer = new class_1007();
        class_742 steve = new class_742(new GameProfile("Steve"));
        renderer.render(steve);
        ModConfig.get().showInNametag = false;
        renderer.render(steve);
        assertEquals(List.of(STEVE + "Steve", "Steve"), renderer.labels.stream().map(class_2561::getString).toList());
    }

    @Test
    void tierColoursAndUnknownCodes() {
        StringBuilder codes = new StringBuilder();
        for (String tier : "HT1 LT1 HT2 LT2 HT3 LT3 HT4 LT4 HT5 LT5 XX".split(" ")) codes.append(TierFetcher.getTierColor(tier));
        // One colour code per tier, in order: HT1 6, LT1 6, HT2 c, LT2 4, HT3 e, LT3 6, HT4 f, LT4
        // 7, HT5 8, LT5 8, and f for the unknown XX.
        assertEquals("66c4e6f788f", codes.toString());
        TierFetcher.CACHE.put("Odd", "z:HT9|");
        // z is no formatting code, so the tier part (the third appended piece) falls back to
        // white.
        class_5250 tier = (class_5250) ((class_5250) TierTextBuilder.build("Odd", null)).siblings.get(2);
        assertEquals(0xFFFFFF, tier.style.color().rgb());
    }

    @Test
    void missingOrNoneTiersGiveEmptySlots() throws Exception {
        // Entries are crystal|sword, each as colour:tier: Notch's crystal none leaves the left
        // side empty, and LT4 maps to 7. Alex has no crystal line, and a player missing from the
        // data is cached as NONE.
        assertEquals("|7:LT4", fetched("Notch"));
        assertEquals("|e:HT3", fetched("Alex"));
        assertEquals("NONE", fetched("Herobrine"));
        // An empty crystal slot is skipped, so Alex shows only the sword glyph with HT3.
        assertEquals("\uE001 HT3 | Alex", built("Alex"));
    }

    @Test
    void displayModesAndCustomNames() {
        TierFetcher.CACHE.put("Duo", "6:HT1|c:HT2");
        TierFetcher.CACHE.put("Solo", "|c:HT2");
        assertEquals("\uE000 HT1 | \uE001 HT2 | [VIP] Duo", TierTextBuilder.build("Duo", class_2561.method_43470("[VIP] Duo")).getString());
        ModConfig.get().displayMode = "crystal";
        assertEquals("\uE000 HT1 | Duo", built("Duo"));
        // Solo has no crystal tier, so crystal mode has nothing to show and build returns null.
        assertNull(built("Solo"));
        ModConfig.get().displayMode = "sword";
        assertEquals("\uE001 HT2 | Duo", built("Duo"));
        ModConfig.get().displayMode = "unknown";
        // An unrecognised display mode behaves like both.
        assertEquals("\uE000 HT1 | \uE001 HT2 | Duo", built("Duo"));
    }
}
