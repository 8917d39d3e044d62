/*
 * Shared block side of the fuelled and powered machine tiers. Placement turns the front toward the
 * player, use opens the block entity's menu on the server only, and breaking drops the inventory
 * and stored experience unless the block is powered. On the server the ticker forwards every tick
 * to AbstractCompressedEntityBlock.serverTick, while on the client animateTick spawns smoke, flame
 * and a block-crushing particle whenever the state is LIT. Subclasses supply the block entity and
 * pass their own block entity type to createCompressedTicker.
 */
package net.sellemex.compressedfurnace.blocks;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Base block of the fuelled and powered machine tiers. The state faces the player who placed it
 * (FACING) and shows whether it is working (LIT); using it opens its block entity's menu.
 */
public abstract class AbstractCompressedBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty LIT = BlockStateProperties.LIT;
	/**
	 * Shown by the crushing particles when no input has a block form.
	 */
	protected static final BlockState FALLBACK_BLOCK_STATE = Blocks.STONE.defaultBlockState();
	/**
	 * When true, onRemove leaves dropping the inventory and experience to the subclass; the
	 * furnace, blast furnace and crusher tiers pass false.
	 */
	protected final boolean isPowered;

	public AbstractCompressedBlock(BlockBehaviour.Properties pProperties, String blockLevel, boolean isPowered) {
		super(pProperties);
		this.isPowered = isPowered;
		// The default state faces north and is unlit; getStateForPlacement replaces the facing
		// when a player places the block.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LIT, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.add(FACING, LIT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext pContext) {
		// The player's horizontal look direction reversed, so the front faces the player: looking
		// north while placing gives FACING south. LIT always starts false.
		return this.defaultBlockState().setValue(FACING, pContext.getHorizontalDirection().getOpposite()).setValue(LIT, false);
	}

	@Override
	protected RenderShape getRenderShape(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHitResult) {
		// On the client return SUCCESS at once so the hand swings; only the server opens the menu.
		if (pLevel.isClientSide) {
			return InteractionResult.SUCCESS;
		}
		if (pLevel.getBlockEntity(pPos) instanceof MenuProvider menuProvider) {
			// The position is written into the menu's extra data so the client side can find the
			// same block entity.
			pPlayer.openMenu(menuProvider, buf -> buf.writeBlockPos(pPos));
		}
		// CONSUME is returned on the server even if no MenuProvider was found.
		return InteractionResult.CONSUME;
	}

	@Override
	protected void onRemove(BlockState pStateBeingRemoved, Level pLevel, BlockPos pPos, BlockState pNewState,
			boolean pIsMoving) {
		// Runs only when the block itself is replaced; a state change on the same block, such as
		// toggling LIT, keeps the block entity and its items.
		if (!pStateBeingRemoved.is(pNewState.getBlock())) {
			// Powered blocks have dropped their contents and experience in
			// AbstractCompressedPoweredBlock before calling this, so only the fuelled ones do it here.
			if (!isPowered && pLevel instanceof ServerLevel serverLevel
					&& pLevel.getBlockEntity(pPos) instanceof AbstractCompressedEntityBlock blockEntity) {
				// Dropping must happen before super.onRemove, which removes the block entity that
				// holds the items.
				Containers.dropContents(pLevel, pPos, blockEntity);
				// Pops the experience for the stored recipes at the block centre.
				blockEntity.getRecipesToAwardAndPopExperience(serverLevel, Vec3.atCenterOf(pPos));
			}
			super.onRemove(pStateBeingRemoved, pLevel, pPos, pNewState, pIsMoving);
			// Lets neighbouring comparators re-read the output signal now that the container is
			// gone.
			pLevel.updateNeighbourForOutputSignal(pPos, this);
		}
	}

	@Nullable
	protected static <T extends BlockEntity> BlockEntityTicker<T> createCompressedTicker(Level pLevel, BlockEntityType<T> pServerType, BlockEntityType<? extends AbstractCompressedEntityBlock> pClientType) {
		// No ticker on the client; on the server one is returned only when the two block entity
		// types match.
		return pLevel.isClientSide ? null : createTickerHelper(pServerType, pClientType, (level, pos, state, blockEntity) -> {
			// Every server tick of a matching block entity goes through the shared serverTick.
			AbstractCompressedEntityBlock.serverTick(level, pos, state, blockEntity);
		});
	}

	@Override
	public void animateTick(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
		// animateTick is the client's random display tick, so these particles are only visual and
		// appear only while LIT is true.
		if (pState.getValue(LIT)) {
			spawnParticleEffects(pLevel, pState, pPos, pRandom);
		}
	}

	/**
	 * Picks a random block-backed input stack, so crushing particles look like the material being
	 * processed.
	 */
	protected BlockState getBlockBeingCrushed(Level level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof AbstractCompressedEntityBlock blockEntity) {
			List<BlockState> possibleParticles = new ArrayList<>();
			for (int inputSlot : blockEntity.SLOTS_FOR_INPUT) {
				ItemStack inputStack = blockEntity.items.get(inputSlot);
				// Block.byItem gives AIR for items with no block form, so raw iron, for example,
				// is skipped while cobblestone counts.
				Block block = Block.byItem(inputStack.getItem());
				if (!inputStack.isEmpty() && block != Blocks.AIR) {
					possibleParticles.add(block.defaultBlockState());
				}
			}
			if (!possibleParticles.isEmpty()) {
				// Uniform pick among the candidates: with a cobblestone and a gravel input, each
				// comes up half the time; with none, stone is used.
				return possibleParticles.get(level.random.nextInt(possibleParticles.size()));
			}
		}
		return FALLBACK_BLOCK_STATE;
	}

	protected void spawnParticleEffects(Level level, BlockState state, BlockPos pos, RandomSource random) {
		Direction direction = state.getValue(FACING);
		// One smoke and one flame particle per call, then one crushing particle on top.
		for (ParticleType<?> particleType : List.of(ParticleTypes.SMOKE, ParticleTypes.FLAME)) {
			spawnDirectionalParticle(level, direction, random, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, particleType);
		}
		spawnCrushingParticle(level, state, pos, random);
	}

	/**
	 * Spawns just outside the front face, spread along it and up to 6/16 of a block high.
	 */
	protected void spawnDirectionalParticle(Level level, Direction direction, RandomSource random, double centerX,
			double bottomY, double centerZ, ParticleType<?> particleType) {
		// spread lies in [-0.3, 0.3), sideways along the front face.
		double spread = random.nextDouble() * 0.6D - 0.3D;
		// On the facing axis the offset is the step times 0.52, just past the block's 0.5
		// half-width: facing east puts x at centre + 0.52 and z at centre + spread.
		double xOffset = direction.getAxis() == Direction.Axis.X ? direction.getStepX() * 0.52D : spread;
		double zOffset = direction.getAxis() == Direction.Axis.Z ? direction.getStepZ() * 0.52D : spread;
		addBlockParticle(level, particleType, centerX + xOffset, bottomY + random.nextDouble() * 6.0D / 16.0D, centerZ + zOffset);
	}

	protected void spawnCrushingParticle(Level level, BlockState state, BlockPos pos, RandomSource random) {
		// One block-textured particle at a random x and z over the top face (y + 1), with zero
		// velocity.
		level.addParticle(new BlockParticleOption(ParticleTypes.BLOCK, getBlockBeingCrushed(level, pos)),
				pos.getX() + random.nextDouble(), pos.getY() + 1.0D, pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
	}

	/**
	 * The particle type must be a plain one that is its own ParticleOptions, such as SMOKE.
	 */
	protected void addBlockParticle(Level level, ParticleType<?> particleType, double x, double y, double z) {
		level.addParticle((ParticleOptions) particleType, x, y, z, 0.0D, 0.0D, 0.0D);
	}
}
