// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.gui;

/** Fixed-width text: 6 px a character, 9 px a line. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
