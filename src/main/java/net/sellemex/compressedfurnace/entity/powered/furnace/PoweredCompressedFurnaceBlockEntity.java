/*
 * Builds the lowest-tier powered furnace block entity. It uses the vanilla smelting recipe type,
 * with the tier "compressed" and the kind "furnace" passed to the shared powered superclass. It
 * adds only a translated container title and its tier's furnace menu.
 */
package net.sellemex.compressedfurnace.entity.powered.furnace;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredCompressedFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredCompressedFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // RecipeType.SMELTING is the vanilla furnace recipe type, so this tier draws on ordinary
        // smelting recipes. It differs from the blast variants only in that type and in the
        // "furnace" kind string.
        super(
                MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_TILE.get(),
                pos,
                state,
                "compressed",
                RecipeType.SMELTING,
                "furnace"
        );
    }

    @Override
    protected Component getDefaultName() {
        // This key titles the compressed furnace screen when no custom name has been given to the
        // block.
        return Component.translatable("container.compressedfurnace.powered_compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Creates the compressed furnace menu, giving it the position and both data holders
        // inherited from the superclass.
        return new PoweredCompressedFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
