/*
 * Helpers shared by several test classes: machine and tier names become registry ids, blocks are
 * looked up by id, machines are placed in a fixed row, the LIT state is read and a tier's cook
 * time is computed. place and lit go through StandInHost.current(), so they need a host that has
 * been started.
 */
package net.sellemex.compressedfurnace;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.StandInHost;
import net.sellemex.compressedfurnace.config.Config;

/** What several test classes share: the machine ids, placing a machine, its LIT state and the tier's cook time. */
final class Kit {
    static final List<String> MACHINES = List.of("furnace", "blast_furnace", "crusher", "generator",
            "powered_furnace", "powered_blast_furnace", "powered_crusher");
    /**
     * The tier order matches the index that cookTime takes: 0 compressed, 1 double, 2 triple.
     */
    static final List<String> TIERS = List.of("compressed", "double_compressed", "triple_compressed");

    /** The registry path of a machine: "compressed_furnace", "powered_double_compressed_crusher", ... */
    static String machineId(String machine, String tier) {
        // "powered_" is 8 characters long. For example, ("powered_crusher", "double_compressed")
        // gives "powered_double_compressed_crusher".
        if (machine.startsWith("powered_")) return "powered_" + tier + "_" + machine.substring(8);
        return tier + "_" + machine;
    }

    static Block block(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("compressedfurnace", id));
    }

    /** The player places the machine at (x, 64, 0); returns its block entity. */
    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(int x, String id) {
        BlockPos pos = new BlockPos(x, 64, 0);
        // A null result from placeBlock fails with the id as the message.
        assertNotNull(StandInHost.current().placeBlock(pos, block(id)), id);
        // The cast is unchecked: a caller expecting the wrong block entity type gets a
        // ClassCastException where it assigns the result.
        return (T) StandInHost.current().level().getBlockEntity(pos);
    }

    static boolean lit(BlockEntity machine) {
        return StandInHost.current().level().getBlockState(machine.getBlockPos()).getValue(BlockStateProperties.LIT);
    }

    static int cookTime(int tier) {
        // The result is 200 times the tier's modifier, cut toward zero by the cast: a modifier of
        // 0.75 gives 150. A tier outside 0 to 2 throws from List.get.
        return (int) (200 * List.of(Config.compressedCookTimeModifier, Config.doubleCompressedCookTimeModifier,
                Config.tripleCompressedCookTimeModifier).get(tier).get());
    }
}
