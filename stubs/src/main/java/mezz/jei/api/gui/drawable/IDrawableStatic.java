// Stand-in for JEI: not the mod's own code.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
