/*
 * Fixed lists of chances, one list per compression tier, where each tier adds a value double the
 * last.
 */
package net.sellemex.compressedfurnace.util.entitiy;

public enum TierChance {
    COMPRESSED(0.125),
    DOUBLE_COMPRESSED(0.125,0.25),
    TRIPLE_COMPRESSED(0.125,0.25,0.5)
    ;

    private final double[] chance;

    private TierChance(double...chance){

        this.chance = chance;
    }

    /**
     * The array length matches the tier: one, two or three entries.
     */
    public double[] getChance() {
        return this.chance;
    }
}
