/*
 * Screen for the powered compressed blast furnace that reuses the powered blast furnace base
 * screen with the "compressed" string, and first offers each click to the XP bottle widget while
 * the menu reports XP waiting.
 */
package net.sellemex.compressedfurnace.screen.powered;

import net.sellemex.compressedfurnace.menu.powered.blast.PoweredBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredBlastFurnaceScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PoweredCompressedBlastFurnaceScreen extends PoweredBlastFurnaceScreen<PoweredBlastFurnaceMenu> {

    public PoweredCompressedBlastFurnaceScreen(PoweredBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed");
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(menu.hasXPWaiting()) {
            // The widget's result is ignored, so the normal click handling below still runs for
            // every click.
            XP_BOTTLE.mouseClicked((int) mouseX, (int) mouseY, button);
        }
        
        return super.mouseClicked(mouseX, mouseY, button);
    }
    
}
