// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells whether an asset (texture, model) exists: on the class path, in one of the given pack folders, or
 * generated earlier in this run. The "minecraft" namespace counts as present (the vanilla assets are not shipped).
 */
public class ExistingFileHelper {
    private final List<Path> existingPacks;
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(Collection<Path> existingPacks, boolean enabled) {
        this.existingPacks = List.copyOf(existingPacks);
        this.enabled = enabled;
    }

    /** e.g. exists(loc, "textures", ".png") checks assets/&lt;ns&gt;/textures/&lt;path&gt;.png. */
    public boolean exists(ResourceLocation loc, String folder, String extension) {
        if (!enabled || "minecraft".equals(loc.getNamespace())) return true;
        String path = path(loc, folder, extension);
        if (generated.contains(path)) return true;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if ((cl != null ? cl : ExistingFileHelper.class.getClassLoader()).getResource(path) != null) return true;
        for (Path pack : existingPacks) if (Files.exists(pack.resolve(path))) return true;
        return false;
    }

    public void trackGenerated(ResourceLocation loc, String folder, String extension) { generated.add(path(loc, folder, extension)); }

    private static String path(ResourceLocation loc, String folder, String extension) {
        return "assets/" + loc.getNamespace() + "/" + folder + "/" + loc.getPath() + extension;
    }
}
