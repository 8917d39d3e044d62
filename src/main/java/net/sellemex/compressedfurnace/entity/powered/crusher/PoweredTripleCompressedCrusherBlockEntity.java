/*
 * Builds the highest-tier powered crusher block entity. It forwards its registered entity type,
 * "triple_compressed", the mod's crusher recipe type and the kind "crusher" to the superclass. It
 * then provides a translated container title and the triple-tier crusher menu.
 */
package net.sellemex.compressedfurnace.entity.powered.crusher;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredTripleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredTripleCompressedCrusherBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredTripleCompressedCrusherBlockEntity(BlockPos pos, BlockState state) {
        // Both the entity type and the crusher recipe type are obtained with get() on registry
        // holders during construction, before any of the superclass state exists.
        super(
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_TILE.get(),
                pos,
                state,
                "triple_compressed",
                MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(),
                "crusher"
        );
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.powered_triple_compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Passes the inherited dataAccess and controlDataAccess holders so the triple-tier crusher
        // menu receives the same data objects this entity holds.
        return new PoweredTripleCompressedCrusherMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
