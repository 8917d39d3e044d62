/*
 * Builds the highest-tier powered furnace block entity. Vanilla smelting recipes, the tier
 * "triple_compressed" and the kind "furnace" go to the shared powered superclass along with its
 * registered entity type. The class supplies a translated name and opens the triple-tier furnace
 * menu.
 */
package net.sellemex.compressedfurnace.entity.powered.furnace;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredTripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredTripleCompressedFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredTripleCompressedFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // The entity type comes from a registry holder read on each construction. The remaining
        // arguments are constants that fix this entity's tier, recipe source and machine kind.
        super(
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_TILE.get(),
                pos,
                state,
                "triple_compressed",
                RecipeType.SMELTING,
                "furnace"
        );
    }

    @Override
    protected Component getDefaultName() {
        // This key names the triple compressed furnace container whenever no custom name overrides
        // it.
        return Component.translatable("container.compressedfurnace.powered_triple_compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Uses the triple-tier furnace menu. The position and both data holders are passed in the
        // same order as in every other variant here.
        return new PoweredTripleCompressedFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
