/*
 * Defines the double-compressed-tier generator block entity and mirrors the compressed variant.
 * Only the registered entity type, the tier key, the translation key and the menu class differ.
 */
package net.sellemex.compressedfurnace.entity.generator;

import net.sellemex.compressedfurnace.menu.generator.DoubleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleCompressedGeneratorEntity extends GeneratorBlockEntity {
  public DoubleCompressedGeneratorEntity(BlockPos pos, BlockState state) {
    // The tier key "double_compressed" goes to the parent constructor along with the
    // double-compressed entity type from the registry.
    super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_TILE.get(), pos, state, "double_compressed");
  }

  @Override
  protected Component getDefaultName() {
    return Component.translatable("container.compressedfurnace.double_compressed_generator");
  }

  @Override
  protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
    // Opens the double-compressed menu with this block's position and the parent class's
    // dataAccess.
    return new DoubleCompressedGeneratorMenu(containerId, inventory, worldPosition, dataAccess);
  }
}
