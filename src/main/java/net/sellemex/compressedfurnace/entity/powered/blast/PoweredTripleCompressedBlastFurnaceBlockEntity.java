/*
 * Builds the highest-tier powered blast furnace block entity. It forwards its registered type,
 * "triple_compressed", vanilla blasting recipes and the kind "blast" to the shared powered
 * superclass. It also names its container with a translation key and opens the triple-tier blast
 * menu with the block's position and inherited data holders.
 */
package net.sellemex.compressedfurnace.entity.powered.blast;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredTripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredTripleCompressedBlastFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredTripleCompressedBlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // The tier string and the registered entity type together set this entity apart from the
        // compressed and double blast variants. RecipeType.BLASTING and "blast" are shared by all
        // three.
        super(
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_TILE.get(),
                pos,
                state,
                "triple_compressed",
                RecipeType.BLASTING,
                "blast"
        );
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.powered_triple_compressed_blast_furnace");
    }

    /**
     * Uses the triple-tier blast menu. The worldPosition passed here is the block position field
     * that vanilla block entities carry.
     */
    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new PoweredTripleCompressedBlastFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
