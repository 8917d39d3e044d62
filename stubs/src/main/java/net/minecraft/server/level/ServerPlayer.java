// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        server.getPlayers().add(this);
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return openMenu(provider, buf -> { });
    }

    /** Creates the server menu, then (loopback) the client menu and its screen, and sends the first contents. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(level().registryAccess());
        extraDataWriter.accept(extraData);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && getLookingAt() != null) client.player.setLookingAt(getLookingAt());
        client.openMenuFromServer(menu.getType(), containerCounter, provider.getDisplayName(), extraData);
        client.syncMenu(menu);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /** Closes the open menu when it is no longer valid (e.g. its block is gone). */
    @Override
    public void tick() {
        if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
    }

    /** Host-only: copies the open server menu to the client one. */
    public void syncOpenMenu() {
        if (containerMenu == inventoryMenu) return;
        containerMenu.broadcastChanges();
        Minecraft.getInstance().syncMenu(containerMenu);
    }
}
