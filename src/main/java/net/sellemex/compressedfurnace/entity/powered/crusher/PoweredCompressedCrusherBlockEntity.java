/*
 * Builds the lowest-tier powered crusher block entity. Unlike the blast and furnace variants,
 * which use vanilla recipe types, it takes its recipe type from the mod's own registry holder. It
 * passes "compressed" as the tier and "crusher" as the machine kind, and otherwise only adds a
 * title and its menu.
 */
package net.sellemex.compressedfurnace.entity.powered.crusher;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCompressedCrusherMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredCompressedCrusherBlockEntity extends AbstractCompressedPoweredEntityBlock {
    /**
     * Two registry lookups run here: one for this entity's type and one for the crusher recipe
     * type shared by all three crusher tiers.
     */
    public PoweredCompressedCrusherBlockEntity(BlockPos pos, BlockState state) {
        // The registered crusher type is only available once registration has run.
        super(
                MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_TILE.get(),
                pos,
                state,
                "compressed",
                MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(),
                "crusher"
        );
    }

    @Override
    protected Component getDefaultName() {
        // This translation key names the compressed crusher's container when no custom name has
        // been set.
        return Component.translatable("container.compressedfurnace.powered_compressed_crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Opens the compressed crusher menu, handing it the block position and both inherited data
        // holders, dataAccess and controlDataAccess.
        return new PoweredCompressedCrusherMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
