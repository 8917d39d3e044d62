/*
 * Sets up the triple_compressed crusher tier on AbstractCompressedEntityBlock. The constructor
 * supplies the registered type, the crusher recipe type and the "crusher" category. The overrides
 * return the translation key used as the title and construct TripleCrusherMenu. All processing is
 * left to the base class.
 */
package net.sellemex.compressedfurnace.entity.crusher;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.crusher.TripleCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class TripleCrusherEntity extends AbstractCompressedEntityBlock {
    public TripleCrusherEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // The tier string "triple_compressed" and the TRIPLE_COMPRESSED_CRUSHER_TILE entry are all
        // that separate this from the other crusher tiers.
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_TILE.get(), pWorldPosition, pBlockState, "triple_compressed", MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(), "crusher");
    }

    @Override
    protected Component getDefaultName() {
        // If the language files lack this key, Minecraft displays the key text itself.
        return Component.translatable("container.compressedfurnace.triple_compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int pId, Inventory pInventory) {
        return new TripleCrusherMenu(pId, pInventory, this.worldPosition, this.dataAccess, this.controlDataAccess);

    }

}
