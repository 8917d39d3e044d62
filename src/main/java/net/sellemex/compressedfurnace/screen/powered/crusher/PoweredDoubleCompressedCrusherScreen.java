/*
 * Client screen for the double_compressed powered crusher; the type crusher becomes
 * powered_crusher in the parent, which selects the crusher's texture offsets for the energy bar
 * and XP indicator.
 */
package net.sellemex.compressedfurnace.screen.powered.crusher;

import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredDoubleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredDoubleCompressedCrusherScreen extends AbstractCompressedPoweredScreen<PoweredDoubleCompressedCrusherMenu> {

    public PoweredDoubleCompressedCrusherScreen(PoweredDoubleCompressedCrusherMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed", "crusher");
    }

}
