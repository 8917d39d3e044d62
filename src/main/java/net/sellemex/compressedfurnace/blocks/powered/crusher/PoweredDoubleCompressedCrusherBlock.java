package net.sellemex.compressedfurnace.blocks.powered.crusher;

import com.mojang.serialization.MapCodec;

import net.sellemex.compressedfurnace.blocks.powered.AbstractCompressedPoweredBlock;
import net.sellemex.compressedfurnace.entity.powered.crusher.PoweredDoubleCompressedCrusherBlockEntitiy;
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

public class PoweredDoubleCompressedCrusherBlock extends AbstractCompressedPoweredBlock {
	public static final MapCodec<PoweredDoubleCompressedCrusherBlock> CODEC = simpleCodec(PoweredDoubleCompressedCrusherBlock::new);

	public PoweredDoubleCompressedCrusherBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties, "double_compressed", true);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
		return new PoweredDoubleCompressedCrusherBlockEntitiy(pPos, pState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		return createPoweredTicker(pLevel, pBlockEntityType, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_TILE.get());
	}
}
