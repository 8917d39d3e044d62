/*
 * Server-bound empty payload that flips the auto-export setting on the block entity behind the
 * menu the sending player has open. The client sends it, and the registered handler calls handle.
 * Handle reaches the block entity only through the player's current menu, so a packet that arrives
 * while any other menu is open does nothing.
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
 * EXPORT network packaet
 */
public record AutoExport() implements CustomPacketPayload {
  public static final ResourceLocation ID = CallConstants.getLocation("auto_export_toggle_button");
  public static final CustomPacketPayload.Type<AutoExport> TYPE = new CustomPacketPayload.Type<>(ID);
  /**
   * Nothing is written to the wire, and decoding always returns this one shared empty instance.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, AutoExport> CODEC = StreamCodec.unit(new AutoExport());
  
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

  public static AutoExport create() { return new AutoExport(); }

  public void handle(IPayloadContext ctx) {
      // The toggle runs as queued work on the main game thread, not directly inside the packet
      // callback.
      ctx.enqueueWork(() -> {
          Player player = ctx.player();
          AbstractContainerMenu containerMenu = player.containerMenu;
          if (containerMenu instanceof AbstractCompressedMenu menu) {
              AbstractCompressedEntityBlock entity = menu.getBlockEntity();
              // A null block entity fails this test, so nothing is toggled.
              if (entity instanceof AbstractCompressedEntityBlock blockEntity){
                  blockEntity.toggleAutoExport();
              }
          }
      });
  }

}
