// Stand-in for FML: not the mod's own code.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * The host's part in one process: loads the mods, starts a server with one level and one player, a client that mirrors
 * them, and plays what a player does.
 */
public final class StandInHost {
    private static StandInHost current;

    private final Dist dist;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Commands commands = new Commands();
    @Nullable
    private final Minecraft client;
    private ServerPlayer player;

    /** Loads the mods and starts the host as a client with its integrated server (once per JVM). */
    public static StandInHost start() {
        return start(Dist.CLIENT);
    }

    public static synchronized StandInHost start(Dist dist) {
        if (current != null) {
            if (current.dist != dist) throw new IllegalStateException("The host already runs as " + current.dist);
            return current;
        }
        ModLoader.load(dist);
        current = new StandInHost(dist);
        return current;
    }

    public static StandInHost current() {
        if (current == null) throw new IllegalStateException("StandInHost.start() has not run");
        return current;
    }

    /** Data generation: loads the mods, posts GatherDataEvent and runs the providers into output. */
    public static void runData(Path output, Collection<Path> existingPacks) throws IOException {
        ModLoader.load(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new MinecraftServer().registryAccess());
        ModLoader.postModBusEvent(new GatherDataEvent(generator, lookup,
                new ExistingFileHelper(existingPacks, !existingPacks.isEmpty()), true, true));
        generator.run();
    }

    /** The data run: args are the output folder, then the folders of existing resources. */
    public static void main(String[] args) throws IOException {
        runData(Path.of(args[0]), java.util.Arrays.stream(args).skip(1).map(Path::of).toList());
    }

    private StandInHost(Dist dist) {
        this.dist = dist;
        server = new MinecraftServer();
        level = new ServerLevel(server);
        TagManager.loadFromClasspath();
        RecipeManager recipes = new RecipeManager(level.registryAccess());
        recipes.loadFromClasspath();
        server.setRecipeManager(recipes);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        if (dist.isClient()) {
            client = Minecraft.getInstance();
            ClientLevel clientLevel = new ClientLevel();
            level.setClientMirror(clientLevel);
            client.level = clientLevel;
        } else {
            client = null;
        }
        login(null);
    }

    private void login(@Nullable CompoundTag saved) {
        String name = client != null ? client.getUser().getName() : "Player";
        player = new ServerPlayer(server, level, name);
        if (saved != null) player.load(saved);
        if (client != null) {
            client.player = new LocalPlayer(client.level, name);
            client.setScreen(null);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The loaded mods' classes (loaded, not initialised), for plugin scanners. */
    public static List<Class<?>> modClasses() { return ModLoader.getModClasses(); }

    public MinecraftServer server() { return server; }

    public ServerLevel level() { return level; }

    public ServerPlayer player() { return player; }

    /** The client, or null when the host runs as a dedicated server. */
    @Nullable
    public Minecraft client() { return client; }

    /** One server tick: the level's block entities, then open menus are copied to the client. */
    public void tick() { server.tickServer(); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** The player looks at the block and uses it with an empty hand. */
    public InteractionResult useBlock(BlockPos pos) {
        lookAt(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        return level.getBlockState(pos).useWithoutItem(level, player, hit);
    }

    /** The player places the block at pos, facing as the player faces; returns the state placed, or null. */
    @Nullable
    public BlockState placeBlock(BlockPos pos, Block block) {
        lookAt(pos);
        ItemStack stack = new ItemStack(block);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
        if (state == null || !level.setBlock(pos, state, Block.UPDATE_ALL)) return null;
        block.setPlacedBy(level, pos, state, player, stack);
        return level.getBlockState(pos);
    }

    /** The player breaks the block; its loot drops in the world. */
    public boolean breakBlock(BlockPos pos) {
        return level.destroyBlock(pos, true);
    }

    public CommandSourceStack commandSource(@Nullable ServerPlayer source) {
        return new CommandSourceStack(source, level, source == null ? "Server" : source.getName().getString());
    }

    /** Runs a command line; returns its result (0 on failure, with the message sent to the source). */
    public int runCommand(CommandSourceStack source, String command) {
        return commands.performPrefixedCommand(source, command);
    }

    /** The player logs out (saved) and in again as a new player object loaded from that save. */
    public ServerPlayer relog() {
        player.closeContainer();
        CompoundTag saved = player.saveWithoutId(new CompoundTag());
        server.getPlayers().remove(player);
        login(saved);
        return player;
    }

    /** Saves the block entity at pos and loads the save into a fresh one put in its place (as a chunk reload does). */
    public BlockEntity saveAndReload(BlockPos pos) {
        BlockEntity old = level.getBlockEntity(pos);
        if (old == null) throw new IllegalStateException("No block entity at " + pos);
        CompoundTag saved = old.saveWithoutMetadata(level.registryAccess());
        BlockState state = level.getBlockState(pos);
        BlockEntity fresh = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
        fresh.loadWithComponents(saved, level.registryAccess());
        level.setBlockEntity(fresh);
        return fresh;
    }

    private void lookAt(BlockPos pos) {
        player.setLookingAt(pos);
        if (client != null && client.player != null) client.player.setLookingAt(pos);
    }
}
