/*
 * Client screen for the triple_compressed powered furnace; it only passes the tier id and type
 * furnace, so the parent draws its energy bar and XP indicator from the non-crusher offsets.
 */
package net.sellemex.compressedfurnace.screen.powered.furnace;

import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredTripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredTripleCompressedFurnaceScreen extends AbstractCompressedPoweredScreen<PoweredTripleCompressedFurnaceMenu> {

    public PoweredTripleCompressedFurnaceScreen(PoweredTripleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed", "furnace");
    }

}
