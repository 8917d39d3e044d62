// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

/** Host only: the block capability providers from RegisterCapabilitiesEvent, asked by Level.getCapability. */
public final class CapabilityRegistry {
    private static final Map<BlockCapability<?, ?>, Map<Block, List<IBlockCapabilityProvider<?, ?>>>> BY_BLOCK = new HashMap<>();

    private CapabilityRegistry() {}

    static <T, C> void addBlock(BlockCapability<T, C> cap, Block block, IBlockCapabilityProvider<T, C> provider) {
        BY_BLOCK.computeIfAbsent(cap, c -> new HashMap<>()).computeIfAbsent(block, b -> new ArrayList<>()).add(provider);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T, C> T get(BlockCapability<T, C> cap, Level level, BlockPos pos, @Nullable BlockState state,
            @Nullable BlockEntity be, C context) {
        if (state == null) state = level.getBlockState(pos);
        if (be == null) be = level.getBlockEntity(pos);
        List<IBlockCapabilityProvider<?, ?>> providers = BY_BLOCK.getOrDefault(cap, Map.of()).getOrDefault(state.getBlock(), List.of());
        for (IBlockCapabilityProvider<?, ?> p : providers) {
            T found = ((IBlockCapabilityProvider<T, C>) p).getCapability(level, pos, state, be, context);
            if (found != null) return found;
        }
        // Vanilla containers (chests, hoppers, furnaces) expose their slots as NeoForge does for them.
        if (providers.isEmpty() && cap == Capabilities.ItemHandler.BLOCK && be instanceof Container container) {
            // Any block entity that is a Container and has no provider for its block gets a
            // wrapper here, a mod's own one too; NeoForge gives one only for the vanilla block
            // entity types it registers, so elsewhere it returns null.
            Direction side = (Direction) context;
            if (container instanceof WorldlyContainer worldly && side != null) return (T) new SidedInvWrapper(worldly, side);
            return (T) new InvWrapper(container);
        }
        return null;
    }
}
