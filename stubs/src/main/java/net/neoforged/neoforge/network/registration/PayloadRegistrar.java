// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Host side: one registered payload type, its codec, and its handler for each receiving side (null if none). */
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, @Nullable IPayloadHandler<T> serverHandler,
            @Nullable IPayloadHandler<T> clientHandler, String version, boolean optional) {
    }

    /**
     * One process-wide map for all registrars, read by the loopback PacketDistributor; version and
     * optional are only stored and never checked, unlike NeoForge, which negotiates them with the
     * other side.
     */
    private static final Map<ResourceLocation, Registration<?>> REGISTERED = new HashMap<>();

    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version) {
        this(version, false);
    }

    private PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar versioned(String version) { return new PayloadRegistrar(version, optional); }

    public PayloadRegistrar optional() { return new PayloadRegistrar(version, true); }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, null);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, null, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> toServer, IPayloadHandler<T> toClient) {
        if (REGISTERED.containsKey(type.id())) throw new IllegalArgumentException("Payload " + type.id() + " is already registered");
        REGISTERED.put(type.id(), new Registration<>(type, codec, toServer, toClient, version, optional));
        return this;
    }

    /** Host side: the registration of a payload id, or null. */
    @Nullable
    public static Registration<?> find(ResourceLocation id) { return REGISTERED.get(id); }
}
