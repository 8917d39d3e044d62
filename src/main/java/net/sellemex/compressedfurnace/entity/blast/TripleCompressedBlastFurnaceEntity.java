/*
 * Defines the triple_compressed blasting tier through AbstractCompressedEntityBlock. It passes the
 * registered block entity type, RecipeType.BLASTING and the "blast" category to the base class,
 * and overrides the container title and the menu factory. The tier's behaviour lives in the base
 * class, which receives these values once here.
 */
package net.sellemex.compressedfurnace.entity.blast;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.blast.TripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class TripleCompressedBlastFurnaceEntity extends AbstractCompressedEntityBlock{
    public TripleCompressedBlastFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // get() runs when each entity is constructed, so the TRIPLE_COMPRESSED_BLAST_FURNACE_TILE
        // entry must be registered before any is placed or loaded.
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_TILE.get(), pWorldPosition, pBlockState, "triple_compressed", RecipeType.BLASTING, "blast");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.triple_compressed_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // Each call builds a new menu tied to this block's position and its two inherited
        // data-access fields.
        return new TripleCompressedBlastFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
