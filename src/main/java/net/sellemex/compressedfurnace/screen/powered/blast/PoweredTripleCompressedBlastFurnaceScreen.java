/*
 * Client screen for the triple_compressed powered blast furnace; the parent does all drawing and
 * input handling, and this class only passes the tier id triple_compressed and the type blast.
 */
package net.sellemex.compressedfurnace.screen.powered.blast;

import net.sellemex.compressedfurnace.menu.powered.blast.PoweredTripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredTripleCompressedBlastFurnaceScreen extends AbstractCompressedPoweredScreen<PoweredTripleCompressedBlastFurnaceMenu> {

    public PoweredTripleCompressedBlastFurnaceScreen(PoweredTripleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed", "blast");
    }

}
