/*
 * Registers every custom payload on one channel namespace and wraps the two send directions.
 * Server-bound payloads are the button and side-configuration requests, and client-bound ones
 * carry slot suggestions and the guide screen. Each registration pairs a payload type with its
 * codec and a handler that only calls the payload's own handle method, so the behaviour lives in
 * the payload records.
 */
package net.sellemex.compressedfurnace.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers network packets.
 *
 */
public class Messages {

  /**
   * Payload registrar.
   */
  @SubscribeEvent
  public static void onRegisterPayloadHandler(final RegisterPayloadHandlersEvent event) {
    // optional() lets a connection go ahead when the other side has not registered these payloads,
    // instead of refusing it.
    final PayloadRegistrar registrar = event.registrar("compressedfurnace").versioned("1.0").optional();
    // TO SERVER                        KEY                   CODEC                 HANDLER METHOD
    registrar.playToServer(AutoSplitToggleButton.TYPE,   AutoSplitToggleButton.CODEC,   (payload, context) -> payload.handle(context));
    // A payload that is sent but never registered here cannot be decoded by the receiver, so each
    // new payload needs its own line in the matching direction.
    registrar.playToServer(XPButton.TYPE,                XPButton.CODEC,                (payload, context) -> payload.handle(context));
    registrar.playToServer(AutoExport.TYPE,              AutoExport.CODEC,              (payload, context) -> payload.handle(context));
    registrar.playToServer(SetSideIO.TYPE,               SetSideIO.CODEC,               (payload, context) -> payload.handle(context));
    registrar.playToServer(SetSideIOReverse.TYPE,        SetSideIOReverse.CODEC,        (payload, context) -> payload.handle(context));

    // TO CLIENT
    registrar.playToClient(SlotSuggetions.TYPE,          SlotSuggetions.CODEC,          (payload, context) -> payload.handle(context));
    // Its handler opens a screen, so only a client takes it.
    registrar.playToClient(OpenGuidePacket.TYPE,         OpenGuidePacket.CODEC,         (payload, context) -> payload.handle(context));
  }

  /**
   * Sends a message to the server.
   */
  public static <MSG extends CustomPacketPayload> void sendToServer(final MSG message) {
      PacketDistributor.sendToServer(message);
  }

  /**
   * Sends a message to a player.
   */
  public static <MSG extends CustomPacketPayload> void sendToPlayer(final MSG message, final ServerPlayer player) {
      // PacketDistributor takes the player first, so the arguments run in the opposite order to
      // this method's parameters.
      PacketDistributor.sendToPlayer(player, message);
  }
}
