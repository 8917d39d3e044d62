/*
 * Fixes the generator to the triple-compressed tier, so every Config lookup in the base class uses
 * triple-compressed values, and supplies its translated name.
 */
package net.sellemex.compressedfurnace.entity.generator;

import net.sellemex.compressedfurnace.menu.generator.TripleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class TripleCompressedGeneratorEntity extends GeneratorBlockEntity {
    public TripleCompressedGeneratorEntity(BlockPos pos, BlockState state) {
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_TILE.get(),
                pos, state, "triple_compressed");
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.compressedfurnace.triple_compressed_generator");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The menu receives the block position and the shared dataAccess, so it reads the six live
        // values.
        return new TripleCompressedGeneratorMenu(containerId, inventory, worldPosition, dataAccess);
    }
}
