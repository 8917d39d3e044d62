/*
 * Sets up the double_compressed blasting tier on top of AbstractCompressedEntityBlock. It hands
 * the base class this tier's registered block entity type, blasting recipes and the "blast"
 * category. It then supplies a translatable title and a DoubleCompressedBlastFurnaceMenu for the
 * player who opens it.
 */
package net.sellemex.compressedfurnace.entity.blast;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.blast.DoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleCompressedBlastFurnaceEntity extends AbstractCompressedEntityBlock{
    public DoubleCompressedBlastFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // Only the registry entry and the tier string differ from the other blasting tiers. The
        // entry is read with get() at construction.
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_TILE.get(), pWorldPosition, pBlockState, "double_compressed", RecipeType.BLASTING, "blast");
    }

    @Override
    protected Component getDefaultName() {
        // Minecraft looks this key up in the language files and shows the raw key if no entry
        // exists.
        return Component.translatable("container.compressedfurnace.double_compressed_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        return new DoubleCompressedBlastFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
