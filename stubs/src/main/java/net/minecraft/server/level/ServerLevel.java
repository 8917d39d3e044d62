// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.server.level;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    @Nullable
    private ClientLevel clientMirror;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.addLevel(this);
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    /** Host-only: the client level that mirrors this level's block states from now on. */
    public void setClientMirror(ClientLevel client) {
        this.clientMirror = client;
        client.linkServer(this);
        for (Map.Entry<BlockPos, BlockState> e : getAllBlockStates().entrySet()) client.setBlock(e.getKey(), e.getValue(), 3);
    }

    @Override
    protected void onBlockChanged(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (clientMirror != null) clientMirror.setBlock(pos, newState, flags);
    }

    /** Advances game time and runs the block entity tickers, then lets the client mirror tick. */
    public void tick() {
        gameTime++;
        tickBlockEntities();
        if (clientMirror != null) clientMirror.tick();
    }
}
