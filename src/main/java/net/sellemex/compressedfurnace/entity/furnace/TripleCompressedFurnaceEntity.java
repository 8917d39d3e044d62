/*
 * Configures the triple_compressed smelting tier of AbstractCompressedEntityBlock. It passes this
 * tier's registered type, RecipeType.SMELTING and the "furnace" category upward. It then supplies
 * the container's translatable title and a TripleCompressedFurnaceMenu built from this block's
 * position and inherited data fields.
 */
package net.sellemex.compressedfurnace.entity.furnace;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.furnace.TripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class TripleCompressedFurnaceEntity extends AbstractCompressedEntityBlock {
    public TripleCompressedFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // Only the registry entry and the tier string differ from the other furnace tiers. The
        // type is resolved with get() on each construction.
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_TILE.get(), pWorldPosition, pBlockState, "triple_compressed", RecipeType.SMELTING, "furnace");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.triple_compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // The position and both inherited data-access fields are passed so the menu is tied to
        // this block.
        return new TripleCompressedFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
