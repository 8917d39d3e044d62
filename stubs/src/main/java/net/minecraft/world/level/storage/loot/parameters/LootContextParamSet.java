// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public final class LootContextParamSet {
    private final ResourceLocation name;

    LootContextParamSet(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
}
