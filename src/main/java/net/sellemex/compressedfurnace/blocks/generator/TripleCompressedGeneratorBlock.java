package net.sellemex.compressedfurnace.blocks.generator;

import com.mojang.serialization.MapCodec;

import net.sellemex.compressedfurnace.entity.generator.TripleCompressedGeneratorEntity;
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

public class TripleCompressedGeneratorBlock extends GeneratorBlock {
	public static final MapCodec<TripleCompressedGeneratorBlock> CODEC = simpleCodec(TripleCompressedGeneratorBlock::new);

	public TripleCompressedGeneratorBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
		return new TripleCompressedGeneratorEntity(pPos, pState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		return createGeneratorTicker(pLevel, pBlockEntityType, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_TILE.get());
	}
}
