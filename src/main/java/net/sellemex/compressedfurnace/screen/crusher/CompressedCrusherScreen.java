/*
 * Client screen for CompressedCrusherMenu; AbstractCompressedScreen does all the work, and this
 * class only passes it the strings "compressed" and "crusher", which together with the menu type
 * set it apart from its sibling crusher screens.
 */
package net.sellemex.compressedfurnace.screen.crusher;

import net.sellemex.compressedfurnace.menu.crusher.CompressedCrusherMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CompressedCrusherScreen extends AbstractCompressedScreen<CompressedCrusherMenu> {
    public CompressedCrusherScreen(CompressedCrusherMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "crusher");
    }
}
