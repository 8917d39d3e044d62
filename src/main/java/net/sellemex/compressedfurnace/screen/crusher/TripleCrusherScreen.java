/*
 * Client screen for TripleCrusherMenu; AbstractCompressedScreen does all the work, and this class
 * only passes it the strings "triple_compressed" and "crusher", which together with the menu type
 * set it apart from its sibling crusher screens.
 */
package net.sellemex.compressedfurnace.screen.crusher;

import net.sellemex.compressedfurnace.menu.crusher.TripleCrusherMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TripleCrusherScreen extends AbstractCompressedScreen<TripleCrusherMenu> {
    public TripleCrusherScreen(TripleCrusherMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed", "crusher");
    }
}
