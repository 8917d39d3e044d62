/*
 * Provides the double_compressed smelting tier through AbstractCompressedEntityBlock. The
 * registered block entity type, vanilla smelting recipes and the "furnace" category go to the base
 * class. The overrides give a translatable title and create DoubleCompressedFurnaceMenu with this
 * block's position and both inherited data-access fields.
 */
package net.sellemex.compressedfurnace.entity.furnace;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.furnace.DoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleCompressedFurnaceEntity extends AbstractCompressedEntityBlock {
    public DoubleCompressedFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // get() on DOUBLE_COMPRESSED_FURNACE_TILE runs whenever an entity is created, so
        // registration must finish first.
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_TILE.get(), pWorldPosition, pBlockState, "double_compressed", RecipeType.SMELTING, "furnace");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.double_compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // A new menu is built on every call; it carries no state of its own beyond what is passed
        // here.
        return new DoubleCompressedFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
