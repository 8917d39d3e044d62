// Stand-in for JEI: not the mod's own code.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
