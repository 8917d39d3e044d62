/*
 * Generator screen for DoubleCompressedGeneratorMenu; GeneratorScreen does all the drawing, and
 * this class only supplies the menu type and the tier string "double_compressed" to it.
 */
package net.sellemex.compressedfurnace.screen.generator;

import net.sellemex.compressedfurnace.menu.generator.DoubleCompressedGeneratorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DoubleCompressedGeneratorScreen extends GeneratorScreen<DoubleCompressedGeneratorMenu> {
    public DoubleCompressedGeneratorScreen(DoubleCompressedGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed");
    }
}
