// Stand-in for FML: not the mod's own code.
package net.neoforged.fml.event;

/** Marker of the events posted on a mod's own bus. */
public interface IModBusEvent {
}
