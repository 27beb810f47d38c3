/*
 * Shows an in-game settings screen that changes fields of the shared ModConfig instance. Each
 * button toggles or cycles one field, then saves the whole config to disk at once. It then
 * relabels itself from the new value through the matching get...Text helper. The done button hands
 * control back to the screen given to the constructor.
 */
package net.obbetro.forzatiertagger.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obbetro.forzatiertagger.config.ModConfig;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

// layar config in-game, ditampilkan via Mod Menu atau keybind
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    /**
     * This may be null, as when the keybind opens the screen; method_25419 passes it on as it is.
     */
    private final class_437 parent; // layar sebelumnya buat balik kalau ditutup

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("ForzaTierTagger Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Buttons are 200 wide and centred. With field_22789 = 480, x = 240 - 100 = 140. Rows
        // start at a quarter of field_22790.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;
        int btnW = 200;

        // Tombol: toggle ON/OFF mod
        this.method_37063(class_4185.method_46430(getEnabledText(), btn -> {
            ModConfig.get().enabled = !ModConfig.get().enabled;
            // Saving on every click means leaving the screen any other way loses no change.
            ModConfig.save();
            btn.method_25355(getEnabledText());
        }).method_46434(centerX - btnW/2, y, btnW, 20).method_46431());
        // Rows sit 24 apart: 20 for the button plus a 4 gap.
        y += 24;

        // Tombol: toggle tampil di tab list
        this.method_37063(class_4185.method_46430(getTabText(), btn -> {
            ModConfig.get().showInTab = !ModConfig.get().showInTab;
            ModConfig.save();
            btn.method_25355(getTabText());
        }).method_46434(centerX - btnW/2, y, btnW, 20).method_46431());
        y += 24;

        // Tombol: toggle tampil di nametag
        this.method_37063(class_4185.method_46430(getNametagText(), btn -> {
            ModConfig.get().showInNametag = !ModConfig.get().showInNametag;
            ModConfig.save();
            btn.method_25355(getNametagText());
        }).method_46434(centerX - btnW/2, y, btnW, 20).method_46431());
        y += 24;

        // Tombol: cycle display mode (crystal/sword/both)
        this.method_37063(class_4185.method_46430(getModeText(), btn -> {
            String cur = ModConfig.get().displayMode;
            // Cycles both, then crystal, then sword, then back to both. Any other stored string,
            // such as one edited by hand in the JSON, falls to default and becomes both.
            switch (cur) {
                case "both"     -> ModConfig.get().displayMode = "crystal";
                case "crystal"  -> ModConfig.get().displayMode = "sword";
                default         -> ModConfig.get().displayMode = "both";
            }
            ModConfig.save();
            btn.method_25355(getModeText());
        }).method_46434(centerX - btnW/2, y, btnW, 20).method_46431());
        // The larger step of 32 leaves extra space before the done button.
        y += 32;

        // Tombol: done, balik ke layar sebelumnya
        this.method_37063(class_4185.method_46430(class_5244.field_24334, btn -> this.method_25419())
                .method_46434(centerX - btnW/2, y, btnW, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The base render draws the background, so the title is drawn after it to stay on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The title is centred horizontally at a fixed y of 16, in white.
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        assert this.field_22787 != null;
        this.field_22787.method_1507(parent);
    }

    private class_2561 getEnabledText() {
        // The § codes colour the state green when on and red when off.
        return class_2561.method_43470("Mod: " + (ModConfig.get().enabled ? "§aEnabled" : "§cDisabled"));
    }

    private class_2561 getTabText() {
        return class_2561.method_43470("Tab List: " + (ModConfig.get().showInTab ? "§aShow" : "§cHide"));
    }

    private class_2561 getNametagText() {
        return class_2561.method_43470("Nametag: " + (ModConfig.get().showInNametag ? "§aShow" : "§cHide"));
    }

    private class_2561 getModeText() {
        String mode = ModConfig.get().displayMode;
        // This matches the cycle's default: any unknown mode is labelled Both, in line with
        // TierTextBuilder treating it as both.
        String label = switch (mode) {
            case "crystal" -> "§bCrystal Only";
            case "sword"   -> "§3Sword Only";
            default        -> "§dBoth";
        };
        return class_2561.method_43470("Display Mode: " + label);
    }
}
