/*
 * Generator screen for TripleCompressedGeneratorMenu; GeneratorScreen does all the drawing, and
 * this class only supplies the menu type and the tier string "triple_compressed" to it.
 */
package net.sellemex.compressedfurnace.screen.generator;

import net.sellemex.compressedfurnace.menu.generator.TripleCompressedGeneratorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TripleCompressedGeneratorScreen extends GeneratorScreen<TripleCompressedGeneratorMenu> {
    public TripleCompressedGeneratorScreen(TripleCompressedGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed");
    }
}
