/*
 * Server-bound empty payload that flips auto-split on the block entity tied to the sender's open
 * menu. The handler takes no data from the packet itself. It reads the player's current menu on
 * the server and acts only if that menu is an AbstractCompressedMenu with a non-null block entity,
 * so each received packet flips the setting once.
 */
package net.sellemex.compressedfurnace.network;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Auto split network packet
 */
public record AutoSplitToggleButton() implements CustomPacketPayload {

  public static final ResourceLocation ID = CallConstants.getLocation("auto_split_toggle_button");
  public static final CustomPacketPayload.Type<AutoSplitToggleButton> TYPE = new CustomPacketPayload.Type<>(ID);
  /**
   * Carries no bytes, and every decode returns the same empty instance, so all state comes from
   * the server side.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, AutoSplitToggleButton> CODEC = StreamCodec.unit(new AutoSplitToggleButton());

  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

  public static AutoSplitToggleButton create() { return new AutoSplitToggleButton(); }

  public void handle(IPayloadContext ctx) {
      ctx.enqueueWork(() -> {
          Player player = ctx.player();
          AbstractContainerMenu containerMenu = player.containerMenu;
          if (containerMenu instanceof AbstractCompressedMenu menu) {
              AbstractCompressedEntityBlock entity = menu.getBlockEntity();
              // The instanceof test also rejects null, so a menu without a block entity is
              // ignored.
              if (entity instanceof AbstractCompressedEntityBlock blockEntity){
                  blockEntity.toggleAutoSplit();
              }
          }
      });
  }
}
