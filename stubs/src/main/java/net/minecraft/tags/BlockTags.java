// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * Only three tags bound, unlike Minecraft's full block tag set.
     */
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = bind("mineable/pickaxe");
    public static final TagKey<Block> NEEDS_STONE_TOOL = bind("needs_stone_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = bind("needs_iron_tool");

    private BlockTags() {}

    private static TagKey<Block> bind(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
}
