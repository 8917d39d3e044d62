/*
 * Server-bound empty payload for the screen's experience button. On the server it finds the block
 * entity of the sender's open compressed menu and calls giveXPWithButton for that player. It does
 * nothing when another menu is open or the block entity is null.
 */
package net.sellemex.compressedfurnace.network;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * XP network packaet
 */
public record XPButton() implements CustomPacketPayload {
  public static final ResourceLocation ID = CallConstants.getLocation("xp_button");
  public static final CustomPacketPayload.Type<XPButton> TYPE = new CustomPacketPayload.Type<>(ID);
  /**
   * There are no fields, so nothing is sent, and the decoder returns one shared instance.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, XPButton> CODEC = StreamCodec.unit(new XPButton());

  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

  public static XPButton create() { return new XPButton(); }

  public void handle(IPayloadContext ctx) {
      ctx.enqueueWork(() -> {
          Player player = ctx.player();
          AbstractContainerMenu containerMenu = player.containerMenu;
          if (containerMenu instanceof AbstractCompressedMenu menu) {
              AbstractCompressedEntityBlock entity = menu.getBlockEntity();
              if (entity instanceof AbstractCompressedEntityBlock blockEntity){
                  // The cast holds because this payload is registered for the server, where
                  // ctx.player() is the server-side player.
                  blockEntity.giveXPWithButton((ServerPlayer) player);
              }
          }
      });
  }
}
