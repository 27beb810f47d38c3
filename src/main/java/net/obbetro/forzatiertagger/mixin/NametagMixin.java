package net.obbetro.forzatiertagger.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obbetro.forzatiertagger.config.ModConfig;
import net.obbetro.forzatiertagger.util.TierTextBuilder;
import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// mixin ini nge-modify label di PlayerEntityRenderer.renderLabelIfPresent()
// tujuannya: nambah icon tier di nametag di atas kepala pemain
@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class NametagMixin {

    /**
     * At HEAD with argsOnly, the text argument is swapped before the renderer uses it. The player
     * is taken from the target method's next argument.
     */
    @ModifyVariable(method = "renderLabelIfPresent", at = @At("HEAD"), argsOnly = true)
    private class_2561 onRenderLabel(class_2561 text, class_742 player) {
        // With nametags switched off, the label passes through untouched.
        if (!ModConfig.get().showInNametag) return text;

        // sama kayak tab list: lookup tier pakai nama profile
        class_2561 built = TierTextBuilder.build(player.method_7334().getName(), text);
        // null berarti tier belum ketahuan, jadi label asli dipakai
        return built != null ? built : text;
    }
}
