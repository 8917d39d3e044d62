/*
 * Builds a slot-less menu for the guide book, opened through the nested provider, which supplies
 * the screen title and creates the menu from the opening player's inventory; the menu only records
 * that player's level.
 */
package net.sellemex.compressedfurnace.menu.guide;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuideBookMenu extends AbstractContainerMenu {

    public Level level;

    public GuideBookMenu(int containerId, Inventory inventory) {
        // The menu type comes from the mod's registry, so it must already be registered when a
        // menu is built.
        super(MultiFurnaceTieredItems.GUIDE_BOOK.get(), containerId);
        this.level = inventory.player.level();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return null;
    }

    @Override
    public boolean stillValid(Player player) {
        // Returning true means the validity check never closes this menu.
        return true;
    }

    public static class Provider implements MenuProvider {
        @Override
        public Component getDisplayName() {
            return Component.literal("Compressed Furnace Guide");
        }

        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            // The menu takes its level from the inventory's owner.
            return new GuideBookMenu(containerId, inventory);
        }
    }
}
