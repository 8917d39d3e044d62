/*
 * Client screen for the double_compressed powered blast furnace; the parent does all drawing and
 * input handling, and this class only passes the tier id double_compressed and the type blast.
 */
package net.sellemex.compressedfurnace.screen.powered.blast;

import net.sellemex.compressedfurnace.menu.powered.blast.PoweredDoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.AbstractCompressedPoweredScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredDoubleCompressedBlastFurnaceScreen extends AbstractCompressedPoweredScreen<PoweredDoubleCompressedBlastFurnaceMenu> {

    public PoweredDoubleCompressedBlastFurnaceScreen(PoweredDoubleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed", "blast");
    }

}
