/*
 * Furnace block that passes level "triple_compressed" and isPowered false to
 * AbstractCompressedBlock; each placed block gets a TripleCompressedFurnaceEntity, which the
 * shared ticker runs on the server.
 */
package net.sellemex.compressedfurnace.blocks.Furnace;

import com.mojang.serialization.MapCodec;

import net.sellemex.compressedfurnace.blocks.AbstractCompressedBlock;
import net.sellemex.compressedfurnace.entity.furnace.TripleCompressedFurnaceEntity;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TripleCompressedFurnaceBlock extends AbstractCompressedBlock {
	/**
	 * simpleCodec creates the block from Properties only, so this constructor's single-argument
	 * shape must stay.
	 */
	public static final MapCodec<TripleCompressedFurnaceBlock> CODEC = simpleCodec(TripleCompressedFurnaceBlock::new);

	public TripleCompressedFurnaceBlock(BlockBehaviour.Properties pProperties) {
		// With isPowered false, breaking the block drops its items and pops its experience in the
		// base onRemove.
		super(pProperties, "triple_compressed", false);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
		return new TripleCompressedFurnaceEntity(pPos, pState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// Ticks only server-side, and only a block entity whose type is
		// TRIPLE_COMPRESSED_FURNACE_TILE; anything else gets null.
		return createCompressedTicker(pLevel, pBlockEntityType, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_TILE.get());
	}
}
