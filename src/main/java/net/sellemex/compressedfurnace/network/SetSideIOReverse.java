/*
 * Server-bound request that carries one face, which the server passes to cycleReversSlotSide on
 * the block entity of the sender's open menu. It has no reset flag and only cycles. It does
 * nothing unless the player's current menu is an AbstractCompressedMenu with a block entity.
 */
package net.sellemex.compressedfurnace.network;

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

public record SetSideIOReverse(Direction side) implements CustomPacketPayload {
  public static final ResourceLocation ID = CallConstants.getLocation("set_side_io_reverse");
  public static final CustomPacketPayload.Type<SetSideIOReverse> TYPE = new CustomPacketPayload.Type<>(ID);
  /**
   * The face is written with a presence flag before the enum, so a null face decodes back to null
   * and reaches cycleReversSlotSide unchanged.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SetSideIOReverse> CODEC = StreamCodec.ofMember(
          (payload, buffer) -> buffer.writeNullable(payload.side, (buf, value) -> buf.writeEnum(value)),
          buffer -> {
              Direction side = buffer.readNullable(buf -> buf.readEnum(Direction.class));
              return new SetSideIOReverse(side);
          }
  );

  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

  /**
   * Factory for callers, which does no checks on side.
   */
  public static SetSideIOReverse create(Direction side) { return new SetSideIOReverse(side); }

  public void handle(IPayloadContext ctx) {
      // The block entity is reached through the server-side menu, not through anything in the
      // packet, so only the machine the player has open can change.
      ctx.enqueueWork(() -> {
          Player player = ctx.player();
          AbstractContainerMenu containerMenu = player.containerMenu;
          if (containerMenu instanceof AbstractCompressedMenu menu) {
              AbstractCompressedEntityBlock entity = menu.getBlockEntity();
              if (entity instanceof AbstractCompressedEntityBlock blockEntity){
                  blockEntity.cycleReversSlotSide(side);
              }
          }
      });
  }
}
