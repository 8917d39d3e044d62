// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;

public interface Component {
    Style getStyle();

    /** The text of this component alone, without siblings (translations resolved). */
    String getContentsString();

    List<Component> getSiblings();

    default String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    /**
     * Always left to right; Minecraft goes through Language.getVisualOrder, which a right-to-left
     * client language reorders.
     */
    default FormattedCharSequence getVisualOrderText() {
        List<FormattedCharSequence> parts = new ArrayList<>();
        collectText(this, Style.EMPTY, parts);
        return FormattedCharSequence.composite(parts);
    }

    private static void collectText(Component c, Style parent, List<FormattedCharSequence> parts) {
        Style style = c.getStyle().applyTo(parent);
        parts.add(FormattedCharSequence.forward(c.getContentsString(), style));
        for (Component s : c.getSiblings()) collectText(s, style, parts);
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
}
