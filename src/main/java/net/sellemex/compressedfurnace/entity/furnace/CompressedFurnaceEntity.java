/*
 * Defines the "compressed" smelting tier on AbstractCompressedEntityBlock. It gives the base class
 * the registered block entity type, vanilla RecipeType.SMELTING and the "furnace" category. The
 * two overrides provide the container title and a CompressedFurnaceMenu for the opening player.
 */
package net.sellemex.compressedfurnace.entity.furnace;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.furnace.CompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class CompressedFurnaceEntity extends AbstractCompressedEntityBlock {
    public CompressedFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // The block entity type is looked up with get() per construction. The smelting recipe type
        // is a vanilla constant and needs no lookup.
        super(MultiFurnaceTieredItems.COMPRESSED_FURNACE_TILE.get(), pWorldPosition, pBlockState, "compressed", RecipeType.SMELTING, "furnace");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // The menu receives the position and the two inherited data-access fields, linking it to
        // this block.
        return new CompressedFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
