package net.obbetro.forzatiertagger.util;

import net.obbetro.forzatiertagger.config.ModConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

// kelas buat nge-build text dengan icon tier (crystal/sword) sebelum nama pemain
// dipanggil dari TierMixin (tab list) - pakai build()
public class TierTextBuilder {

    // karakter icon di font custom kita, nge-maping ke gambar di resource pack
    private static final String CRYSTAL_CHAR = "\uE000";
    private static final String SWORD_CHAR   = "\uE001";

    // cache style biar nggak bikin baru terus
    private static class_2583 crystalIconStyle = null;
    private static class_2583 swordIconStyle   = null;

    // style buat icon crystal (ungu)
    private static class_2583 getCrystalStyle() {
        if (crystalIconStyle == null) {
            // Both styles use the icons font from the built-in pack, where the private-use chars
            // map to images.
            crystalIconStyle = class_2583.field_24360
                    .method_27704(class_2960.method_60655("forzatiertagger", "icons"))
                    .method_27703(class_5251.method_27717(0xCC55FF));  // purple
        }
        return crystalIconStyle;
    }

    // style buat icon sword (biru muda)
    private static class_2583 getSwordStyle() {
        if (swordIconStyle == null) {
            swordIconStyle = class_2583.field_24360
                    .method_27704(class_2960.method_60655("forzatiertagger", "icons"))
                    .method_27703(class_5251.method_27717(0x55DDFF)); // light blue
        }
        return swordIconStyle;
    }

    // ambil tier dan build text buat tab list
    // return null kalau mod disabled, tier belum ketahuan, atau nggak ada tier
    public static class_2561 build(String name, class_2561 baseText) {
        ModConfig cfg = ModConfig.get();
        if (!cfg.enabled) return null;

        // Returns null until the async fetch fills the cache; the tab list asks again on later
        // frames.
        String cacheVal = TierFetcher.CACHE.get(name);
        if (cacheVal == null) {
            TierFetcher.fetch(name); // trigger fetch async
            return null;
        }
        if (cacheVal.equals("NONE")) return null;

        String[] crystal = TierFetcher.parseCrystal(cacheVal);
        String[] sword   = TierFetcher.parseSword(cacheVal);

        // A missing slot hides that icon even when the display mode asks for it.
        // Mode selain "crystal" atau "sword" dianggap "both", sesuai ModConfig.
        boolean showCrystal = (crystal != null) && !cfg.displayMode.equals("sword");
        boolean showSword   = (sword != null) && !cfg.displayMode.equals("crystal");

        if (!showCrystal && !showSword) return null;

        class_5250 result = class_2561.method_43473();
        boolean first = true;

        if (showCrystal) {
            // The first char of the slot is a formatting code, for example '6' gives gold.
            class_124 col = class_124.method_544(crystal[0].charAt(0));
            // An unknown code falls back to white instead of failing.
            if (col == null) col = class_124.field_1068;
            result.method_10852(class_2561.method_43470(CRYSTAL_CHAR).method_10862(getCrystalStyle()));
            result.method_10852(class_2561.method_43470(" ").method_27692(col));
            result.method_10852(class_2561.method_43470(crystal[1]).method_27692(col));
            first = false;
        }

        if (showSword) {
            // The separator is added only when the crystal part already came first.
            if (!first) result.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063));
            class_124 col = class_124.method_544(sword[0].charAt(0));
            if (col == null) col = class_124.field_1068;
            result.method_10852(class_2561.method_43470(SWORD_CHAR).method_10862(getSwordStyle()));
            result.method_10852(class_2561.method_43470(" ").method_27692(col));
            result.method_10852(class_2561.method_43470(sword[1]).method_27692(col));
        }

        result.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063));
        // Falls back to the plain name when the entry has no custom display name.
        result.method_10852(baseText != null ? baseText : class_2561.method_43470(name));

        return result;
    }

}
