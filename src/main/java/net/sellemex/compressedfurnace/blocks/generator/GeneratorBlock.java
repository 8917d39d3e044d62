/*
 * Shared block side of the generator tiers. Placement turns the front toward the player, use opens
 * the GeneratorBlockEntity's menu on the server with the block position attached, and replacing
 * the block with a different one drops the generator's inventory. The server ticker runs
 * GeneratorBlockEntity.serverTick; there is no client ticker and, unlike AbstractCompressedBlock,
 * no particle animation or experience drop.
 */
package net.sellemex.compressedfurnace.blocks.generator;

import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Base block of the generator tiers. It carries the same FACING and LIT properties as
 * AbstractCompressedBlock; LIT is set by GeneratorBlockEntity while fuel burns.
 */
public abstract class GeneratorBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty LIT = BlockStateProperties.LIT;

	public GeneratorBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		// Faces north and is unlit by default until placement sets the facing.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LIT, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.add(FACING, LIT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext pContext) {
		// The front faces the player: looking south while placing gives FACING north.
		return this.defaultBlockState().setValue(FACING, pContext.getHorizontalDirection().getOpposite()).setValue(LIT, false);
	}

	@Override
	protected RenderShape getRenderShape(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHitResult) {
		// The client returns SUCCESS without opening anything; the server opens the menu.
		if (pLevel.isClientSide) {
			return InteractionResult.SUCCESS;
		}
		if (pLevel.getBlockEntity(pPos) instanceof GeneratorBlockEntity generator) {
			// The position goes into the menu's extra data so the client can look up the same
			// generator.
			pPlayer.openMenu(generator, buf -> buf.writeBlockPos(pPos));
		}
		return InteractionResult.CONSUME;
	}

	@Override
	protected void onRemove(BlockState pStateBeingRemoved, Level pLevel, BlockPos pPos, BlockState pNewState,
			boolean pIsMoving) {
		// Skipped when only the state changes, such as LIT flipping, so the inventory is not
		// dropped while the generator keeps running.
		if (!pStateBeingRemoved.is(pNewState.getBlock())) {
			// Drops items only; no experience is popped here. This must run before super.onRemove
			// removes the block entity.
			if (!pLevel.isClientSide && pLevel.getBlockEntity(pPos) instanceof GeneratorBlockEntity generator) {
				Containers.dropContents(pLevel, pPos, generator);
			}
			super.onRemove(pStateBeingRemoved, pLevel, pPos, pNewState, pIsMoving);
		}
	}

	@Nullable
	protected static <T extends BlockEntity> BlockEntityTicker<T> createGeneratorTicker(Level pLevel, BlockEntityType<T> pServerType, BlockEntityType<? extends GeneratorBlockEntity> pClientType) {
		// Null on the client; on the server createTickerHelper also returns null unless the two
		// types match.
		return pLevel.isClientSide ? null : createTickerHelper(pServerType, pClientType, GeneratorBlockEntity::serverTick);
	}
}
