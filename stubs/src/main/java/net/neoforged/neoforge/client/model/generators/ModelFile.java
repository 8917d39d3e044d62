// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    public ResourceLocation getLocation() { return location; }

    /** A model that already exists (checked when made). */
    public static class ExistingModelFile extends ModelFile {
        public ExistingModelFile(ResourceLocation location) { super(location); }
    }
}
