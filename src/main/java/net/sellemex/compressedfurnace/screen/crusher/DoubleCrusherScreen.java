/*
 * Client screen for DoubleCrusherMenu; AbstractCompressedScreen does all the work, and this class
 * only passes it the strings "double_compressed" and "crusher", which together with the menu type
 * set it apart from its sibling crusher screens.
 */
package net.sellemex.compressedfurnace.screen.crusher;

import net.sellemex.compressedfurnace.menu.crusher.DoubleCrusherMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DoubleCrusherScreen extends AbstractCompressedScreen<DoubleCrusherMenu> {
    public DoubleCrusherScreen(DoubleCrusherMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed", "crusher");
    }
}
