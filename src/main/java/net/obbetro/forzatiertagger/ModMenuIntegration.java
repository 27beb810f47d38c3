package net.obbetro.forzatiertagger;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.obbetro.forzatiertagger.screen.ConfigScreen;

// integrasi Mod Menu supaya config screen muncul di menu mod
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the current screen as parent, so Done returns to the mod list.
        return ConfigScreen::new;
    }
}
