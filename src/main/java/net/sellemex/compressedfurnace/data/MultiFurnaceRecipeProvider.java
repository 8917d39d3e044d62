/*
 * Generates the mod's recipe data at data-generation time. It writes shaped crafting recipes for
 * three tiers each of furnaces, crushers and blast furnaces, plus their powered variants and the
 * generators those variants need. It also writes crusher recipes that break ores, stone and blocks
 * into smaller items, and smelting-plus-blasting pairs for a few raw materials. buildRecipes is
 * the only entry point: it calls group methods, each of which passes the shared RecipeOutput to
 * small helpers. Each helper builds one recipe and saves it under the "compressedfurnace"
 * namespace with an explicit path, so every name or suffix passed in must be unique.
 */
package net.sellemex.compressedfurnace.data;

import java.util.concurrent.CompletableFuture;

import net.sellemex.compressedfurnace.recipes.CrusherRecipeBuilder;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipeBuilder;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Recipe provider for this mod; all recipe-producing methods are private and are reached only
 * through buildRecipes.
 */
public class MultiFurnaceRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Passes the pack output and the registry lookup future straight to RecipeProvider, which uses
     * them when it runs and calls buildRecipes.
     */
    public MultiFurnaceRecipeProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pRegistries) {
        super(pOutput, pRegistries);
    }

    @Override
    protected void buildRecipes(RecipeOutput pRecipeOutput) {
        // Each group writes independent recipes that refer to items only, not to other recipes, so
        // the call order changes only the order recipes are emitted, not their content.
        crusherRecipes(pRecipeOutput);
        blockRecipes(pRecipeOutput);
        itemRecipes(pRecipeOutput);
        smeltingItemRecipes(pRecipeOutput);
        generatorRecipes(pRecipeOutput);
    }

    /**
     * Builds the block crafting chain. Each higher tier uses the previous tier's block as its
     * ingredient, and the deferred holders passed via .get() must already be registered when data
     * generation runs.
     */
    private void blockRecipes(RecipeOutput pRecipeOutput) {
        addT1Fueled(pRecipeOutput, MultiFurnaceTieredItems.COMPRESSED_FURNACE, Items.COBBLESTONE, Items.FURNACE, Items.COBBLESTONE, "compressed_furnace");
        // Tier 2 furnace has the tier 1 compressed furnace as its centre. The false flag keeps
        // plain furnaces in the side slots.
        addT2Fueled(pRecipeOutput, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE, Items.COBBLESTONE, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(), "double_compressed_furnace", false);
        addT3Fueled(pRecipeOutput, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE, Items.COBBLESTONE, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get(), "triple_compressed_furnace", false);
        // The tier 1 crusher reuses the fueled layout with flint top and bottom, iron ingot sides
        // and a compressed furnace in the centre, so a furnace must be crafted before any crusher.
        addT1Fueled(pRecipeOutput, MultiFurnaceTieredItems.COMPRESSED_CRUSHER, Items.FLINT, Items.IRON_INGOT, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(), "compressed_crusher");
        addT2Fueled(pRecipeOutput, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER, Items.FLINT, MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get(), "double_compressed_crusher", false);
        addT3Fueled(pRecipeOutput, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER, Items.FLINT, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get(), "triple_compressed_crusher", false);
        addT1Fueled(pRecipeOutput, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE, Items.COBBLESTONE, Items.BLAST_FURNACE, Items.COBBLESTONE, "compressed_blast_furnace");
        // Passing true swaps the side slots from furnaces to blast furnaces for the blast-furnace
        // line.
        addT2Fueled(pRecipeOutput, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE, Items.COBBLESTONE, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get(), "double_compressed_blast_furnace", true);
        addT3Fueled(pRecipeOutput, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE, Items.COBBLESTONE, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get(), "triple_compressed_blast_furnace", true);
        // Powered variants take the holder itself, not .get(), because addPowered resolves it.
        // Tier 2 and 3 powered blocks upgrade the previous powered tier rather than the fueled
        // block of the same tier.
        addT1Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE, MultiFurnaceTieredItems.COMPRESSED_FURNACE, "powered_compressed_furnace");
        addT2Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE, "powered_double_compressed_furnace");
        addT3Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE, "powered_triple_compressed_furnace");
        addT1Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER, MultiFurnaceTieredItems.COMPRESSED_CRUSHER, "powered_compressed_crusher");
        addT2Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER, "powered_double_compressed_crusher");
        addT3Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER, "powered_triple_compressed_crusher");
        addT1Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE, "powered_compressed_blast_furnace");
        addT2Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE, "powered_double_compressed_blast_furnace");
        addT3Powered(pRecipeOutput, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE, "powered_triple_compressed_blast_furnace");
        // Generator recipes are declared here too because the powered recipes above use generators
        // as ingredients.
        addT1Gen(pRecipeOutput);
        addT2Gen(pRecipeOutput);
        addT3Gen(pRecipeOutput);
    }

    private void itemRecipes(RecipeOutput pRecipeOutput) {
    }
    /**
     * Each entry gives the input, the result item, the result count and the id suffix. For
     * example, stone yields 1 cobblestone under the id
     * compressedfurnace:crusher/crushed_stone_to_cobble.
     */
    private void crusherRecipes(RecipeOutput pRecipeOutput) {
        addCrusherItemRecipe(Items.IRON_ORE, Items.RAW_IRON, 2, "iron", pRecipeOutput);
        addCrusherItemRecipe(Items.GOLD_ORE, Items.RAW_GOLD, 2, "gold", pRecipeOutput);
        addCrusherItemRecipe(Items.COAL_ORE, Items.COAL, 2, "coal", pRecipeOutput);
        addCrusherItemRecipe(Items.DIAMOND_ORE, Items.DIAMOND, 2, "diamond", pRecipeOutput);
        addCrusherItemRecipe(Items.EMERALD_ORE, Items.EMERALD, 2, "emerald", pRecipeOutput);
        addCrusherItemRecipe(Items.LAPIS_ORE, Items.LAPIS_LAZULI, 4, "lapis", pRecipeOutput);
        addCrusherItemRecipe(Items.REDSTONE_ORE, Items.REDSTONE, 4, "redstone", pRecipeOutput);
        addCrusherItemRecipe(Items.NETHER_QUARTZ_ORE, Items.QUARTZ, 4, "quartz", pRecipeOutput);
        addCrusherItemRecipe(Items.NETHER_GOLD_ORE, Items.RAW_GOLD, 2, "nether_gold", pRecipeOutput);
        addCrusherItemRecipe(Items.COPPER_ORE, Items.RAW_COPPER, 2, "copper", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_COAL_ORE, Items.COAL, 2, "deepslate_coal", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_IRON_ORE, Items.RAW_IRON, 2, "deepslate_iron", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_GOLD_ORE, Items.RAW_GOLD, 2, "deepslate_gold", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_DIAMOND_ORE, Items.DIAMOND, 2, "deepslate_diamond", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_EMERALD_ORE, Items.EMERALD, 2, "deepslate_emerald", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_LAPIS_ORE, Items.LAPIS_LAZULI, 2, "deepslate_lapis", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_REDSTONE_ORE, Items.REDSTONE, 2, "deepslate_redstone", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE_COPPER_ORE, Items.RAW_COPPER, 2, "deepslate_copper", pRecipeOutput);
        // Ancient debris crushes into the mod's raw scrap, which smeltingItemRecipes then turns
        // into netherite scrap.
        addCrusherItemRecipe(Items.ANCIENT_DEBRIS, MultiFurnaceTieredItems.RAW_SCRAP.get(), 2, "ancient_debris", pRecipeOutput);
        addCrusherItemRecipe(Items.QUARTZ_BLOCK, Items.QUARTZ, 4, "quartz_block", pRecipeOutput);
        addCrusherItemRecipe(Items.BLAZE_ROD, Items.BLAZE_POWDER, 4, "blaze_rod", pRecipeOutput);
        addCrusherItemRecipe(Items.STONE, Items.COBBLESTONE, 1, "stone_to_cobble", pRecipeOutput);
        addCrusherItemRecipe(Items.COBBLESTONE, Items.GRAVEL, 1, "cobble_to_gravel", pRecipeOutput);
        addCrusherItemRecipe(Items.GRAVEL, Items.SAND, 1, "gravel_to_sand", pRecipeOutput);
        addCrusherItemRecipe(Items.DEEPSLATE, Items.COBBLED_DEEPSLATE, 1, "deepslate_to_cobbled", pRecipeOutput);
        addCrusherItemRecipe(Items.COBBLED_DEEPSLATE, Items.GRAVEL, 1, "cobbled_to_gravel", pRecipeOutput);
        addCrusherItemRecipe(Items.DIORITE, Items.GRAVEL, 1, "diorite_to_gravel", pRecipeOutput);
        addCrusherItemRecipe(Items.ANDESITE, Items.GRAVEL, 1, "andesite_to_gravel", pRecipeOutput);
        addCrusherItemRecipe(Items.GRANITE, Items.GRAVEL, 1, "granite_to_gravel", pRecipeOutput);
        addCrusherItemRecipe(Items.SANDSTONE, Items.SAND, 1, "sandstone_to_sand", pRecipeOutput);
        addCrusherItemRecipe(Items.DRIPSTONE_BLOCK, Items.POINTED_DRIPSTONE, 4, "dripstone_to_pointed_dripstone", pRecipeOutput);
        addCrusherItemRecipe(Items.PRISMARINE_BRICKS, Items.PRISMARINE_SHARD, 9, "prismarine_bricks_to_prismarine_shard", pRecipeOutput);
        addCrusherItemRecipe(Items.PRISMARINE_BRICK_STAIRS, Items.PRISMARINE_SHARD, 5, "prismarine_brick_stairs_to_prismarine_shard", pRecipeOutput);
        addCrusherItemRecipe(Items.PRISMARINE_SLAB, Items.PRISMARINE_SHARD, 3, "prismarine_slab_to_prismarine_shard", pRecipeOutput);
        addCrusherItemRecipe(Items.PRISMARINE_STAIRS, Items.PRISMARINE_SHARD, 4, "prismarine_stairs_to_prismarine_shard", pRecipeOutput);
        // Uses the TagKey overload, so any item in the wool tag is accepted as input.
        addCrusherItemRecipe(ItemTags.WOOL, Items.STRING, 4, "wool_to_string", pRecipeOutput);
        addCrusherItemRecipe(Items.HONEYCOMB_BLOCK, Items.HONEYCOMB, 4, "honeycomb_block_to_honeycomb", pRecipeOutput);
        addCrusherItemRecipe(Items.AMETHYST_BLOCK, Items.AMETHYST_SHARD, 4, "amethyst_block_to_amethyst_shard", pRecipeOutput);
    }

    private void generatorRecipes(RecipeOutput pRecipeOutput) {
    }

    /**
     * Each call writes two recipes, one for the furnace and one for the blast furnace.
     */
    private void smeltingItemRecipes(RecipeOutput pRecipeOutput) {
        smeltAndBlastItemRecipes(pRecipeOutput, MultiFurnaceTieredItems.RAW_SCRAP.get(), RecipeCategory.MISC, Items.NETHERITE_SCRAP);
        smeltAndBlastItemRecipes(pRecipeOutput, Items.RAW_IRON_BLOCK, RecipeCategory.DECORATIONS, Items.IRON_BLOCK);
        smeltAndBlastItemRecipes(pRecipeOutput, Items.RAW_COPPER_BLOCK, RecipeCategory.DECORATIONS, Items.COPPER_BLOCK);
        smeltAndBlastItemRecipes(pRecipeOutput, Items.RAW_GOLD_BLOCK, RecipeCategory.DECORATIONS, Items.GOLD_BLOCK);
    }

    /**
     * Writes a matched pair with the same input, result and 2.0 experience; smelting takes 200
     * ticks and blasting 100. getHasName gives "has_" plus the item's registry path, so raw iron
     * block to iron block is saved as smelting/has_raw_iron_block_to_has_iron_block and
     * blasting/has_raw_iron_block_to_has_iron_block.
     */
    private void smeltAndBlastItemRecipes(RecipeOutput pRecipeOutput, ItemLike inp, RecipeCategory category, ItemLike result) {
        // The separate smelting/ and blasting/ path prefixes keep the two ids of a pair apart even
        // though the rest of the path is identical.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(inp), category, result, 2.0f, 200)
                .unlockedBy(getHasName(inp), has(inp))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", "smelting/" + getHasName(inp) + "_to_" + getHasName(result)));
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(inp), category, result, 2.0f, 100)
                .unlockedBy(getHasName(inp), has(inp))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", "blasting/" + getHasName(inp) + "_to_" + getHasName(result)));
    }
    
    /**
     * Item overload. It passes the count plus the fixed values 2.0f and 200 to the mod's crusher
     * builder and puts every recipe in the "crusher" group. With from set to "iron", the id
     * becomes compressedfurnace:crusher/crushed_iron and the unlock criterion is has_iron_ore.
     */
    private void addCrusherItemRecipe(ItemLike inp, ItemLike result, int output, String from, RecipeOutput pRecipeOutput) {
        CrusherRecipeBuilder.crusher(Ingredient.of(inp), result, output, 2.0f, 200)
                .group("crusher")
                .unlockedBy(getHasName(inp), has(inp))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", "crusher/crushed_" + from));
    }
    /**
     * Tag overload. getHasName accepts only an ItemLike, so the criterion is named after the tag
     * location, for example "minecraft:wool". It triggers when the player holds any item in the
     * tag.
     */
    private void addCrusherItemRecipe(TagKey<Item> inp, ItemLike result, int output, String from, RecipeOutput pRecipeOutput) {
        CrusherRecipeBuilder.crusher(Ingredient.of(inp), result, output, 2.0f, 200)
            .group("crusher")
            .unlockedBy(inp.location().toString(), RecipeProvider.has(inp))
            .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", "crusher/crushed_" + from));
            
    }
    
    private void addGeneratorItemRecipe(ItemLike inp, int output, String from, RecipeOutput pRecipeOutput) {
        GeneratorRecipeBuilder.generator(Ingredient.of(inp), output)
                .group("generator")
                .unlockedBy(getHasName(inp), has(inp))
                .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", "generator/" + from + "_to_energy"));
    }
    

    /**
     * Tier 1 uses cobblestone in all four corners. topCenter fills both the top-middle and
     * bottom-middle slots, because B appears twice in the pattern.
     */
    private void addT1Fueled(RecipeOutput pRecipeOutput, DeferredHolder<Block, ? extends BaseEntityBlock> result, ItemLike topCenter, ItemLike centerSides, ItemLike core,  String name) {
        addFuelPowered(pRecipeOutput, result, Items.COBBLESTONE, topCenter, centerSides, Items.COBBLESTONE, core, name);
    }
    /**
     * Tier 2 keeps cobblestone top corners but switches the bottom corners to cobbled deepslate.
     * isBlast only decides whether the two side slots hold furnaces or blast furnaces.
     */
    private void addT2Fueled(RecipeOutput pRecipeOutput, DeferredHolder<Block, ? extends BaseEntityBlock> result, ItemLike topCenter, ItemLike core, String name, boolean isBlast) {
        if (isBlast) {
            addFuelPowered(pRecipeOutput, result, Items.COBBLESTONE, topCenter, Items.BLAST_FURNACE, Items.COBBLED_DEEPSLATE, core, name);
        } else {
            addFuelPowered(pRecipeOutput, result, Items.COBBLESTONE, topCenter, Items.FURNACE, Items.COBBLED_DEEPSLATE, core, name);
        }
    }
    
    /**
     * Tier 3 differs from tier 2 only in its top corners, so all four corners are cobbled
     * deepslate.
     */
    private void addT3Fueled(RecipeOutput pRecipeOutput, DeferredHolder<Block, ? extends BaseEntityBlock> result, ItemLike topCenter, ItemLike core , String name, boolean isBlast) {
        if (isBlast) {
            addFuelPowered(pRecipeOutput, result, Items.COBBLED_DEEPSLATE, topCenter, Items.BLAST_FURNACE, Items.COBBLED_DEEPSLATE, core, name);
        } else {
            addFuelPowered(pRecipeOutput, result, Items.COBBLED_DEEPSLATE, topCenter, Items.FURNACE, Items.COBBLED_DEEPSLATE, core, name);
        }
    }

    /**
     * Layout is ABA / CEC / DBD: A sits in the top corners, B in the top and bottom middles, C on
     * both sides, D in the bottom corners and E in the centre. The five criteria are combined with
     * OR, so holding any one ingredient unlocks the recipe. Criteria are stored by name, so when
     * two slots use the same item, as with cobblestone in tier 1, the repeated criterion just
     * replaces the earlier one.
     */
    private void addFuelPowered(RecipeOutput pRecipeOutput, DeferredHolder<Block, ? extends BaseEntityBlock> result, ItemLike topCorner, ItemLike topCenter, ItemLike sideItem,  ItemLike bottomCorner, ItemLike coreItem, String name) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result.get())
        .pattern("ABA")
        .pattern("CEC")
        .pattern("DBD")
        .define('A', topCorner)
        .define('B', topCenter)
        .define('E', coreItem)
        .define('C', sideItem)
        .define('D', bottomCorner)
        .unlockedBy(getHasName(topCorner), has(topCorner))
        .unlockedBy(getHasName(topCenter), has(topCenter))
        .unlockedBy(getHasName(sideItem), has(sideItem))
        .unlockedBy(getHasName(bottomCorner), has(bottomCorner))
        .unlockedBy(getHasName(coreItem), has(coreItem))
        .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", name));
    }

    /**
     * Tier 1 powered blocks ring the base block with iron ingots and flank it with tier 1
     * generators.
     */
    private void addT1Powered(RecipeOutput pRecipeOutput, DeferredHolder<Block, ?extends BaseEntityBlock> result, DeferredHolder<Block, ?extends BaseEntityBlock> baseBlock, String name) {
        addPowered(pRecipeOutput, result, baseBlock, MultiFurnaceTieredItems.COMPRESSED_GENERATOR, Items.IRON_INGOT, name);
    }
    /**
     * Tier 2 uses gold ingots and double compressed generators around the base block.
     */
    private void addT2Powered(RecipeOutput pRecipeOutput, DeferredHolder<Block, ?extends BaseEntityBlock> result, DeferredHolder<Block, ?extends BaseEntityBlock> baseBlock, String name){
        addPowered(pRecipeOutput, result, baseBlock, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR, Items.GOLD_INGOT, name);
    }
    /**
     * Tier 3 uses diamonds and triple compressed generators around the base block.
     */
    private void addT3Powered(RecipeOutput pRecipeOutput, DeferredHolder<Block, ?extends BaseEntityBlock> result, DeferredHolder<Block, ?extends BaseEntityBlock> baseBlock, String name){
        addPowered(pRecipeOutput, result, baseBlock, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR, Items.DIAMOND, name);
    }
    /**
     * Layout is III / GXG / III, which takes six of the top item, two generators and the base
     * block in the centre. For example, the powered compressed furnace needs 6 iron ingots, 2
     * compressed generators and 1 compressed furnace. Every holder is resolved with get() here, so
     * it must be registered before data generation runs.
     */
    private void addPowered(RecipeOutput pRecipeOutput, DeferredHolder<Block, ?extends BaseEntityBlock> result, DeferredHolder<Block, ?extends BaseEntityBlock> baseBlock, DeferredHolder<Block, ?extends BaseEntityBlock> rf, ItemLike top, String name){
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result.get())
        .pattern("III")
        .pattern("GXG")
        .pattern("III")
        .define('G', rf.get())
        .define('I', top)
        .define('X', baseBlock.get())
        .unlockedBy(getHasName(top), has(top))
        .unlockedBy(getHasName(baseBlock.get()), has(baseBlock.get()))
        .unlockedBy(getHasName(rf.get()), has(rf.get()))
        .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", name));
    }

    /**
     * Passes gold ingots for both the corner and middle slots, giving 6 gold ingots, 2 redstone
     * and a compressed furnace in the centre.
     */
    private void addT1Gen(RecipeOutput pRecipeOutput) {
        addGen(pRecipeOutput, MultiFurnaceTieredItems.COMPRESSED_GENERATOR, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.REDSTONE, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(), "compressed_generator");
    }
    private void addT2Gen(RecipeOutput pRecipeOutput){
        // Tier 2 upgrades the tier 1 generator in the centre, using gold blocks and redstone
        // blocks.
        addGen(pRecipeOutput, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR, Items.GOLD_BLOCK, Items.GOLD_BLOCK, Items.REDSTONE_BLOCK, MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get(), "double_compressed_generator");
    }
    private void addT3Gen(RecipeOutput pRecipeOutput){
        // Tier 3 swaps the top and bottom middles to diamonds and upgrades the tier 2 generator.
        addGen(pRecipeOutput, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR, Items.GOLD_BLOCK, Items.DIAMOND, Items.REDSTONE_BLOCK, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get(), "triple_compressed_generator");
    }

    /**
     * Layout is GDG / RFR / GDG: four corners, two middles, two redstone sides and the core in the
     * centre. When the corner and middle items are the same, their same-named criteria collapse
     * into one.
     */
    private void addGen(RecipeOutput pRecipeOutput, DeferredHolder<Block, ?extends BaseEntityBlock> result,  ItemLike cornerItem, ItemLike middleItem, ItemLike redstoneItem, ItemLike coreItem, String name){
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result.get())
        .pattern("GDG")
        .pattern("RFR")
        .pattern("GDG")
        .define('G', cornerItem)
        .define('D', middleItem)
        .define('R', redstoneItem)
        .define('F', coreItem)
        .unlockedBy(getHasName(cornerItem), has(cornerItem))
        .unlockedBy(getHasName(redstoneItem), has(redstoneItem))
        .unlockedBy(getHasName(middleItem), has(middleItem))
        .unlockedBy(getHasName(coreItem), has(coreItem))
        .save(pRecipeOutput, ResourceLocation.fromNamespaceAndPath("compressedfurnace", name));
    }

}
