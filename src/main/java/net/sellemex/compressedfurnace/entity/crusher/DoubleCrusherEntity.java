/*
 * Builds the double_compressed crusher tier from AbstractCompressedEntityBlock. It passes the
 * registered block entity type, the registry-provided crusher recipe type and the "crusher"
 * category to the base class. It then supplies the translatable container title and a
 * DoubleCrusherMenu bound to this block's position and data.
 */
package net.sellemex.compressedfurnace.entity.crusher;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.crusher.DoubleCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleCrusherEntity extends AbstractCompressedEntityBlock {
    public DoubleCrusherEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // Both the tile type and the crusher recipe type are fetched with get() at construction,
        // so neither may be unregistered when an entity is created.
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_TILE.get(), pWorldPosition, pBlockState, "double_compressed", MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(), "crusher");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.double_compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        // The inherited dataAccess and controlDataAccess are handed to the menu together with the
        // position.
        return new DoubleCrusherMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
