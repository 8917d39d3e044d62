/*
 * Builds the middle-tier powered blast furnace block entity. It passes its own registered type,
 * the tier string "double_compressed", the vanilla blasting recipe type and the kind "blast" to
 * the superclass. It adds only a translated title and its tier's menu, and the recipe type and
 * kind string match the compressed and triple blast variants.
 */
package net.sellemex.compressedfurnace.entity.powered.blast;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredDoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredDoubleCompressedBlastFurnaceBlockEntity extends AbstractCompressedPoweredEntityBlock {
    public PoweredDoubleCompressedBlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // "double_compressed" is the only constructor value besides the entity type that differs
        // from the other two blast tiers, since the recipe type and "blast" are identical across
        // all three.
        super(
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_TILE.get(),
                pos,
                state,
                "double_compressed",
                RecipeType.BLASTING,
                "blast"
        );
    }

    @Override
    protected Component getDefaultName() {
        // This key must match the double-compressed blast entry in the language files, or the
        // screen title falls back to showing the key text itself.
        return Component.translatable("container.compressedfurnace.powered_double_compressed_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Uses the double-tier blast menu class. The position and both inherited data holders are
        // passed in the same order as in every other variant in this document.
        return new PoweredDoubleCompressedBlastFurnaceMenu(containerId, inventory, worldPosition, dataAccess, controlDataAccess);
    }
}
