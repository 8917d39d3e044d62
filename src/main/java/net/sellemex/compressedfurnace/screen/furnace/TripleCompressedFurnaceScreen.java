/*
 * Client screen for TripleCompressedFurnaceMenu; AbstractCompressedScreen does all the work, and
 * this class only passes it the strings "triple_compressed" and "furnace", which together with the
 * menu type set it apart from its sibling furnace screens.
 */
package net.sellemex.compressedfurnace.screen.furnace;

import net.sellemex.compressedfurnace.menu.furnace.TripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TripleCompressedFurnaceScreen extends AbstractCompressedScreen<TripleCompressedFurnaceMenu> {
    public TripleCompressedFurnaceScreen(TripleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed", "furnace");
    }
}
