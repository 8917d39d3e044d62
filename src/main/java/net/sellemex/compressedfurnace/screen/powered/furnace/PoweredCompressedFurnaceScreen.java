/*
 * Client screen for the compressed-tier powered furnace; it only passes the tier id and type
 * furnace, so the parent draws its energy bar and XP indicator from the non-crusher texture
 * offsets.
 */
package net.sellemex.compressedfurnace.screen.powered.furnace;

import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredCompressedFurnaceScreen extends AbstractCompressedPoweredScreen<PoweredCompressedFurnaceMenu> {

    public PoweredCompressedFurnaceScreen(PoweredCompressedFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "furnace");
    }

}
