package net.sellemex.compressedfurnace.menu.generator;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

public class CompressedGeneratorMenu extends GeneratorMenu {
    public CompressedGeneratorMenu(int windowId, Inventory playerInventory) {
        super(MultiFurnaceTieredItems.COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory);
    }

    public CompressedGeneratorMenu(int windowId, Inventory playerInventory, ContainerData data) {
        super(MultiFurnaceTieredItems.COMPRESSED_GENERATOR_MENU.get(), windowId, playerInventory, data);
    }
}
