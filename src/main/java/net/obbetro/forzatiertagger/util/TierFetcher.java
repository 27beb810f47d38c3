package net.obbetro.forzatiertagger.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

// kelas buat ambil data tier dari API tierlist secara async
public class TierFetcher {

    // cache tier per username
    // format: "crystalColorChar:crystalTier|swordColorChar:swordTier"
    // nilai "NONE" kalau nggak ada tier atau fetch gagal
    public static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    // set pemain yang lagi di-fetch, buat hindari fetch ganda
    private static final Set<String> FETCHING = new ConcurrentSkipListSet<>();

    // base URL API tierlist (-Dforzatiertagger.api buat arahin ke server lain)
    private static final String API_BASE = System.getProperty("forzatiertagger.api", "https://tiers.server.example/api/tier");

    // mapping tier ke kode warna & huruf
    //   - char: kode warna (huruf) dipakai formatting Minecraft
    //   - dipakai buat render tier text
    public static char getTierColor(String tier) {
        if (tier == null) return 'f';
        return switch (tier) {
            // Tier names are expected as HT or LT followed by 1 to 5; anything else renders white.
            case "HT1", "LT1" -> '6'; // gold
            case "HT2"        -> 'c'; // red
            case "LT2"        -> '4'; // dark_red
            case "HT3"        -> 'e'; // yellow
            case "LT3"        -> '6'; // gold (same as tier1)
            case "HT4"        -> 'f'; // white
            case "LT4"        -> '7'; // gray
            case "HT5"        -> '8'; // dark_gray
            case "LT5"        -> '8'; // dark_gray
            default           -> 'f'; // white
        };
    }

    // ambil tier untuk username dari API (async, non-blocking)
    public static void fetch(String name) {
        // Skips names already cached or in flight, so each name is requested at most once per
        // session.
        if (name == null || name.isEmpty() || CACHE.containsKey(name) || FETCHING.contains(name)) return;
        FETCHING.add(name);

        // Runs off the render thread because each request may block up to 3 s to connect and 3 s
        // to read, twice.
        CompletableFuture.runAsync(() -> {
            try {
                // fetch tier crystal dan sword dari API
                String crystalSlot = fetchSlot(name, "crystal");
                String swordSlot   = fetchSlot(name, "sword");

                // A player with neither tier is cached as "NONE", so build() stops retrying that
                // name.
                if (crystalSlot.isEmpty() && swordSlot.isEmpty()) {
                    CACHE.put(name, "NONE");
                } else {
                    // For example "6:HT1|" means crystal HT1 in gold and no sword tier; an empty
                    // slot is kept so the split position stays fixed.
                    CACHE.put(name, crystalSlot + "|" + swordSlot);
                }
            } catch (Exception ignored) {
                CACHE.put(name, "NONE");
            } finally {
                // Cleared in finally so a failed fetch never leaves the name marked as in flight.
                FETCHING.remove(name);
            }
        });
    }

    // fetch satu slot (crystal atau sword) dari API
    private static String fetchSlot(String name, String gamemode) {
        try {
            URL url = new URL(API_BASE + "?username=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                    + "&gamemode=" + gamemode);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            // Non-200 replies count as no tier for this mode, not as an error.
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return "";
            }

            Scanner sc = new Scanner(conn.getInputStream()).useDelimiter("\\A");
            String res = sc.hasNext() ? sc.next() : "";
            sc.close();
            conn.disconnect();

            // The JSON is matched as text, so the check depends on the exact spacing of "status"
            // and "tier" keys.
            if (res.contains("\"status\":\"success\"") && res.contains("\"tier\":\"")) {
                String tier = res.split("\"tier\":\"")[1].split("\"")[0];
                if (!tier.isEmpty() && !tier.equals("none")) {
                    char colorChar = getTierColor(tier);
                    return colorChar + ":" + tier;
                }
            }
        } catch (Exception ignored) {}
        // Every failure path ends here, so the caller sees an empty slot rather than an exception.
        return "";
    }

    // parse bagian crystal dari cache value "crystalSlot|swordSlot"
    public static String[] parseCrystal(String cacheVal) {
        if (cacheVal == null || cacheVal.equals("NONE")) return null;
        // The limit -1 keeps trailing empty parts, so "6:HT1|" still yields two parts.
        String[] parts = cacheVal.split("\\|", -1);
        return parseSlot(parts.length > 0 ? parts[0] : "");
    }

    // parse bagian sword dari cache value "crystalSlot|swordSlot"
    public static String[] parseSword(String cacheVal) {
        if (cacheVal == null || cacheVal.equals("NONE")) return null;
        String[] parts = cacheVal.split("\\|", -1);
        return parseSlot(parts.length > 1 ? parts[1] : "");
    }

    // parse satu slot "color:tier" jadi array [color, tier]
    private static String[] parseSlot(String slot) {
        if (slot == null || slot.isEmpty() || !slot.contains(":")) return null;
        // Limit 2 splits only at the first colon, so the tier text itself may contain colons.
        String[] kv = slot.split(":", 2);
        if (kv.length < 2 || kv[1].isEmpty()) return null;
        return new String[]{ kv[0], kv[1] };
    }
}
