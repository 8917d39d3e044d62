/*
 * Writes the generated block and item model data for the mod's compressed machines and its raw
 * scrap item. registerModels makes eighteen createFurnaceLike calls, one per machine block, each
 * passing a front texture family, a tier prefix and a casing texture family. createFurnaceLike
 * turns those strings into texture paths and writes an unlit and a lit orientable cube model. It
 * points the block's item model at the unlit one and emits a blockstate that picks the model from
 * LIT and rotates it by HORIZONTAL_FACING.
 */
package net.sellemex.compressedfurnace.data;

import com.mojang.math.Quadrant;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CompressedFurnaceModelProviders extends ModelProvider {
    /**
     * Tier prefixes that begin every texture path, so one machine type yields three texture sets,
     * such as compressed_furnace_side and triple_compressed_furnace_side.
     */
    private static final String TIER = "compressed";
    private static final String TIER1 = "double_compressed";
    private static final String TIER2 = "triple_compressed";
    /**
     * Type names serve as front texture families, and FURNACE and BLAST_FURNACE also serve as
     * casing families whose side and top textures other machines share.
     */
    private static final String FURNACE = "furnace";
    private static final String BLAST_FURNACE = "blast_furnace";
    private static final String CRUSHER = "crusher";
    private static final String GENERATOR = "generator";
    
    /**
     * Powered variants supply only their own front textures, while their side and top come from
     * the same tier's furnace or blast furnace casing.
     */
    private static final String POWERED_FURNACE = "powered_furnace";
    private static final String POWERED_BLAST_FURNACE = "powered_blast_furnace";
    private static final String POWERED_CRUSHER = "powered_crusher";

    public CompressedFurnaceModelProviders(PackOutput output) {
        super(output, "compressedfurnace");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // The raw scrap item gets a plain flat item model, separate from the block models below.
        itemModels.generateFlatItem(
                MultiFurnaceTieredItems.RAW_SCRAP.get(),
            ModelTemplates.FLAT_ITEM
        );

        // Arguments are block, front type, tier and casing. Every machine outside the blast
        // furnace family passes FURNACE as casing, so a crusher, generator or powered machine of a
        // tier reuses that tier's furnace side and top textures.
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(), FURNACE, TIER, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get(), FURNACE, TIER1, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get(), FURNACE, TIER2, FURNACE);

        createFurnaceLike(blockModels, MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get(), CRUSHER, TIER, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get(), CRUSHER, TIER1, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get(), CRUSHER, TIER2, FURNACE);

        createFurnaceLike(blockModels, MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get(), GENERATOR, TIER, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get(), GENERATOR, TIER1, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get(), GENERATOR, TIER2, FURNACE);
        
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE.get(), POWERED_FURNACE, TIER, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get(), POWERED_FURNACE, TIER1, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get(), POWERED_FURNACE, TIER2, FURNACE);

        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER.get(), POWERED_CRUSHER, TIER, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get(), POWERED_CRUSHER, TIER1, FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get(), POWERED_CRUSHER, TIER2, FURNACE);

        // Blast furnace blocks, plain and powered, use the blast furnace casing instead.
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get(), BLAST_FURNACE, TIER, BLAST_FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get(), BLAST_FURNACE, TIER1, BLAST_FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get(), BLAST_FURNACE, TIER2, BLAST_FURNACE);

        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE.get(), POWERED_BLAST_FURNACE, TIER, BLAST_FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get(), POWERED_BLAST_FURNACE, TIER1, BLAST_FURNACE);
        createFurnaceLike(blockModels, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get(), POWERED_BLAST_FURNACE, TIER2, BLAST_FURNACE);
    }

    /**
     * Builds all model data for one machine block. Side and top come from tier plus
     * baseTextureName, and both fronts come from tier plus type. For example,
     * DOUBLE_COMPRESSED_CRUSHER with CRUSHER, TIER1 and FURNACE reads
     * block/double_compressed_furnace_side and _top, plus block/double_compressed_crusher_front
     * and _front_on, all in the compressedfurnace namespace.
     */
    private void createFurnaceLike(
            BlockModelGenerators generators,
            Block block,
            String type,
            String tier,
            String baseTextureName
    ) {
        var side = new Material(
                Identifier.fromNamespaceAndPath("compressedfurnace", "block/" + tier + "_" + baseTextureName + "_side"),
                false
        );
        var top = new Material(
                Identifier.fromNamespaceAndPath("compressedfurnace", "block/" + tier + "_" + baseTextureName + "_top"),
                false
        );
        var front = new Material(
                Identifier.fromNamespaceAndPath("compressedfurnace", "block/" + tier + "_" + type + "_front"),
                false
        );
        var frontOn = new Material(
                Identifier.fromNamespaceAndPath("compressedfurnace", "block/" + tier + "_" + type + "_front_on"),
                false
        );

        // The two mappings differ only in the front slot, so lit and unlit models share the casing
        // and swap just the front face.
        var mappingOff = new TextureMapping()
                .put(TextureSlot.SIDE, side)
                .put(TextureSlot.TOP, top)
                .put(TextureSlot.FRONT, front);

        var mappingOn = new TextureMapping()
                .put(TextureSlot.SIDE, side)
                .put(TextureSlot.TOP, top)
                .put(TextureSlot.FRONT, frontOn);

        // The unlit model is named after the block, and the lit one gets the _on suffix, so the
        // two identifiers never collide.
        Identifier modelOff = ModelTemplates.CUBE_ORIENTABLE.create(block, mappingOff, generators.modelOutput);
        Identifier modelOn = ModelTemplates.CUBE_ORIENTABLE.createWithSuffix(block, "_on", mappingOn, generators.modelOutput);

        // The inventory item shows the unlit model.
        generators.registerSimpleItemModel(block, modelOff);

        // LIT true selects the lit model and false selects the unlit one, and the facing modifier
        // then rotates whichever variant was picked.
        generators.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block)
                        .with(
                                BlockModelGenerators.createBooleanModelDispatch(
                                        BlockStateProperties.LIT,
                                        new MultiVariant(WeightedList.of(new Variant(modelOn))),
                                        new MultiVariant(WeightedList.of(new Variant(modelOff)))
                                )
                        )
                        .with(
                                PropertyDispatch.modify(BlockStateProperties.HORIZONTAL_FACING)
                                        .generate(direction -> switch (direction) {
                                            // NORTH needs no rotation, and each clockwise step
                                            // adds a quarter turn about the vertical axis; SOUTH,
                                            // for instance, turns the model 180 degrees.
                                            case NORTH -> v -> v;
                                            case EAST -> v -> v.withYRot(Quadrant.R90);
                                            case SOUTH -> v -> v.withYRot(Quadrant.R180);
                                            case WEST -> v -> v.withYRot(Quadrant.R270);
                                            // Direction also has UP and DOWN, so the switch needs
                                            // this branch, although HORIZONTAL_FACING never yields
                                            // those values.
                                            default -> throw new IllegalStateException("Invalid horizontal facing: " + direction);
                                        })
                        )
        );
    }
}
