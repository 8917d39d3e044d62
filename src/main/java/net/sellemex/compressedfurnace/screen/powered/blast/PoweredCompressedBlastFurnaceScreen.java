/*
 * Client screen for the compressed-tier powered blast furnace; all drawing, the energy gauge, the
 * auto-split button and tooltips come from the parent, and only the tier id and type blast are
 * supplied.
 */
package net.sellemex.compressedfurnace.screen.powered.blast;

import net.sellemex.compressedfurnace.menu.powered.blast.PoweredCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredCompressedBlastFurnaceScreen extends AbstractCompressedPoweredScreen<PoweredCompressedBlastFurnaceMenu> {

    public PoweredCompressedBlastFurnaceScreen(PoweredCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "blast");
    }

}
