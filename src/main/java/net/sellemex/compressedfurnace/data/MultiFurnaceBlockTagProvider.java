/*
 * Writes the block tags that decide which tool mines the mod's tiered machine blocks and what tool
 * level each tier needs. The data generator calls addTags once the lookupProvider future has
 * completed. All 21 machine blocks go into the pickaxe tag. The double tier goes into the stone
 * tool tag and the triple tier into the iron tool tag, so the required level rises with
 * compression. The block list here repeats the one in the loot table provider, so a new block has
 * to be added to both.
 */
package net.sellemex.compressedfurnace.data;

import java.util.concurrent.CompletableFuture;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class MultiFurnaceBlockTagProvider extends BlockTagsProvider {
    /**
     * The existing file helper may be null, as the annotation allows.
     */
    public MultiFurnaceBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper) {
        // "compressedfurnace" is the namespace the generated tag files belong to, and it has to
        // match the mod's id for the tags to be picked up.
        super(output, lookupProvider, "compressedfurnace", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // get() resolves each deferred block at tag-building time, so every block added here has
        // to be registered under MultiFurnaceTieredItems.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(MultiFurnaceTieredItems.COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get())
                .add(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get());
        // Only the seven double-tier blocks, powered or not, are listed here; the single-tier
        // blocks appear in neither level tag, so no minimum pickaxe level is set for them.
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get());
        // The seven triple-tier blocks need an iron pickaxe; a block listed in both level tags
        // would carry two requirements, so each tier belongs in one level tag only.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get())
                .add(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get())
                .add(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get());

    }
}
