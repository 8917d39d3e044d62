package net.sellemex.compressedfurnace.blocks.powered.blast;

import com.mojang.serialization.MapCodec;

import net.sellemex.compressedfurnace.blocks.powered.AbstractCompressedPoweredBlock;
import net.sellemex.compressedfurnace.entity.powered.blast.PoweredCompressedBlastFurnaceBlockEntity;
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

public class PoweredCompressedBlastFurnaceBlock extends AbstractCompressedPoweredBlock {
	public static final MapCodec<PoweredCompressedBlastFurnaceBlock> CODEC = simpleCodec(PoweredCompressedBlastFurnaceBlock::new);

	public PoweredCompressedBlastFurnaceBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties, "compressed", true);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
		return new PoweredCompressedBlastFurnaceBlockEntity(pPos, pState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		return createPoweredTicker(pLevel, pBlockEntityType, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_TILE.get());
	}
}
