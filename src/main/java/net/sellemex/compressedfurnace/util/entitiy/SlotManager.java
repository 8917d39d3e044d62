package net.sellemex.compressedfurnace.util.entitiy;

/**
 * Assigns input and output slot arrays based on the tier ID. Only input and output slots are configurable.
 */
public class SlotManager {

    /**
     * Assigns input and output slot arrays based on the tier ID.
     *
     * @param tierID  The tier ID (e.g., "compressed", "double_compressed").
     * @param isInput Whether to return input or output slots.
     * @return An array of slot indices for the specified tier and type.
     */
    public static int[] assignSlots(String tierID, boolean isInput) {
        // Inputs are odd and outputs even, paired by position: input 1 feeds output 2, input 3
        // feeds output 4, and so on. Slot 0 is in neither array. Each tier doubles or adds pairs:
        // 2, 4 or 6.
        return switch (tierID) {
            case "compressed" -> isInput ? new int[]{1, 3} : new int[]{2, 4};
            case "double_compressed" -> isInput ? new int[]{1, 3, 5, 7} : new int[]{2, 4, 6, 8};
            case "triple_compressed" -> isInput ? new int[]{1, 3, 5, 7, 9, 11} : new int[]{2, 4, 6, 8, 10, 12};
            // Any other tier string throws, so callers must pass one of the three IDs.
            default -> throw new IllegalStateException("Unexpected tierID: " + tierID);
        };
    }
    
    /**
     * Assigns input and output slot arrays based on the tier ID. Only input and output slots are configurable.
     *
     * @param tierID  The tier ID (e.g., "compressed", "double_compressed").
     * @param isInput Whether to return input or output slots.
     * @return An array of slot indices for the specified tier and type.
     */
    public static int[] assignPoweredSlots(String tierID, boolean isInput) {
        return switch (tierID) {
            // Same pairing as assignSlots shifted down by one: slot 0 is an input and output 1
            // pairs with it.
            case "compressed" -> isInput ? new int[]{0, 2} : new int[]{1, 3};
            case "double_compressed" -> isInput ? new int[]{0, 2, 4, 6} : new int[]{1, 3, 5, 7};
            case "triple_compressed" -> isInput ? new int[]{0, 2, 4, 6, 8, 10} : new int[]{1, 3, 5, 7, 9, 11};
            default -> throw new IllegalStateException("Unexpected tierID: " + tierID);
        };
    }
}
