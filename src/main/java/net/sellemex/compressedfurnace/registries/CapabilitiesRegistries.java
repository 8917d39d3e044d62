/*
 * Registers NeoForge block capabilities for the mod's machines when RegisterCapabilitiesEvent
 * fires. Three lists group the blocks by kind. Powered machines get energy and item handlers;
 * generators get energy, item and fluid handlers; unpowered furnaces get only item handlers. Each
 * provider casts the block entity at the queried position to the type that capability needs, so
 * every listed block must carry a block entity of that type. Blocks are taken from
 * MultiFurnaceTieredItems holders with get(), so those registrations must already be resolved.
 */
package net.sellemex.compressedfurnace.registries;

import java.util.List;

import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

public class CapabilitiesRegistries {
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Nine blocks: furnace, crusher and blast furnace at each of three tiers.
        List<Block> powermachines = List.of(
                MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER.get(),
                MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE.get(),

                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get(),
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get(),

                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get(),
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get());

        List<Block> generators = List.of(
                MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get(),
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get(),
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get());

        List<Block> furnaces = List.of(
                MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get(),
                MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get(),

                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get(),
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get(),

                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get(),
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get(),
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get());

        for (Block powerMachine : powermachines) {
            // The provider returns the entity's own energyStorage field, so all callers share that
            // storage. The assert only runs when assertions are enabled; otherwise a null block
            // entity fails with a NullPointerException on the field access.
            event.registerBlock(Capabilities.EnergyStorage.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        assert blockEntity != null;
                        return ((AbstractCompressedPoweredEntityBlock) blockEntity).energyStorage;
                    },
                    powerMachine);
            event.registerBlock(Capabilities.ItemHandler.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        // A null side means no particular face, so InvWrapper exposes every slot
                        // of the Container. For a given face, SidedInvWrapper limits slots and
                        // insert or extract to what the WorldlyContainer allows on that face.
                        if (side == null) {
                            return new InvWrapper((Container) blockEntity);
                        } else {
                            return new SidedInvWrapper((WorldlyContainer) blockEntity, side);
                        }
                    },
                    powerMachine);
        }

        for (Block generator : generators) {
            event.registerBlock(Capabilities.EnergyStorage.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        assert blockEntity != null;
                        return ((GeneratorBlockEntity) blockEntity).energyStorage;
                    },
                    generator);

            event.registerBlock(Capabilities.ItemHandler.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        if (side == null) {
                            return new InvWrapper((Container) blockEntity);
                        } else {
                            return new SidedInvWrapper((WorldlyContainer) blockEntity, side);
                        }
                    },
                    generator);

            event.registerBlock(Capabilities.FluidHandler.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        assert blockEntity != null;
                        // The generator's lavaTank is handed out as the fluid handler, so pipes
                        // fill that same tank.
                        return ((GeneratorBlockEntity) blockEntity).lavaTank;
                    },
                    generator);
                   
        }

        for (Block furnace : furnaces) {

            // Unpowered furnaces expose no energy capability, only items, using the same side rule
            // as the other item handlers.
            event.registerBlock(Capabilities.ItemHandler.BLOCK,
                    (level, pos, state, blockEntity, side) -> {
                        if (side == null) {
                            return new InvWrapper((Container) blockEntity);
                        } else {
                            return new SidedInvWrapper((WorldlyContainer) blockEntity, side);
                        }
                    },
                    furnace);
        }
    }
}
