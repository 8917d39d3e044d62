// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import javax.annotation.Nullable;

public final class TextColor {
    private final int value;
    @Nullable private final String name;

    private TextColor(int value, @Nullable String name) { this.value = value & 0xFFFFFF; this.name = name; }

    @Nullable
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        // A new instance each call, unlike Minecraft's cached one per color format.
        return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null;
    }

    public String serialize() { return name != null ? name : String.format("#%06X", value); }

    @Override public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return serialize(); }
}
