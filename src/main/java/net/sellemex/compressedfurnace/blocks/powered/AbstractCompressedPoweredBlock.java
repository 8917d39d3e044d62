/*
 * Base block for powered compressed machines, tying `AbstractCompressedBlock` behaviour to the
 * `AbstractCompressedPoweredEntityBlock` block entity. When the block is replaced, it drops the
 * entity's items and awards stored recipe experience on the server. `createPoweredTicker` supplies
 * a server-side ticker that delegates to the entity's `serverTick`. The particle overrides pick a
 * random input item's block for the crushing particle and emit smoke just outside the facing side.
 */
package net.sellemex.compressedfurnace.blocks.powered;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.blocks.AbstractCompressedBlock;
import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractCompressedPoweredBlock extends AbstractCompressedBlock {

	public AbstractCompressedPoweredBlock(BlockBehaviour.Properties pProperties, String blockLevel, boolean isPowered) {
		super(pProperties, blockLevel, isPowered);
	}

	@Override
	protected void onRemove(BlockState pStateBeingRemoved, Level pLevel, BlockPos pPos, BlockState pNewState,
			boolean pIsMoving) {

		// Runs only when the block itself changes; a state change to the same block, such as a new
		// property value, keeps the entity and its items in place.
		if (!pStateBeingRemoved.is(pNewState.getBlock())) {
			BlockEntity blockEntity = pLevel.getBlockEntity(pPos);
			if (blockEntity instanceof AbstractCompressedPoweredEntityBlock) {
				AbstractCompressedPoweredEntityBlock abstractCompressedEntityBlock = (AbstractCompressedPoweredEntityBlock) blockEntity;
				// Items are dropped and experience is given out only on the server; the client
				// skips straight to the removal below.
				if (pLevel instanceof ServerLevel) {
					Containers.dropContents(pLevel, pPos, abstractCompressedEntityBlock);
					abstractCompressedEntityBlock.getRecipesToAwardAndPopExperience(((ServerLevel) pLevel),
							Vec3.atCenterOf(pPos));
				}

				// `super` runs after the drop so the block entity is still present while its
				// contents are read; the base removal then discards the entity.
				super.onRemove(pStateBeingRemoved, pLevel, pPos, pNewState, pIsMoving);
				// Lets adjacent comparators re-read their signal now that the inventory is gone.
				pLevel.updateNeighbourForOutputSignal(pPos, this);
			} else {
				super.onRemove(pStateBeingRemoved, pLevel, pPos, pNewState, pIsMoving);
			}
		}
	}
	
	@Nullable
	protected static <T extends BlockEntity> BlockEntityTicker<T> createPoweredTicker(Level pLevel, BlockEntityType<T> pServerType, BlockEntityType<? extends AbstractCompressedPoweredEntityBlock> pClientType) {
		// On the client it returns null, so no ticking happens there. `createTickerHelper` returns
		// the ticker only when both type arguments are the same type, otherwise null.
		return pLevel.isClientSide ? null : createTickerHelper(pServerType, pClientType, (level, pos , state, blockEntity) -> {
			AbstractCompressedPoweredEntityBlock.serverTick(level, pos, state, blockEntity);
		});
 	}

	@Override
	protected BlockState getBlockBeingCrushed(Level level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof AbstractCompressedPoweredEntityBlock blockEntity) {
			List<BlockState> possibleParticles = new ArrayList<>();

			for (int inputSlot : blockEntity.SLOTS_FOR_INPUT) {
				ItemStack inputStack = blockEntity.items.get(inputSlot);
				if (!inputStack.isEmpty()) {
					Block block = Block.byItem(inputStack.getItem());
					// `Block.byItem` gives `AIR` for items that are not blocks, so such inputs add
					// no particle candidate.
					if (block != Blocks.AIR) {
						possibleParticles.add(block.defaultBlockState());
					}
				}
			}

			if (!possibleParticles.isEmpty()) {
				// Each candidate is equally likely; with two block inputs, each is chosen half the
				// time.
				return possibleParticles.get(level.random.nextInt(possibleParticles.size()));
			}
		}

		// Used when the entity is missing or no input slot holds a block item.
		return FALLBACK_BLOCK_STATE;
	}

	@Override
	protected void spawnParticleEffects(Level level, BlockState state, BlockPos pos, RandomSource random) {
		double centerX = pos.getX() + 0.5D;
		double bottomY = pos.getY();
		double centerZ = pos.getZ() + 0.5D;
		Direction direction = state.getValue(FACING);
		// A one-element list; each particle type added here spawns one more directional particle
		// per call.
		List<ParticleType<?>> particles = List.of(ParticleTypes.SMOKE);
		for (ParticleType<?> particleType : particles) {
			spawnDirectionalParticle(level, direction, random, centerX, bottomY, centerZ, particleType);
		}

		spawnCrushingParticle(level, state, pos, random);
	}

	@Override
	protected void spawnDirectionalParticle(Level level, Direction direction, RandomSource random, double centerX,
			double bottomY, double centerZ, ParticleType<?> particleType) {
		// Along the facing axis the particle is pushed 0.6 from the centre, just past the block
		// face at 0.5. For example, facing east gives `stepX` 1 and an offset of +0.6. On the
		// other axis it is random in [-0.3, 0.3).
		double xOffset = direction.getAxis() == Direction.Axis.X
				? direction.getStepX() * 0.6D
				: random.nextDouble() * 0.6D - 0.3D;

		double zOffset = direction.getAxis() == Direction.Axis.Z
				? direction.getStepZ() * 0.6D
				: random.nextDouble() * 0.6D - 0.3D;

		// Height ranges from 0 up to 6/16 = 0.375 above the block's bottom.
		double yOffset = random.nextDouble() * 6.0D / 16.0D;

		addBlockParticle(level, particleType, centerX + xOffset, bottomY + yOffset, centerZ + zOffset);
	}

}
