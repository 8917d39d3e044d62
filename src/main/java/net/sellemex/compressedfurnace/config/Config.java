/*
 * Builds a NeoForge ModConfigSpec that holds per-tier settings for three tiers: compressed, double
 * compressed and triple compressed. A static initializer runs four section methods in a fixed
 * order. Each method pushes named categories onto one shared builder, defines bounded values and
 * stores the returned handles in public static fields. Only after all four have run is the builder
 * turned into SPEC. Other code reads settings through those handles, and the class also subscribes
 * to config events on the mod bus.
 */
package net.sellemex.compressedfurnace.config;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "compressedfurnace", bus = EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * One builder is shared by every section method. push and pop move a cursor through nested
     * category names, and each define call places its key at the current path, so the order of
     * calls decides where every value lands.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    
    /**
     * Handles for the compressed tier. They are assigned inside the static initializer, so class
     * initialization sets them before any other class can read them.
     */
    public static ModConfigSpec.IntValue compressedEnergyPerTick;
    public static ModConfigSpec.IntValue compressedEnergyCapacity;
    public static ModConfigSpec.IntValue compressedMaxTransferRate;
    public static ModConfigSpec.IntValue compressedItemTransferRate;
    public static ModConfigSpec.IntValue compressedItemPoweredTransferRate;
    public static ModConfigSpec.IntValue compressedAutoItemDelay;
    public static ModConfigSpec.IntValue compressedPoweredAutoItemDelay;
    
    /**
     * Handles for the double compressed tier, with the same layout as the compressed group.
     * Defaults rise with the tier: for example, item transfer rate goes 1, 2, 4 and powered rate
     * goes 2, 4, 8 across the three tiers.
     */
    public static ModConfigSpec.IntValue doubleCompressedEnergyPerTick;
    public static ModConfigSpec.IntValue doubleCompressedEnergyCapacity;
    public static ModConfigSpec.IntValue doubleCompressedMaxTransferRate;
    public static ModConfigSpec.IntValue doubleCompressedItemTransferRate;
    public static ModConfigSpec.IntValue doubleCompressedItemPoweredTransferRate;
    public static ModConfigSpec.IntValue doubleCompressedAutoItemDelay;
    public static ModConfigSpec.IntValue doubleCompressedPoweredAutoItemDelay;
    
    /**
     * Handles for the triple compressed tier. Defaults continue the pattern: the auto export delay
     * falls 60, 40, 20 ticks, which is 3, 2 and 1 second at 20 ticks per second.
     */
    public static ModConfigSpec.IntValue tripleCompressedEnergyPerTick;
    public static ModConfigSpec.IntValue tripleCompressedEnergyCapacity;
    public static ModConfigSpec.IntValue tripleCompressedMaxTransferRate;
    public static ModConfigSpec.IntValue tripleCompressedItemTransferRate;
    public static ModConfigSpec.IntValue tripleCompressedItemPoweredTransferRate;
    public static ModConfigSpec.IntValue tripleCompressedAutoItemDelay;
    public static ModConfigSpec.IntValue tripleCompressedPoweredAutoItemDelay;

    /**
     * Cooking and fuel modifiers are doubles rather than ints. cookinAndFuel bounds them to
     * 0.01–10.0 for cooking and 0.1–10.0 for fuel.
     */
    public static ModConfigSpec.DoubleValue compressedCookTimeModifier;
    public static ModConfigSpec.DoubleValue compressedFuelMultiplier;

    public static ModConfigSpec.DoubleValue doubleCompressedCookTimeModifier;
    public static ModConfigSpec.DoubleValue doubleCompressedFuelMultiplier;

    public static ModConfigSpec.DoubleValue tripleCompressedCookTimeModifier;
    public static ModConfigSpec.DoubleValue tripleCompressedFuelMultiplier;

    /**
     * Per-tier chance lists. The defaults have one, two and three entries (0.125; then 0.125,
     * 0.25; then 0.125, 0.25, 0.5), so the list grows by one element per tier.
     */
    public static ModConfigSpec.ConfigValue<List<? extends Double>> compressedChances;
    public static ModConfigSpec.ConfigValue<List<? extends Double>> doubleCompressedChances;
    public static ModConfigSpec.ConfigValue<List<? extends Double>> tripleCompressedChances;
    
    /**
     * Lava tank capacities, defined in the generator category with a floor of 100 rather than 1.
     */
    public static ModConfigSpec.IntValue compressedLavaTankCapacity;
    public static ModConfigSpec.IntValue doubleCompressedLavaTankCapacity;
    public static ModConfigSpec.IntValue tripleCompressedLavaTankCapacity;

    /**
     * The finished spec, final and assigned once at the end of the static block after every define
     * call, so every value declared above is included in it.
     */
    public static final ModConfigSpec SPEC;

    static {
        // The call order sets the order of categories in the spec: energy and generator first,
        // then cooking, fuel, auto_export and extra_items last.
        Config.energy();
        Config.cookinAndFuel();
        Config.autoExport();
        Config.extraItems();

        // build() runs only after every section has popped back to the top level.
        SPEC = BUILDER.build();
    }

    /**
     * Defines lists at extra_items.<tier>.<name>. The validator obj instanceof Double accepts an
     * element only if it is a Double instance, so a list holding any other element type fails
     * validation.
     */
    static void extraItems(){
        BUILDER.comment("Extra Items List").push("extra_items");
        BUILDER.comment("Compressed Tier Settings").push("compressed");

            // The compressed tier defaults to a single 0.125 entry.
            compressedChances = BUILDER.comment("Chance list for extra items in compressed tier.")
                    .defineList("compressedChances", List.of(0.125d), obj -> obj instanceof Double);
            
        BUILDER.pop();
        
        BUILDER.comment("Double Compressed Tier Settings").push("doubleCompressed");

            doubleCompressedChances = BUILDER.comment("Chance list for extra items in double compressed tier.")
                    .defineList("doubleCompressedChances", List.of(0.125d, 0.25d), obj -> obj instanceof Double);
            
        BUILDER.pop();
        
        BUILDER.comment("Triple Compressed Tier Settings").push("tripleCompressed");

            tripleCompressedChances = BUILDER.comment("Chance list for extra items in triple compressed tier.")
                    .defineList("tripleCompressedChances", List.of(0.125d, 0.25d, 0.5d), obj -> obj instanceof Double);
            
        // pop(2) closes both tripleCompressed and extra_items in one step, matching the two pushes
        // still open. The earlier tiers use pop() because only their tier level needs closing.
        BUILDER.pop(2);
    }

    /**
     * Defines auto_export.<tier> values: a plain and a powered transfer rate, and a plain and a
     * powered delay. In every tier the powered defaults are faster, with twice the rate and a
     * shorter delay (e.g. 60 vs 40 ticks).
     */
    static void autoExport() {
        BUILDER.comment("Auto Export Configuration").push("auto_export");
        BUILDER.comment("Compressed Tier Settings").push("compressed");
        
            compressedItemTransferRate = BUILDER.comment("Item transfer rate for compressed tier furnaces.")
                    .defineInRange("compressedItemTransferRate", 1, 1, Integer.MAX_VALUE);
                    
            compressedItemPoweredTransferRate = BUILDER.comment("Item transfer rate for compressed tier powered furnaces.")
                    .defineInRange("compressedItemPoweredTransferRate", 2, 1, Integer.MAX_VALUE);

            // The delay is counted in ticks and must be at least 1. The default 60 is 3 seconds at
            // 20 ticks per second.
            compressedAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedAutoItemDelay", 60, 1, Integer.MAX_VALUE);

            compressedPoweredAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier powered furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedPoweredAutoItemDelay", 40, 1, Integer.MAX_VALUE);

        BUILDER.pop();

        BUILDER.comment("Double Compressed Tier Settings").push("doubleCompressed");

            // Keys here reuse the compressed* names but stay distinct because the full path
            // includes the pushed tier. For example,
            // auto_export.doubleCompressed.compressedItemTransferRate differs from
            // auto_export.compressed.compressedItemTransferRate.
            doubleCompressedItemTransferRate = BUILDER.comment("Item transfer rate for compressed tier furnaces.")
                    .defineInRange("compressedItemTransferRate", 2, 1, Integer.MAX_VALUE);
                    
            doubleCompressedItemPoweredTransferRate = BUILDER.comment("Item transfer rate for compressed tier powered furnaces.")
                    .defineInRange("compressedItemPoweredTransferRate", 4, 1, Integer.MAX_VALUE);

            doubleCompressedAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedAutoItemDelay", 40, 1, Integer.MAX_VALUE);

            doubleCompressedPoweredAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier powered furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedPoweredAutoItemDelay", 20, 1, Integer.MAX_VALUE);

        BUILDER.pop();

        BUILDER.comment("Triple Compressed Tier Settings").push("tripleCompressed");

            tripleCompressedItemTransferRate = BUILDER.comment("Item transfer rate for compressed tier furnaces.")
                    .defineInRange("compressedItemTransferRate", 4, 1, Integer.MAX_VALUE);
                    
            tripleCompressedItemPoweredTransferRate = BUILDER.comment("Item transfer rate for compressed tier powered furnaces.")
                    .defineInRange("compressedItemPoweredTransferRate", 8, 1, Integer.MAX_VALUE);

            tripleCompressedAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedAutoItemDelay", 20, 1, Integer.MAX_VALUE);

            tripleCompressedPoweredAutoItemDelay = BUILDER.comment("Auto export delay (ticks) for compressed tier powered furnaces (20 ticks = 1 second).")
                    .defineInRange("compressedPoweredAutoItemDelay", 10, 1, Integer.MAX_VALUE);

        // As in extra_items, this double pop closes tripleCompressed and auto_export together.
        BUILDER.pop(2);
    }

    /**
     * Defines two flat categories, cooking and fuel. Each holds all three tiers directly under
     * tier-prefixed keys, with no nested category per tier.
     */
    static void cookinAndFuel() {
        BUILDER.comment("Cooking Time Modifiers").push("cooking");
            // Per its description, the value scales cooking time, so a value below 1 cooks faster.
            // 0.9 is 10% faster and 0.6 is 40% faster; values above 1, up to 10.0, are also
            // allowed.
            compressedCookTimeModifier = BUILDER.comment("Cooking time modifier for compressed tier (e.g., 0.9 for 10% faster cooking).")
                    .defineInRange("compressedCookTimeModifier", 0.9, 0.01, 10.0);

            doubleCompressedCookTimeModifier = BUILDER.comment("Cooking time modifier for double compressed tier (e.g., 0.8 for 20% faster cooking).")
                    .defineInRange("doubleCompressedCookTimeModifier", 0.8, 0.01, 10.0);

            tripleCompressedCookTimeModifier = BUILDER.comment("Cooking time modifier for triple compressed tier (e.g., 0.6 for 40% faster cooking).")
                    .defineInRange("tripleCompressedCookTimeModifier", 0.6, 0.01, 10.0);
        // pop(1) closes only cooking, because no tier level was pushed in this category.
        BUILDER.pop(1);

        BUILDER.comment("Fuel Efficiency Multipliers").push("fuel");
            // Defaults of 1.5, 2.0 and 2.5 rise by 0.5 per tier; the range allows 0.1 to 10.0.
            compressedFuelMultiplier = BUILDER.comment("Fuel efficiency multiplier for compressed tier furnaces (e.g., 1.5 means burn time is 1.5x more efficient).")
                    .defineInRange("compressedFuelMultiplier", 1.5, 0.1, 10.0);
            
            doubleCompressedFuelMultiplier = BUILDER.comment("Fuel efficiency multiplier for double compressed tier furnaces (e.g., 2.0 means burn time is 2x more efficient).")
                    .defineInRange("doubleCompressedFuelMultiplier", 2.0, 0.1, 10.0);
                    
            tripleCompressedFuelMultiplier = BUILDER.comment("Fuel efficiency multiplier for triple compressed tier furnaces (e.g., 2.5 means burn time is 2.5x more efficient).")
                    .defineInRange("tripleCompressedFuelMultiplier", 2.5, 0.1, 10.0);
        BUILDER.pop(1);
    }

    /**
     * Fills two top-level categories. energy holds capacity and max transfer rate per tier, and
     * generator holds energy per tick and lava tank capacity per tier. Both nest a category per
     * tier and use tier-prefixed keys.
     */
    static void energy() {
        BUILDER.comment("Energy Capacity and TransferRate Configuration").push("energy");
            BUILDER.comment("Compressed Tier Settings").push("compressed");
            
                // Capacity and transfer rate must each be at least 1. The defaults are 5000/500,
                // 20000/1000 and 200000/2000 across the three tiers.
                compressedEnergyCapacity = BUILDER.comment("Energy capacity for compressed tiers.")
                        .defineInRange("compressedEnergyCapacity", 5000, 1, Integer.MAX_VALUE);
                
                compressedMaxTransferRate = BUILDER.comment("Max energy transfer rate (FE/t) for compressed tiers.")
                        .defineInRange("compressedMaxTransferRate", 500, 1, Integer.MAX_VALUE);
                        
            BUILDER.pop();
        
            BUILDER.comment("Double Compressed").push("doubleCompressed");
            
                doubleCompressedEnergyCapacity = BUILDER.comment("Energy capacity for double compressed tier generators.")
                        .defineInRange("doubleCompressedEnergyCapacity", 20000, 1, Integer.MAX_VALUE);
                
                doubleCompressedMaxTransferRate = BUILDER.comment("Max energy transfer rate (FE/t) for double compressed tier generators.")
                        .defineInRange("doubleCompressedMaxTransferRate", 1000, 1, Integer.MAX_VALUE);

            BUILDER.pop();
        
            BUILDER.comment("Triple Compressed").push("tripleCompressed");
            
                tripleCompressedEnergyCapacity = BUILDER.comment("Energy capacity for triple compressed tier generators.")
                        .defineInRange("tripleCompressedEnergyCapacity", 200000, 1, Integer.MAX_VALUE);
                
                tripleCompressedMaxTransferRate = BUILDER.comment("Max energy transfer rate (FE/t) for triple compressed tier generators.")
                        .defineInRange("tripleCompressedMaxTransferRate", 2000, 1, Integer.MAX_VALUE);
                        
            // pop(2) returns to the top level, so the generator category that follows is a sibling
            // of energy rather than nested inside it.
            BUILDER.pop(2);

        BUILDER.comment("Generator Configuration").push("generator");
            BUILDER.comment("Compressed Tier Settings").push("compressed");
            
                // The default output is 10 per tick, and the tiers that follow default to 40 and
                // 80.
                compressedEnergyPerTick = BUILDER.comment("Energy produced per tick by compressed tier generators.")
                        .defineInRange("compressedEnergyPerTick", 10, 1, Integer.MAX_VALUE);
                
                // The minimum is 100 instead of 1. The defaults are 5000, 10000 and 200000 across
                // the tiers.
                compressedLavaTankCapacity = BUILDER.comment("Lava tank capacity for compressed tier generators.")
                        .defineInRange("compressedLavaTankCapacity", 5000, 100, Integer.MAX_VALUE);
                        
            BUILDER.pop();
            
            BUILDER.comment("Double Compressed Tier Settings").push("doubleCompressed");
            
                doubleCompressedEnergyPerTick = BUILDER.comment("Energy produced per tick by double compressed tier generators.")
                        .defineInRange("doubleCompressedEnergyPerTick", 40, 1, Integer.MAX_VALUE);
                
                doubleCompressedLavaTankCapacity = BUILDER.comment("Lava tank capacity for double compressed tier generators.")
                        .defineInRange("doubleCompressedLavaTankCapacity", 10000, 100, Integer.MAX_VALUE);
                        
            BUILDER.pop();
        
            BUILDER.comment("Triple Compressed Tier Settings").push("tripleCompressed");

                tripleCompressedEnergyPerTick = BUILDER.comment("Energy produced per tick by triple compressed tier generators.")
                        .defineInRange("tripleCompressedEnergyPerTick", 80, 1, Integer.MAX_VALUE);
                
                tripleCompressedLavaTankCapacity = BUILDER.comment("Lava tank capacity for triple compressed tier generators.")
                        .defineInRange("tripleCompressedLavaTankCapacity", 200000, 100, Integer.MAX_VALUE);

            // Closes tripleCompressed and generator, leaving the builder at the top level for
            // cookinAndFuel, which runs next.
            BUILDER.pop(2);
    }

    /**
     * Receives each ModConfigEvent through the mod-bus subscription. The body takes no action, so
     * nothing is cached here and readers go through the static handles.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {

    }
}
