/*
 * Builds the middle-tier powered furnace block entity. It passes its registered type,
 * "double_compressed", vanilla smelting recipes and the kind "furnace" to the superclass. It also
 * provides a translated title and the double-tier furnace menu, matching the other furnace tiers
 * in everything except type, tier, name key and menu.
 */
package net.sellemex.compressedfurnace.entity.powered.furnace;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredDoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredDoubleCompressedFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredDoubleCompressedFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // The tier string here is the same "double_compressed" used by the double blast furnace
        // and double crusher. The recipe type and kind string are what tell these machines apart.
        super(
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE_TILE.get(),
                pos,
                state,
                "double_compressed",
                RecipeType.SMELTING,
                "furnace"
        );
    }

    @Override
    protected Component getDefaultName() {
        // This key must be present in the language files, or the raw key text becomes the screen
        // title.
        return Component.translatable("container.compressedfurnace.powered_double_compressed_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Opens the double-tier furnace menu with the container id, player inventory, block
        // position and the two inherited data holders.
        return new PoweredDoubleCompressedFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
