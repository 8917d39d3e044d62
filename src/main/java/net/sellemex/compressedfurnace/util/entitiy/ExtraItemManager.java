package net.sellemex.compressedfurnace.util.entitiy;

import java.util.HashMap;
import java.util.Map;

import net.sellemex.compressedfurnace.config.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Manages extra items granted when smelting.
 */
public class ExtraItemManager {

	private final Map<Integer, Integer> smeltedItemCountBySlot = new HashMap<>();
	private final Map<Integer, Item> lastSmeltedItemBySlot = new HashMap<>();

	/**
	 * Each configured chance is an independent roll that adds one item. For example, chances [0.5,
	 * 0.25] add 0 to 2 items. Math.random is in [0, 1), so 1.0 always adds an item and 0.0 never
	 * does. Unknown tiers make no rolls.
	 */
	public static void extraItemChance(String tierID, ItemStack resultStack) {
		// Load chance values based on tierID
		double[] chances = getChancesForTier(tierID);

		for (double chance : chances) {
			if (Math.random() < chance) {
				resultStack.grow(1); // Grant an extra item based on chance
			}
		}
	}

	/**
	 * A new array is built from the config on every call, so config changes apply to the next
	 * smelt.
	 */
	private static double[] getChancesForTier(String tierID) {
		// Fetch chance values from config based on tier
		return switch (tierID) {
		case "compressed" -> Config.compressedChances.get().stream().mapToDouble(Double::doubleValue).toArray();
		case "double_compressed" -> Config.doubleCompressedChances.get().stream().mapToDouble(Double::doubleValue).toArray();
		case "triple_compressed" -> Config.tripleCompressedChances.get().stream().mapToDouble(Double::doubleValue).toArray();
		default -> new double[0]; // No chances for unknown tiers
		};
	}
	
    /**
     * Updates the smelted item for a given slot, resetting count if the item changes.
     */
    public void updateSmeltedItem(int inputSlot, Item currentItem) {
        Item lastSmeltedItem = lastSmeltedItemBySlot.get(inputSlot);
        // Switching to a different item restarts the count for that slot.
        if (lastSmeltedItem == null || !lastSmeltedItem.equals(currentItem)) {
            smeltedItemCountBySlot.put(inputSlot, 0);
            lastSmeltedItemBySlot.put(inputSlot, currentItem);
        }
    }

    /**
     * Checks if an extra item should be granted based on tier and slot.
     */
    public boolean shouldGrantExtraItem(String tierID, int inputSlot) {
    	boolean allowed = false;

        // Increment count of smelted items
        int smeltedCount = smeltedItemCountBySlot.getOrDefault(inputSlot, 0) + 1;
        smeltedItemCountBySlot.put(inputSlot, smeltedCount);

        // Get the threshold for the tier
        int threshold = getThresholdForTier(tierID);

        // Because allowed is false, this always returns false and the modulo is never evaluated.
        return allowed && (smeltedCount % threshold == 0);
    }

    /**
     * Gets the threshold for granting extra items based on the tier.
     */
    private static int getThresholdForTier(String tierID) {
        return switch (tierID) {
            case "compressed" -> 0;
            case "double_compressed" -> 0;
            case "triple_compressed" -> 0;
            default -> 0;
        };
    }

    /**
     * Grants extra items and resets the counter.
     */
    public void grantExtraItem(Level level, BlockPos pos, int inputSlot, int outputSlot, int maxStackSize, ItemStack resultStack, ItemStack[] inventory) {
        ItemStack outputStack = inventory[outputSlot];

        // This also grows the caller's resultStack by one before the copy is stored in the array.
        if (outputStack.isEmpty()) {
            resultStack.grow(1);
            inventory[outputSlot] = resultStack.copy();
        } else if (ItemStack.isSameItemSameComponents(outputStack, resultStack)) {
            int newCount = outputStack.getCount() + 1;
            if (newCount <= maxStackSize) {
                outputStack.grow(1);
            } else {
                outputStack.setCount(maxStackSize);
            }
        } else {
            // When the output holds a different item, the stack is dropped as an entity at the
            // block's minimum corner instead.
            level.addFreshEntity(new ItemEntity(level, pos.getX(), pos.getY(), pos.getZ(), resultStack.copy()));
        }

        // Reset the counter after granting the item
        smeltedItemCountBySlot.put(inputSlot, 0);
    }
}
