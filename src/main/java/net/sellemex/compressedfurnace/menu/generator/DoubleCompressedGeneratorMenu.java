/*
 * Double-compressed generator menu. It differs from the other tiers only in the registered menu
 * type it hands to GeneratorMenu, which does all of the work. The three-argument form leaves
 * GeneratorMenu to create empty data.
 */
package net.sellemex.compressedfurnace.menu.generator;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

public class DoubleCompressedGeneratorMenu extends GeneratorMenu {
    public DoubleCompressedGeneratorMenu(int windowId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory, pos);
    }

    public DoubleCompressedGeneratorMenu(int windowId, Inventory playerInventory, BlockPos pos, ContainerData data) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory, pos, data);
    }
}
