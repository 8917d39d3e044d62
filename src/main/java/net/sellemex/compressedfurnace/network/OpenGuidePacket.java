/*
 * Client-bound empty payload whose arrival opens the guide book screen. The server sends it, and
 * the client decodes the shared empty instance. Handle then passes screen creation to the client's
 * main thread.
 */
package net.sellemex.compressedfurnace.network;

import net.sellemex.compressedfurnace.screen.guide.GuideBookScreen;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Empty payload registered to the client only; receiving it opens the guide screen.
 */
public record OpenGuidePacket() implements CustomPacketPayload {
  public static final ResourceLocation ID = CallConstants.getLocation("open_guide");

  public static final CustomPacketPayload.Type<OpenGuidePacket> TYPE = new CustomPacketPayload.Type<>(ID);

  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
  }

  /**
   * Encodes no bytes, which matches a record that has no fields.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, OpenGuidePacket> CODEC = StreamCodec.unit(new OpenGuidePacket());

  public static OpenGuidePacket create() { return new OpenGuidePacket(); }

  public void handle(IPayloadContext ctx) {
      openGuide();
  }

  /**
   * Limited to the client distribution because it uses Minecraft and the screen classes, which a
   * dedicated server lacks.
   */
  @OnlyIn(Dist.CLIENT)
  private void openGuide() {
      Minecraft mc = Minecraft.getInstance();
      // submitAsync moves the screen change onto the client main thread, because handle does not
      // use enqueueWork.
      mc.submitAsync(() -> {
          GuideBookScreen screen = new GuideBookScreen(Component.literal("Guide"));
          mc.setScreen(screen);
      });
  }

}
