// Stand-in for FML: not the mod's own code.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;

// Not abstract: the bus refuses listeners on abstract event types, and mods listen on this base type.
public class ModConfigEvent extends Event implements IModBusEvent {
    ModConfigEvent(ModConfig config) { }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) { super(config); }
    }
}
