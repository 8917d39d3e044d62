// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** The vanilla blocks that the mod names, registered under minecraft:<id> (their items come from Items). */
public class Blocks {
    /**
     * Each block here is a plain Block built from bare Properties.of(), unlike vanilla, where
     * blocks differ in strength, sound and other properties.
     */
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block GRANITE = register("granite", new Block(Properties.of()));
    public static final Block DIORITE = register("diorite", new Block(Properties.of()));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of()));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of()));
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", new Block(Properties.of()));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(Properties.of()));
    public static final Block BIRCH_PLANKS = register("birch_planks", new Block(Properties.of()));
    public static final Block SAND = register("sand", new Block(Properties.of()));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of()));
    public static final Block GOLD_ORE = register("gold_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new Block(Properties.of()));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(Properties.of()));
    public static final Block COAL_ORE = register("coal_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new Block(Properties.of()));
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block(Properties.of()));
    public static final Block LAPIS_ORE = register("lapis_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of()));
    public static final Block SANDSTONE = register("sandstone", new Block(Properties.of()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of()));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(Properties.of()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of()));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block(Properties.of()));
    /**
     * This is a plain Block here, without the facing and lit state properties of vanilla's furnace
     * class.
     */
    public static final Block FURNACE = register("furnace", new Block(furnaceLike()));
    public static final Block REDSTONE_ORE = register("redstone_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", new Block(Properties.of()));
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block(Properties.of()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(Properties.of()));
    public static final Block EMERALD_ORE = register("emerald_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new Block(Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()));
    public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", new Block(Properties.of()));
    /**
     * The stairs and slab are plain Blocks here, with none of the facing, half, shape, type or
     * waterlogged properties their vanilla classes define.
     */
    public static final Block PRISMARINE_STAIRS = register("prismarine_stairs", new Block(Properties.of()));
    public static final Block PRISMARINE_BRICK_STAIRS = register("prismarine_brick_stairs", new Block(Properties.of()));
    public static final Block PRISMARINE_SLAB = register("prismarine_slab", new Block(Properties.of()));
    public static final Block COAL_BLOCK = register("coal_block", new Block(Properties.of()));
    public static final Block BLAST_FURNACE = register("blast_furnace", new Block(furnaceLike()));
    /**
     * Both cauldrons are plain Blocks here. Vanilla gives them their own classes, with behaviour
     * for buckets and for entities inside.
     */
    public static final Block CAULDRON = register("cauldron", new Block(Properties.of()));
    public static final Block LAVA_CAULDRON = register("lava_cauldron", new Block(Properties.of()));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(Properties.of()));
    public static final Block HONEYCOMB_BLOCK = register("honeycomb_block", new Block(Properties.of()));
    public static final Block COPPER_ORE = register("copper_ore", new Block(Properties.of()));
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", new Block(Properties.of()));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(Properties.of()));
    public static final Block RAW_IRON_BLOCK = register("raw_iron_block", new Block(Properties.of()));
    public static final Block RAW_COPPER_BLOCK = register("raw_copper_block", new Block(Properties.of()));
    public static final Block RAW_GOLD_BLOCK = register("raw_gold_block", new Block(Properties.of()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(Properties.of()));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(Properties.of()));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(Properties.of()));

    private static Properties furnaceLike() {
        return Properties.of().lightLevel(s -> s.hasProperty(BlockStateProperties.LIT) && s.getValue(BlockStateProperties.LIT) ? 13 : 0);
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
