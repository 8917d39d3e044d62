// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
