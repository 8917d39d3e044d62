/*
 * Server-bound request that changes how a machine's item slots map to block faces. The optional
 * side and the reset flag together choose one of three actions on the block entity of the sender's
 * open menu: reset all sides, reset one side, or cycle one side's setting.
 */
package net.sellemex.compressedfurnace.network;

import javax.annotation.Nullable;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Automation packets
 */
public record SetSideIO(@Nullable Direction side, boolean reset) implements CustomPacketPayload {
  public static final ResourceLocation ID = CallConstants.getLocation("set_side_io");
  public static final CustomPacketPayload.Type<SetSideIO> TYPE = new CustomPacketPayload.Type<>(ID);
  /**
   * The side is written as a presence flag followed by the enum value, so a null side survives the
   * round trip. Reset follows as one boolean, and the reader must take the values in the same
   * order.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SetSideIO> CODEC = StreamCodec.ofMember(
          (payload, buffer) -> {
              buffer.writeNullable(payload.side, (buf, value) -> buf.writeEnum(value));
              buffer.writeBoolean(payload.reset);
          },
          buffer -> {
              Direction side = buffer.readNullable(buf -> buf.readEnum(Direction.class));
              boolean reset = buffer.readBoolean();
              return new SetSideIO(side, reset);
          }
  );

  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
  }

  public void handle(IPayloadContext ctx) {
      ctx.enqueueWork(() -> {
          Player player = ctx.player();
          AbstractContainerMenu containerMenu = player.containerMenu;
          if (containerMenu instanceof AbstractCompressedMenu menu) {
              AbstractCompressedEntityBlock entity = menu.getBlockEntity();
              if (entity instanceof AbstractCompressedEntityBlock blockEntity){
                    // When reset is set, a null side means every face. For example,
                    // SetSideIO(null, true) calls resetSlotSides, while SetSideIO(NORTH, true)
                    // resets only north.
                    if (reset && side == null) {
                        blockEntity.resetSlotSides();
                    } else if (reset && side != null) {
                        blockEntity.resetSlotType(side);
                    } else {
                        // Any request without reset cycles the given side, and the side is passed
                        // on as received, null included.
                        blockEntity.cycleSlotSide(side);
                    }
              }
          }
      });
  }
}
