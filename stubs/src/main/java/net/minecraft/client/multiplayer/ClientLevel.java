// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Client copy of a server level: block states arrive from the server, block entities are its own. */
public class ClientLevel extends Level {
    @Nullable
    private ServerLevel server;

    public ClientLevel() {
        super(true);
    }

    public void linkServer(ServerLevel server) {
        this.server = server;
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server != null ? server.getRecipeManager() : null;
    }

    /** Takes the server's game time, ticks client-side tickers and lets blocks animate (particles are recorded). */
    public void tick() {
        if (server != null) gameTime = server.getGameTime();
        tickBlockEntities();
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(getAllBlockStates().entrySet())) {
            e.getValue().getBlock().animateTick(e.getValue(), this, e.getKey(), random);
        }
    }
}
