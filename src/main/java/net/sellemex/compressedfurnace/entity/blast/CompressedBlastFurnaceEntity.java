/*
 * Connects the shared machine logic in AbstractCompressedEntityBlock to the lowest blasting tier.
 * The constructor passes the block entity type, the "compressed" tier, blasting recipes and the
 * "blast" category to the base class. The two overrides give the container its title and build the
 * menu a player sees.
 */
package net.sellemex.compressedfurnace.entity.blast;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.blast.CompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class CompressedBlastFurnaceEntity extends AbstractCompressedEntityBlock{
    public CompressedBlastFurnaceEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // The registry entry is resolved with get() each time an entity is built, so the type must
        // already be registered by then.
        super(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_TILE.get(), pWorldPosition, pBlockState, "compressed", RecipeType.BLASTING, "blast");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.compressed_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // The block position and both inherited data-access fields go into the tier-specific menu.
        return new CompressedBlastFurnaceMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
