// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Records each draw call in {@link #calls} instead of drawing. Kinds and args: blit [texture, x, y, u, v, w, h],
 * text [string, x, y, color], fill [x1, y1, x2, y2, color], item [stack, x, y], decorations [stack, x, y],
 * tooltip [List of line strings, x, y]. Coordinates are as passed (the pose is not applied).
 */
public class GuiGraphics {
    public record DrawCall(String kind, List<Object> args) {
    }

    public final List<DrawCall> calls = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    private void record(String kind, Object... args) {
        calls.add(new DrawCall(kind, Arrays.asList(args)));
    }

    public PoseStack pose() {
        return pose;
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", texture, x, y, u, v, width, height);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        record("text", text, x, y, color);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item", stack, x, y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        record("decorations", stack, x, y);
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        record("tooltip", List.of(stack.getHoverName().getString()), x, y);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        record("tooltip", List.of(text.getString()), x, y);
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> lines, ClientTooltipPositioner positioner, int x, int y) {
        List<String> texts = new ArrayList<>();
        for (FormattedCharSequence line : lines) {
            StringBuilder sb = new StringBuilder();
            line.accept((index, style, codePoint) -> {
                sb.appendCodePoint(codePoint);
                return true;
            });
            texts.add(sb.toString());
        }
        record("tooltip", texts, x, y);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
    }

    public void disableScissor() {
    }
}
