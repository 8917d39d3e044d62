/*
 * Generates a blockstate definition and orientable block models for each tiered machine block,
 * plus an item model for each. Two helpers share the same shape. In customFurnaceLike, every
 * machine type uses its tier's furnace side and top textures. In customBlastFurnaceLike, they come
 * from the tier's blast-furnace side and top. Only the front texture depends on the machine type.
 * Every block state maps to an unlit or lit model chosen by LIT and turned about the Y axis by
 * FACING; the item uses the unlit model, unrotated.
 */
package net.sellemex.compressedfurnace.data;

import net.sellemex.compressedfurnace.blocks.AbstractCompressedBlock;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;

public class MultiFurnaceBlackStateProvider extends BlockStateProvider {

    /**
     * Tier prefixes that start every model name and texture path; TIER1 and TIER2 hold the second
     * and third tiers.
     */
    private static final String TIER = "compressed";
    private static final String TIER1 = "double_compressed";
    private static final String TIER2 = "triple_compressed";

    /**
     * Type names form the middle of model names and front texture paths; for example, CRUSHER with
     * TIER1 gives model double_compressed_crusher and front texture
     * block/double_compressed_crusher_front.
     */
    private static final String FURNACE = "furnace";
    private static final String BLAST_FURNACE = "blast_furnace";
    private static final String CRUSHER = "crusher";
    private static final String GENERATOR = "generator";
    private static final String POWERED_FURNACE = "powered_furnace";
    private static final String POWERED_BLAST_FURNACE = "powered_blast_furnace";
    private static final String POWERED_CRUSHER = "powered_crusher";

    public MultiFurnaceBlackStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The ExistingFileHelper lets the model builders check that each referenced texture
        // exists, so a missing texture fails data generation instead of writing a model that
        // points at nothing.
        super(output, "compressedfurnace", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {

        // Tiered
        customFurnaceLike(MultiFurnaceTieredItems.COMPRESSED_FURNACE, FURNACE, TIER);
        customFurnaceLike(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE, FURNACE, TIER1);
        customFurnaceLike(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE, FURNACE, TIER2);

        customFurnaceLike(MultiFurnaceTieredItems.COMPRESSED_CRUSHER, CRUSHER, TIER);
        customFurnaceLike(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER, CRUSHER, TIER1);
        customFurnaceLike(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER, CRUSHER, TIER2);

        // Generators and powered furnaces and crushers reuse their tier's furnace side and top, so
        // per type only the front and front_on textures must exist.
        customFurnaceLike(MultiFurnaceTieredItems.COMPRESSED_GENERATOR, GENERATOR, TIER);
        customFurnaceLike(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR, GENERATOR, TIER1);
        customFurnaceLike(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR, GENERATOR, TIER2);

        customFurnaceLike(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE, POWERED_FURNACE, TIER);
        customFurnaceLike(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE, POWERED_FURNACE, TIER1);
        customFurnaceLike(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE, POWERED_FURNACE, TIER2);

        customFurnaceLike(MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER, POWERED_CRUSHER, TIER);
        customFurnaceLike(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER, POWERED_CRUSHER, TIER1);
        customFurnaceLike(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER, POWERED_CRUSHER, TIER2);

        // Blast Furnace
        customBlastFurnaceLike(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE, BLAST_FURNACE, TIER);
        customBlastFurnaceLike(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE, BLAST_FURNACE, TIER1);
        customBlastFurnaceLike(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE, BLAST_FURNACE, TIER2);

        // Powered blast furnaces use the tier's plain blast_furnace side and top, because
        // customBlastFurnaceLike builds those paths from the tier alone.
        customBlastFurnaceLike(MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE, POWERED_BLAST_FURNACE, TIER);
        customBlastFurnaceLike(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE, POWERED_BLAST_FURNACE,
                TIER1);
        customBlastFurnaceLike(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE, POWERED_BLAST_FURNACE,
                TIER2);

    }

    /**
     * getValue throws if the block lacks FACING or LIT, so every block passed here must define
     * both; any other property does not change the chosen model.
     */
    private void customFurnaceLike(DeferredHolder<Block, ? extends Block> block, String type, String tier) {
        getVariantBuilder(block.get()).forAllStates(state -> {
            final Direction facing = state.getValue(AbstractCompressedBlock.FACING);
            // Orientable models face north, so rotations are clockwise degrees from north: EAST
            // 90, SOUTH 180, WEST 270. NORTH, and any vertical facing the property might allow,
            // fall to 0.
            int yRotation = switch (facing) {
                case SOUTH -> 180;
                case WEST -> 270;
                case EAST -> 90;
                default -> 0;
            };
            // Lit states get a model with an _on suffix that differs only in its front texture.
            // For example, TIER with FURNACE gives compressed_furnace_on with front
            // block/compressed_furnace_front_on. The two ConfiguredModel arguments after the model
            // are X rotation 0 and the Y rotation, and uvLock is off.
            if (state.getValue(AbstractCompressedBlock.LIT)) {
                return new ConfiguredModel[] { new ConfiguredModel(models().orientable(tier + "_" + type + "_on",
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_furnace_side"),
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_" + type + "_front_on"),
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_furnace_top")),
                        0, yRotation, false) };
            }
            // This runs once per state, but repeated orientable calls with one name reuse that
            // name's builder and set the same textures, so one model file per name is written.
            return new ConfiguredModel[] { new ConfiguredModel(models().orientable(tier + "_" + type,
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_furnace_side"),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_" + type + "_front"),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_furnace_top")),
                    0, yRotation, false) };
        });

        // Same name and textures as the unlit state model, so the item points at that model rather
        // than a new one and shows the front unlit.
        simpleBlockItem(block.get(), models().orientable(tier + "_" + type,
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_furnace_side"),
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_" + type + "_front"),
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_furnace_top")));
    }

    /**
     * Mirrors customFurnaceLike except for the side and top paths, so a change to rotation or LIT
     * handling must be made in both methods.
     */
    private void customBlastFurnaceLike(DeferredHolder<Block, ? extends Block> block, String type, String tier) {
        getVariantBuilder(block.get()).forAllStates(state -> {
            final Direction facing = state.getValue(AbstractCompressedBlock.FACING);
            int yRotation = switch (facing) {
                case SOUTH -> 180;
                case WEST -> 270;
                case EAST -> 90;
                default -> 0;
            };
            // For example, POWERED_BLAST_FURNACE with TIER2 gives model
            // triple_compressed_powered_blast_furnace_on with front
            // block/triple_compressed_powered_blast_furnace_front_on and side
            // block/triple_compressed_blast_furnace_side.
            if (state.getValue(AbstractCompressedBlock.LIT)) {
                return new ConfiguredModel[] { new ConfiguredModel(models().orientable(tier + "_" + type + "_on",
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_blast_furnace_side"),
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_" + type + "_front_on"),
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                                "block/" + tier + "_blast_furnace_top")),
                        0, yRotation, false) };
            }
            return new ConfiguredModel[] { new ConfiguredModel(models().orientable(tier + "_" + type,
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_blast_furnace_side"),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_" + type + "_front"),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                            "block/" + tier + "_blast_furnace_top")),
                    0, yRotation, false) };
        });

        // The item model reuses the unlit blast-furnace model by name.
        simpleBlockItem(block.get(), models().orientable(tier + "_" + type,
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_blast_furnace_side"),
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_" + type + "_front"),
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("compressedfurnace",
                        "block/" + tier + "_blast_furnace_top")));
    }

}
