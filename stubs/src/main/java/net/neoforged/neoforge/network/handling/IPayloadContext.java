// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the server player for payloads to the server, the local player otherwise. */
    Player player();

    /** Runs the work at once: the stand-in has a single thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
