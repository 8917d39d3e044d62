/*
 * Sends a map from slot index to lists of item stacks as a custom network payload and hands it to
 * the receiving player's open menu. The codec writes the entry count, then for each entry the
 * slot, the list length and every stack; the decoder must read them back in exactly that order.
 * The handler only applies the map when the open menu is an AbstractCompressedMenu.
 */
package net.sellemex.compressedfurnace.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SlotSuggetions(Map<Integer, List<ItemStack>> data) implements CustomPacketPayload {

    public static final ResourceLocation ID = CallConstants.getLocation("slot_suggetions");
    public static final Type<SlotSuggetions> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, SlotSuggetions> CODEC =
        StreamCodec.ofMember(
            (payload, buffer) -> {
                // The encoder's write order is the wire format, so any change here needs the same
                // change in the decoder below.
                buffer.writeVarInt(payload.data.size());
                for (var entry : payload.data.entrySet()) {
                    int slot = entry.getKey();
                    List<ItemStack> list = entry.getValue();
                    buffer.writeVarInt(slot);
                    buffer.writeVarInt(list.size());
                    for (ItemStack item : list) {
                        ItemStack.STREAM_CODEC.encode(buffer, item);
                    }
                }
            },
            buffer -> {
            int mapSize = buffer.readVarInt();
                // Capping by the readable bytes only limits the initial capacity, so a huge count
                // read off the wire cannot force a large allocation up front; the loop still reads
                // mapSize entries.
                Map<Integer, List<ItemStack>> map = new HashMap<>(Math.min(mapSize, buffer.readableBytes()));
                for (int i = 0; i < mapSize; i++) {
                int slot = buffer.readVarInt();
                int listSize = buffer.readVarInt();
                List<ItemStack> list = new ArrayList<>(Math.min(listSize, buffer.readableBytes()));
                for (int j = 0; j < listSize; j++) {
                    list.add(ItemStack.STREAM_CODEC.decode(buffer));
                }
                    // A repeated slot key in the stream replaces the earlier list for that slot.
                    map.put(slot, list);
                }
            return new SlotSuggetions(map);
            });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // The work is queued so the menu is changed on the main thread rather than the network
        // thread.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            final AbstractContainerMenu containerMenu = player.containerMenu;
            // For any other menu type the payload is dropped without effect.
            if (containerMenu instanceof AbstractCompressedMenu menu) {
                menu.setSlotSuggetions(data);
            }
        });
    }
}
