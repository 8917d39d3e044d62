package net.sellemex.compressedfurnace.menu.generator;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

public class DoubleCompressedGeneratorMenu extends GeneratorMenu {
    public DoubleCompressedGeneratorMenu(int windowId, Inventory playerInventory) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory);
    }

    public DoubleCompressedGeneratorMenu(int windowId, Inventory playerInventory, ContainerData data) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory, data);
    }
}
