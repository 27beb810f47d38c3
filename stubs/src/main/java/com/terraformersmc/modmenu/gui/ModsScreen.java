// Stand-in for Mod Menu's mod list screen: opens a mod's settings from the "modmenu" entrypoint's factory.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    /**
     * Mod Menu's own ModsScreen takes the screen to return to; this stub takes no parent.
     */
    public ModsScreen() { super(class_2561.method_43470("Mods")); }

    public void openConfig(String modId) {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(modId);
        field_22787.method_1507(api.getModConfigScreenFactory().create(this));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 16, 0xFFFFFF);
    }
}
