// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** The client singleton. The host sets level and player; tasks run at once on the calling thread. */
public class Minecraft {
    private static Minecraft instance;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    public final Font font = new Font();
    private final User user = new User("Dev");
    private final Window window = new Window(427, 240);
    @Nullable
    private AbstractContainerMenu serverMenu;

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public User getUser() {
        return user;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(@Nullable Screen newScreen) {
        if (screen != null) screen.removed();
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public CompletableFuture<Void> submitAsync(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }

    /** Host-only: the server opened a menu; build the client menu and open the screen registered for its type. */
    public void openMenuFromServer(net.minecraft.world.inventory.MenuType<?> type, int containerId, Component title, @Nullable RegistryFriendlyByteBuf extraData) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), extraData);
        player.containerMenu = menu;
        Screen created = MenuScreens.create(type, menu, player.getInventory(), title);
        if (created != null) setScreen(created);
    }

    /** Host-only: copy the server menu's slots, data slots and carried stack to the open client menu with the same id. */
    public void syncMenu(AbstractContainerMenu server) {
        serverMenu = server;
        if (player == null || player.containerMenu == null || player.containerMenu.containerId != server.containerId) return;
        AbstractContainerMenu client = player.containerMenu;
        for (int i = 0; i < Math.min(server.slots.size(), client.slots.size()); i++) {
            ItemStack stack = server.slots.get(i).getItem();
            Slot slot = client.slots.get(i);
            if (!ItemStack.matches(slot.getItem(), stack)) slot.set(stack.copy());
        }
        for (int i = 0; i < Math.min(server.dataSlots().size(), client.dataSlots().size()); i++) {
            client.setData(i, server.dataSlots().get(i).get());
        }
        client.setCarried(server.getCarried().copy());
    }

    /**
     * Host-only: a click in a container screen. It runs on the last synced server menu (as its owner) when that
     * menu has this id, then syncs; otherwise on the client menu.
     */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type) {
        Player owner = serverMenu == null ? null : ownerOf(serverMenu);
        if (serverMenu != null && serverMenu.containerId == containerId && owner != null && owner.containerMenu == serverMenu) {
            serverMenu.clicked(slotId, button, type, owner);
            syncMenu(serverMenu);
        } else if (player != null && player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slotId, button, type, player);
        }
    }

    /** Host-only: the client closed container containerId; close the server menu too (as the close packet would). */
    public void handleContainerClose(int containerId) {
        Player owner = serverMenu == null ? null : ownerOf(serverMenu);
        if (owner != null && serverMenu.containerId == containerId && owner.containerMenu == serverMenu) owner.closeContainer();
    }

    @Nullable
    private static Player ownerOf(AbstractContainerMenu menu) {
        for (Slot slot : menu.slots) {
            if (slot.container instanceof Inventory inventory) return inventory.player;
        }
        return null;
    }
}
