/*
 * Client screen for the compressed-tier powered crusher; the type crusher becomes powered_crusher
 * in the parent, which selects the crusher's texture offsets for the energy bar and XP indicator.
 */
package net.sellemex.compressedfurnace.screen.powered.crusher;

import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCompressedCrusherMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredCompressedCrusherScreen extends AbstractCompressedPoweredScreen<PoweredCompressedCrusherMenu> {

    public PoweredCompressedCrusherScreen(PoweredCompressedCrusherMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "crusher");
    }

}
