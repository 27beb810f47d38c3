/*
 * Hooks the return of class_640's getDisplayName so tab list names get tier icons. When showInTab
 * is on, it reads the entry's name and passes it, with the original result, to
 * TierTextBuilder.build. It replaces the return value only when build gives back a non-null text.
 */
package net.obbetro.forzatiertagger.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obbetro.forzatiertagger.config.ModConfig;
import net.obbetro.forzatiertagger.util.TierTextBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// mixin ini nge-inject method PlayerListEntry.getDisplayName()
// tujuannya: nambah text dengan icon tier di tab list
@Environment(EnvType.CLIENT)
@Mixin(class_640.class)
public class TierMixin {

    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<class_2561> cir) {
        // This check comes before any cache lookup, so turning the tab option off also stops new
        // fetches from starting on this path.
        if (!ModConfig.get().showInTab) return;

        class_640 entry = (class_640)(Object)this;
        String name = entry.method_2966().getName();

        // panggil TierTextBuilder buat bikin text dengan icon tier
        class_2561 built = TierTextBuilder.build(name, cir.getReturnValue());
        // A null from build (mod disabled, tier still loading, or no tier) leaves the original
        // name unchanged.
        if (built != null) {
            cir.setReturnValue(built);
        }
    }
}
