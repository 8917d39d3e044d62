/*
 * Maps a slider position between 0 and 1 to whole numbers. The constructor turns the initial value
 * into a fraction, and intValue turns the current fraction back by rounding to the nearest step.
 */
package net.sellemex.compressedfurnace.util.widgets;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * Slider over the whole numbers min..max. Its label shows the value, and every move hands the value
 * to onChange.
 */
public class ConfigSlider extends AbstractSliderButton {
    private final Component label;
    private final int min;
    private final int max;
    private final Consumer<Integer> onChange;

    public ConfigSlider(int x, int y, int width, int height, Component label, int initial, int min, int max,
            Consumer<Integer> onChange) {
        // For example, min 1, max 5 and initial 3 start the slider at 2 / 4 = 0.5.
        super(x, y, width, height, label, (initial - min) / (double) (max - min));
        this.label = label;
        this.min = min;
        this.max = max;
        this.onChange = onChange;
        // Needed so the label shows its number from the start, since the superclass was given the
        // plain label.
        this.updateMessage();
    }

    private int intValue() {
        // For example, position 0.6 over 1 to 5 gives 1 + round(2.4) = 3.
        return min + (int) Math.round(this.value * (max - min));
    }

    @Override
    protected void updateMessage() {
        this.setMessage(Component.literal(label.getString() + ": " + intValue()));
    }

    @Override
    protected void applyValue() {
        onChange.accept(intValue());
    }
}
