/*
 * Builds the lowest-tier powered blast furnace block entity. It hands the superclass its
 * registered entity type, the tier string "compressed", the vanilla blasting recipe type and the
 * machine kind "blast", then supplies a translated title and a menu. The double and triple blast
 * variants below differ from it only in these arguments, the name key and the menu class.
 */
package net.sellemex.compressedfurnace.entity.powered.blast;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredCompressedBlastFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredCompressedBlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // The entity type is read through the registry holder's get() each time an instance is
        // built. The two strings are passed on unchanged, and nothing here checks them.
        super(
                MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_TILE.get(),
                pos,
                state,
                "compressed",
                RecipeType.BLASTING,
                "blast"
        );
    }

    @Override
    protected Component getDefaultName() {
        // Vanilla container block entities use this as the title when no custom name has been set.
        // The key is resolved from the language files, so a missing entry shows the raw key.
        return Component.translatable("container.compressedfurnace.powered_compressed_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Builds the blast menu from the block's position and the two data holders inherited from
        // the superclass, dataAccess and controlDataAccess.
        return new PoweredCompressedBlastFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
