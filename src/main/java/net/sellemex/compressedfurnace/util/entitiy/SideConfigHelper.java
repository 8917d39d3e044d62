package net.sellemex.compressedfurnace.util.entitiy;

import java.util.EnumMap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

/**
 * Helper class for managing and configuring the side slot types (input, output, IO, fuel)
 * for tile entities, using a mapping for slots and their configurations.
 */
public class SideConfigHelper {

    // EnumMap to store slot configurations for each side
    private final EnumMap<Direction, SlotType> sideSlotMap = new EnumMap<>(Direction.class);

    // Enum to represent slot types
    public enum SlotType {
        NONE,
        INPUT,
        OUTPUT,
        IO,
		FUEL
    }

    // Constructor to initialize default configuration
    public SideConfigHelper(Direction facing) {
        // facing is expected to be a horizontal direction, since a clockwise side is taken from it
        // for FUEL.
        initDefault(facing);
    }

    // Default slot type initialization (can be customized)
    private void initDefault(Direction facing) {
        sideSlotMap.put(Direction.UP, SlotType.INPUT);
        sideSlotMap.put(Direction.DOWN, SlotType.OUTPUT);
        // The fuel side is the clockwise neighbour of facing: facing NORTH puts FUEL on EAST.
        // Sides not set here read as NONE.
        sideSlotMap.put(facing.getClockWise(), SlotType.FUEL);
    }

    // Sets every side to NONE after a reset
    private void initDefaultAfterReset() {
        sideSlotMap.put(Direction.UP, SlotType.NONE);
        sideSlotMap.put(Direction.DOWN, SlotType.NONE);
        sideSlotMap.put(Direction.NORTH, SlotType.NONE);
        sideSlotMap.put(Direction.SOUTH, SlotType.NONE);
        sideSlotMap.put(Direction.EAST, SlotType.NONE);
        sideSlotMap.put(Direction.WEST, SlotType.NONE);
    }

    // Set slot type for a specific side
    public void setSlotType(Direction facing, SlotType type) {
        sideSlotMap.put(facing, type);
    }

    // Get slot type for a specific side
    public SlotType getSlotType(Direction facing) {
        return sideSlotMap.getOrDefault(facing, SlotType.NONE);
    }

    // Reset to default configuration
    public void resetToDefault() {
        sideSlotMap.clear();
        // Clearing and then storing NONE on every side drops the FUEL and other defaults, and
        // makes all six sides persist on save.
        initDefaultAfterReset();
    }

    // Save to NBT
    public void saveToNBT(CompoundTag tag) {
        // Saved by enum name, not ordinal, so stored data survives reordering SlotType, but the
        // index methods below do not.
        for (Direction side : sideSlotMap.keySet()) {
            tag.putString("Slot_" + side.getName(), sideSlotMap.get(side).name());
        }
    }

    // Load from NBT
    public void loadFromNBT(CompoundTag tag) {
        for (Direction side : Direction.values()) {
            // Missing keys keep the current value. An unrecognised name makes valueOf throw
            // IllegalArgumentException.
            if (tag.contains("Slot_" + side.getName())) {
                SlotType type = SlotType.valueOf(tag.getString("Slot_" + side.getName()));
                sideSlotMap.put(side, type);
            }
        }
    }

    // Convert slot type to index for indexing
    public int sideTypeToIndex(Direction direction) {
        // Index order is NONE 0, INPUT 1, OUTPUT 2, IO 3, FUEL 4.
        return getSlotType(direction).ordinal();
    }

    // Set slot type from index
    public void setSlotType(Direction facing, int value) {
        // value must be 0 to 4; anything else throws ArrayIndexOutOfBoundsException.
        SlotType type = SlotType.values()[value];
        sideSlotMap.put(facing, type);
    }

    // Cycle forward through slot types for a given side
    public void cycleSlotType(Direction facing) {
        SlotType type = sideSlotMap.getOrDefault(facing, SlotType.NONE);
        // Five types, so FUEL wraps back to NONE.
        int nextOrdinal = (type.ordinal() + 1) % SlotType.values().length;
        sideSlotMap.put(facing, SlotType.values()[nextOrdinal]);
    }

    // Cycle backward through slot types for a given side
    public void cycleReversSlotType(Direction facing) {
        SlotType type = sideSlotMap.getOrDefault(facing, SlotType.NONE);
        // Adding the length keeps the operand non-negative, since Java's % keeps the sign. NONE
        // steps back to FUEL.
        int nextOrdinal = (type.ordinal() - 1 + SlotType.values().length) % SlotType.values().length; // Reverse cycle
        sideSlotMap.put(facing, SlotType.values()[nextOrdinal]);
    }
}
