/*
 * Tracks one slot's cooking progress against a total time. createWithTier scales a base time by
 * the tier's config modifier, and callers advance progress with incrementProgress, test it with
 * isComplete and clear it with resetProgress.
 */
package net.sellemex.compressedfurnace.util.entitiy;

import net.sellemex.compressedfurnace.config.Config;

/**
 * Represents the cooking state of a single item slot.
 */
public class CookingState {
    private int progress; // Current cooking progress
    private int totalTime; // Total time needed to complete the recipe

    public CookingState(int progress, int totalTime) {
        this.progress = progress;
        this.totalTime = totalTime;
    }
    
    /**
     * Progress always starts at 0; the tier only changes totalTime.
     */
    public static CookingState createWithTier(String tierID, int baseTime) {
        int adjustedTime = getCookTimeForTier(tierID, baseTime);
        return new CookingState(0, adjustedTime);
    }
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * A totalTime of 0 or less counts as complete at once.
     */
    public boolean isComplete() {
        return progress >= totalTime;
    }
    
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void resetProgress() {
        this.progress = 0; // Set progress to 0
    }

    /**
     * Progress stops at totalTime through this method, though setProgress can still store any
     * value.
     */
    public void incrementProgress() {
        if (progress < totalTime) {
            progress++;
        }
    }

    @Override
    public String toString() {
        return "CookingState{" +
                "progress=" + progress +
                ", totalTime=" + totalTime +
                '}';
    }
    
    /**
     * The scaled time is truncated to int: base 200 with modifier 0.75 gives 150, with 0.333 gives
     * 66. Any other tier keeps the base time.
     */
    private static int getCookTimeForTier(String tierID, int defaultCookTime) {
        return switch (tierID) {
            case "compressed" -> (int) (defaultCookTime * Config.compressedCookTimeModifier.get());
            case "double_compressed" -> (int) (defaultCookTime * Config.doubleCompressedCookTimeModifier.get());
            case "triple_compressed" -> (int) (defaultCookTime * Config.tripleCompressedCookTimeModifier.get());
            default -> defaultCookTime;
        };
    }
}
