/*
 * Builds the middle-tier powered crusher block entity. The superclass gets its registered type,
 * the tier "double_compressed", the mod-registered crusher recipe type and the kind "crusher". The
 * class itself adds only a translated title and the double-tier crusher menu.
 */
package net.sellemex.compressedfurnace.entity.powered.crusher;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredDoubleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredDoubleCompressedCrusherBlockEntitiy extends AbstractCompressedPoweredEntityBlock {
    public PoweredDoubleCompressedCrusherBlockEntitiy(BlockPos pos, BlockState state) {
        // The recipe type comes from the same registry holder as the other crusher tiers, so all
        // three accept the same crusher recipes. Only the tier string and the entity type differ
        // here.
        super(
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_TILE.get(),
                pos,
                state,
                "double_compressed",
                MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(),
                "crusher"
        );
    }

    @Override
    protected Component getDefaultName() {
        // Resolved through the language files, and this key must exist there for a readable title.
        return Component.translatable("container.compressedfurnace.powered_double_compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Creates the double-tier crusher menu from the shared arguments: container id, player
        // inventory, position and the two inherited data holders.
        return new PoweredDoubleCompressedCrusherMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
