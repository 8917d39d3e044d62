/*
 * Generator screen for CompressedGeneratorMenu; GeneratorScreen does all the drawing, and this
 * class only supplies the menu type and the tier string "compressed" to it.
 */
package net.sellemex.compressedfurnace.screen.generator;

import net.sellemex.compressedfurnace.menu.generator.CompressedGeneratorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CompressedGeneratorScreen extends GeneratorScreen<CompressedGeneratorMenu> {


    public CompressedGeneratorScreen(CompressedGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed");
    }

}
