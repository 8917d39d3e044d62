/*
 * Registers the command "/compressedfurnace Guide", which sends the packet from
 * OpenGuidePacket.create() to the player who ran it. Non-player sources get a failure message
 * instead.
 */
package net.sellemex.compressedfurnace.registries;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.OpenGuidePacket;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ModCommands {

  public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
    dispatcher.register(
        Commands.literal("compressedfurnace")
            .then(Commands.literal("Guide")
                .executes(ModCommands::openGuide)));
  }

  private static int openGuide(CommandContext<CommandSourceStack> context) {
    CommandSourceStack source = context.getSource();
    // Only a ServerPlayer source receives the packet; the console and command blocks fall to the
    // failure branch.
    if (source.getEntity() instanceof ServerPlayer player) {
      Messages.sendToPlayer(OpenGuidePacket.create(), player);
      source.sendSuccess(() -> Component.literal("Guide opened"), false);
    } else {
      source.sendFailure(Component.literal("You must be a player to open the guide"));
    }
    // Returns 1 in both branches, so Brigadier counts the command as successful even when it
    // failed.
    return 1;
  }
}
