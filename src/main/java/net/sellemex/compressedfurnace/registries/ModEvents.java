/*
 * Listens on the game event bus for the "compressedfurnace" mod and, on each
 * RegisterCommandsEvent, passes the command dispatcher to ModCommands to add the mod's command.
 */
package net.sellemex.compressedfurnace.registries;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "compressedfurnace", bus = EventBusSubscriber.Bus.GAME)
public class ModEvents {

  @SubscribeEvent
  public static void onRegCommands(RegisterCommandsEvent event) {
    ModCommands.registerCommands(event.getDispatcher());
  }

}
