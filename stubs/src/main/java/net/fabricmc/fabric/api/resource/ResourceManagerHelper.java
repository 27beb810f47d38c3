// Stand-in for Fabric API's ResourceManagerHelper: keeps the built-in resource packs that mods hold.
package net.fabricmc.fabric.api.resource;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {
    public record BuiltinPack(Path root, class_2561 name, ResourcePackActivationType activationType) {}

    public static final Map<class_2960, BuiltinPack> PACKS = new LinkedHashMap<>();

    // false when the mod holds no resourcepacks/<path of the id>
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 name,
                                                      ResourcePackActivationType activationType) {
        Optional<Path> root = container.findPath("resourcepacks/" + id.path());
        root.ifPresent(path -> PACKS.put(id, new BuiltinPack(path, name, activationType)));
        return root.isPresent();
    }
}
