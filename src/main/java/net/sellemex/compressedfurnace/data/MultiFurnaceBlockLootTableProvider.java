/*
 * Generates the block loot tables for the mod's tiered machine blocks, and every listed block
 * drops itself as an item when broken. The game's data generator calls generate(), which sends
 * each block holder through dropSelfTieredItem. getKnownBlocks supplies every entry of
 * MultiFurnaceTieredItems.BLOCKS, and the base BlockLootSubProvider checks that list against the
 * tables produced. A block registered there but missing from generate() therefore makes data
 * generation fail, so the two must be kept in step.
 */
package net.sellemex.compressedfurnace.data;

import java.util.Set;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public class MultiFurnaceBlockLootTableProvider extends BlockLootSubProvider
{
    /**
     * The empty set marks no item as explosion resistant, and passing all feature flags means no
     * block is left out for a disabled feature.
     */
    protected MultiFurnaceBlockLootTableProvider(HolderLookup.Provider registries)
    {
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }
    
    @Override
    protected void generate() {
        // The order of these calls does not matter, because each one adds an independent self-drop
        // table keyed by its block.
        dropSelfTieredItem(MultiFurnaceTieredItems.COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.COMPRESSED_GENERATOR);
        dropSelfTieredItem(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR);
        dropSelfTieredItem(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER);
        dropSelfTieredItem(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE);
        dropSelfTieredItem(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE);        
    }

    /**
     * Maps each deferred registry entry to its bound Block and exposes the stream's iterator as
     * the Iterable the base class walks when it validates tables.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() 
    {
        // Every block registered by the mod is expected to have a loot table
        return MultiFurnaceTieredItems.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }

    /**
     * Unwraps the deferred holder before handing it to dropSelf; value() needs the holder to be
     * bound to a registered block, which is true by the time data generation runs.
     */
    private void dropSelfTieredItem(DeferredHolder<Block, ? extends Block> block) 
    {
        this.dropSelf(block.value());
    }
}
