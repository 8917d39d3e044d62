/*
 * Turns AbstractCompressedEntityBlock into the "compressed" crusher tier. Unlike the blasting and
 * smelting tiers, its recipe type comes from the mod's own registry rather than a vanilla
 * RecipeType constant. The overrides name the container and open CompressedCrusherMenu.
 */
package net.sellemex.compressedfurnace.entity.crusher;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.crusher.CompressedCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class CompressedCrusherEntity extends AbstractCompressedEntityBlock {
    public CompressedCrusherEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // Two registry lookups happen here: the block entity type and CRUSHER_RECIPE_TYPE. Both
        // must be registered before construction. The "crusher" category is passed on as given.
        super(MultiFurnaceTieredItems.COMPRESSED_CRUSHER_TILE.get(), pWorldPosition, pBlockState, "compressed", MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(), "crusher");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // The menu gets the container id, the player inventory, this position and both inherited
        // data fields.
        return new CompressedCrusherMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
