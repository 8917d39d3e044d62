/*
 * Defines the compressed-tier generator block entity as a thin subclass of GeneratorBlockEntity.
 * It supplies only its registered entity type, a tier key, a translatable default name and the
 * menu to open.
 */
package net.sellemex.compressedfurnace.entity.generator;

import net.sellemex.compressedfurnace.menu.generator.CompressedGeneratorMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class CompressedGeneratorEntity extends GeneratorBlockEntity {
  public CompressedGeneratorEntity(BlockPos pos, BlockState state) {
    // Binds this instance to the registered compressed generator entity type and passes the tier
    // key "compressed" to the parent constructor.
    super(MultiFurnaceTieredItems.COMPRESSED_GENERATOR_TILE.get(), pos, state, "compressed");
  }

  @Override
  protected Component getDefaultName() {
    return Component.translatable("container.compressedfurnace.compressed_generator");
  }

  @Override
  protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
    // Hands the menu this block's position and the dataAccess field, which is declared in the
    // parent class.
    return new CompressedGeneratorMenu(containerId, inventory, worldPosition, dataAccess);
  }
}
