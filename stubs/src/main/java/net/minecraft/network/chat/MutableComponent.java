// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A literal text or a translation key with arguments, plus a style and appended siblings. */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text; this.key = key; this.args = args;
    }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override public String getContentsString() {
        if (text != null) return text;
        Language lang = Language.getInstance();
        String pattern = lang.getOrDefault(key);
        // With no arguments the pattern is returned raw, so %% stays doubled. Minecraft still
        // parses the pattern and prints a single %.
        if (args.length == 0) return pattern;
        try {
            StringBuilder sb = new StringBuilder();
            Matcher m = FORMAT.matcher(pattern);
            int pos = 0, next = 0;
            while (m.find()) {
                sb.append(pattern, pos, m.start());
                if (m.group(2).equals("%")) sb.append('%');
                else if (m.group(2).equals("s")) {
                    int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    Object a = args[i];
                    // Component arguments are flattened to plain text, so their own styles are
                    // lost in getVisualOrderText. Minecraft keeps them as separately styled parts.
                    sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
                } else throw new IllegalArgumentException("Unsupported format: " + m.group());
                pos = m.end();
            }
            return sb.append(pattern.substring(pos)).toString();
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    public MutableComponent setStyle(Style style) { this.style = style; return this; }

    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }

    @Override public String toString() {
        return (text != null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}")
                + (style.isEmpty() ? "" : "[style=" + style + "]") + (siblings.isEmpty() ? "" : "[siblings=" + siblings + "]");
    }
}
