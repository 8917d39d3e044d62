// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;

/** One-process server: its levels and players; tickServer ticks levels (and their client mirrors) then syncs open menus. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private RecipeManager recipeManager;

    public MinecraftServer() {
        Bootstrap.bootStrap();
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public void setRecipeManager(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    /** The first level added: the host's one level. */
    public ServerLevel overworld() {
        return levels.get(0);
    }

    public RegistryAccess.Frozen registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public void addLevel(ServerLevel level) {
        if (!levels.contains(level)) levels.add(level);
    }

    /** Host view of the logged-in players (mutable, for login/logout). */
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void tickServer() {
        for (ServerLevel level : new ArrayList<>(levels)) level.tick();
        for (ServerPlayer player : new ArrayList<>(players)) {
            player.tick();
            player.syncOpenMenu();
        }
    }
}
