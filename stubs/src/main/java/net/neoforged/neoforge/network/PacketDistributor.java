// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Loopback: each payload goes through its StreamCodec and on to the handler registered for the other side. */
public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer player = StandInHost.current().player();
        deliver(payload, player, true);
        for (CustomPacketPayload p : payloads) deliver(p, player, true);
    }

    /**
     * The player argument is ignored: delivery goes to the local client player, or nowhere without
     * one, whereas NeoForge sends to that player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        if (local == null) return; // no client connected
        deliver(payload, local, false);
        for (CustomPacketPayload p : payloads) deliver(p, local, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, Player receiver, boolean toServer) {
        PayloadRegistrar.Registration reg = PayloadRegistrar.find(payload.type().id());
        IPayloadHandler handler = reg == null ? null : toServer ? reg.serverHandler() : reg.clientHandler();
        if (handler == null)
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the " + (toServer ? "server" : "client"));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(receiver.level().registryAccess());
        reg.codec().encode(buf, payload);
        Object received = reg.codec().decode(buf);
        handler.handle((CustomPacketPayload) received, new Context(receiver));
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
