/*
 * Registers the blocks, block items, block entity types, menu types, recipe types and recipe
 * serializers of the compressedfurnace namespace through NeoForge deferred registers, and keeps
 * JEI recipe type keys for the crusher, generator and fuel views. The static fields run in text
 * order when the class is first loaded, and each one queues an entry with its register. init then
 * attaches the six registers to the mod event bus, so the queued suppliers run when the game fires
 * its registry events. Machines come in seven families of three tiers, and each machine uses one
 * path for its block, item, block entity type and menu. Double and triple tiers copy the
 * properties of the tier below, so a tier's block supplier reads the block queued just before it.
 */
package net.sellemex.compressedfurnace.registries;

import java.util.function.Supplier;

import mezz.jei.api.recipe.vanilla.IJeiFuelingRecipe;

import net.sellemex.compressedfurnace.blocks.Furnace.CompressedFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.Furnace.DoubleCompressedFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.Furnace.TripleCompressedFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.blast.CompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.blast.DoubleCompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.blast.TripleCompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.crusher.CompressedCrusherBlock;
import net.sellemex.compressedfurnace.blocks.crusher.DoubleCrusherBlock;
import net.sellemex.compressedfurnace.blocks.crusher.TripleCrusherBlock;
import net.sellemex.compressedfurnace.blocks.generator.CompressedGeneratorBlock;
import net.sellemex.compressedfurnace.blocks.generator.DoubleCompressedGeneratorBlock;
import net.sellemex.compressedfurnace.blocks.generator.TripleCompressedGeneratorBlock;
import net.sellemex.compressedfurnace.blocks.powered.blast.PoweredCompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.powered.blast.PoweredDoubleCompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.powered.blast.PoweredTripleCompressedBlastFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.powered.crusher.PoweredCompressedCrusherBlock;
import net.sellemex.compressedfurnace.blocks.powered.crusher.PoweredDoubleCompressedCrusherBlock;
import net.sellemex.compressedfurnace.blocks.powered.crusher.PoweredTripleCompressedCrusherBlock;
import net.sellemex.compressedfurnace.blocks.powered.furnace.PoweredCompressedFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.powered.furnace.PoweredDoubleCompressedFurnaceBlock;
import net.sellemex.compressedfurnace.blocks.powered.furnace.PoweredTripleCompressedFurnaceBlock;
import net.sellemex.compressedfurnace.entity.blast.CompressedBlastFurnaceEntity;
import net.sellemex.compressedfurnace.entity.blast.DoubleCompressedBlastFurnaceEntity;
import net.sellemex.compressedfurnace.entity.blast.TripleCompressedBlastFurnaceEntity;
import net.sellemex.compressedfurnace.entity.crusher.CompressedCrusherEntity;
import net.sellemex.compressedfurnace.entity.crusher.DoubleCrusherEntity;
import net.sellemex.compressedfurnace.entity.crusher.TripleCrusherEntity;
import net.sellemex.compressedfurnace.entity.furnace.CompressedFurnaceEntity;
import net.sellemex.compressedfurnace.entity.furnace.DoubleCompressedFurnaceEntity;
import net.sellemex.compressedfurnace.entity.furnace.TripleCompressedFurnaceEntity;
import net.sellemex.compressedfurnace.entity.generator.CompressedGeneratorEntity;
import net.sellemex.compressedfurnace.entity.generator.DoubleCompressedGeneratorEntity;
import net.sellemex.compressedfurnace.entity.generator.TripleCompressedGeneratorEntity;
import net.sellemex.compressedfurnace.entity.powered.blast.PoweredCompressedBlastFurnaceBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.blast.PoweredDoubleCompressedBlastFurnaceBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.blast.PoweredTripleCompressedBlastFurnaceBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.crusher.PoweredCompressedCrusherBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.crusher.PoweredDoubleCompressedCrusherBlockEntitiy;
import net.sellemex.compressedfurnace.entity.powered.crusher.PoweredTripleCompressedCrusherBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.furnace.PoweredCompressedFurnaceBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.furnace.PoweredDoubleCompressedFurnaceBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.furnace.PoweredTripleCompressedFurnaceBlockEntity;
import net.sellemex.compressedfurnace.menu.blast.CompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.DoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.TripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.crusher.CompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.DoubleCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.TripleCrusherMenu;
import net.sellemex.compressedfurnace.menu.furnace.CompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.DoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.TripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.generator.CompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.DoubleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.TripleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredDoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredTripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredDoubleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredTripleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredDoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredTripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.recipes.CrusherRecipeSerializer;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Everything here is static. Calling get on a DeferredHolder or Supplier field only gives a value
 * after the matching registry event has run. Code elsewhere should therefore call get when it
 * needs the object, rather than reading it from another static initializer that may run before
 * registration.
 */
public class MultiFurnaceTieredItems {
    /**
     * Block register for the compressedfurnace namespace. Its entries are created in the order
     * they were queued, and the tier chains below depend on that order because each higher tier
     * reads the block before it.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("compressedfurnace");
    /**
     * Item register. registerSimpleItem and registerSimpleBlockItem queue items with default item
     * properties, and a block item takes the path of its block.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("compressedfurnace");
    /**
     * Private because only the TILE fields below add to it. Other code reaches the block entity
     * types through those public fields.
     */
    private static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "compressedfurnace");
    /**
     * Menu type register. Each entry's factory is what the client side calls to rebuild a menu
     * from the extra data sent with the open request.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(BuiltInRegistries.MENU, "compressedfurnace");
    /**
     * Holds the crusher and generator recipe types, whose instances are the keys that recipe
     * lookups use.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "compressedfurnace");
    /**
     * Holds the crusher and generator serializers. A recipe file whose type is
     * compressedfurnace:crusher or compressedfurnace:generator is read by the matching serializer
     * below.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "compressedfurnace");

    /**
     * Pass the mod event bus, before its registry events fire. If this call is the first access to
     * the class, all static initializers below run before this body. Every entry is then queued
     * before any register is attached.
     */
    public static void init(IEventBus eventBus){
        // Attaching a register creates nothing yet. The block suppliers run only when the block
        // registry event arrives on this bus.
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
        // Block entity type suppliers call get on block holders. This works because the game fills
        // the block registry before the block entity type registry.
        TILE_ENTITIES.register(eventBus);
        // Menu factories run later, when a menu is opened, not when the menu type is registered.
        CONTAINERS.register(eventBus);
        RECIPE_TYPES.register(eventBus);
        // Without this line the crusher and generator serializers would never be registered, and
        // recipe files naming them would have no serializer to read them.
        RECIPE_SERIALIZERS.register(eventBus);

    }

    /**
     * These are JEI keys, not game registry entries. They are plain static values made when this
     * nested class loads and never pass through a DeferredRegister, so they can be used without
     * waiting for registry events.
     */
    public static final class RecipeTypes {
        /**
         * JEI key compressedfurnace:generator. It is typed so that categories and recipe lists
         * under it work with GeneratorRecipe objects.
         */
        public static mezz.jei.api.recipe.RecipeType<GeneratorRecipe> GENERATOR_RECIPE_JEI = mezz.jei.api.recipe.RecipeType.create("compressedfurnace", "generator", GeneratorRecipe.class);
        /**
         * JEI key compressedfurnace:crusher for CrusherRecipe. It shares the path crusher with the
         * game recipe type and serializer, but lives in JEI's own key space, so the names do not
         * collide.
         */
        public static mezz.jei.api.recipe.RecipeType<CrusherRecipe> CRUSHER_RECIPE_JEI = mezz.jei.api.recipe.RecipeType.create("compressedfurnace", "crusher", CrusherRecipe.class);
        /**
         * Built in the minecraft namespace with path fuel and typed to JEI's IJeiFuelingRecipe, so
         * it names a fuel view rather than a recipe type of this namespace.
         */
        public static final mezz.jei.api.recipe.RecipeType<IJeiFuelingRecipe> FUELING = mezz.jei.api.recipe.RecipeType.create("minecraft", "fuel", IJeiFuelingRecipe.class);
    }

    /**
     * Plain items with default properties, with ids compressedfurnace:raw_scrap and
     * compressedfurnace:guide_book. No other field in this class refers to either of them.
     */
    public static final DeferredHolder<Item, Item> RAW_SCRAP = ITEMS.registerSimpleItem("raw_scrap");
    public static final DeferredHolder<Item, Item> GUIDE_BOOK_ITEM = ITEMS.registerSimpleItem("guide_book");


    /**
     * Registered as compressedfurnace:crusher. The anonymous RecipeType adds nothing but toString,
     * so recipes match it by being compared with this single instance, which is obtained through
     * get.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<CrusherRecipe>> CRUSHER_RECIPE_TYPE = RECIPE_TYPES.register(
            "crusher", () -> new RecipeType<CrusherRecipe>() {
                @Override
                public String toString() {
                    // Returns only the path crusher, without the namespace, so text built from the
                    // type shows this shorter form.
                    return "crusher";
                }
            });

    /**
     * Built from CrusherRecipe.MAP_CODEC. Changing that codec changes which crusher recipe files
     * this serializer accepts and what fields it reads from them.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CrusherRecipe>> CRUSHER_RECIPE_SERIALIZER = RECIPE_SERIALIZERS.register(
            "crusher", () -> new CrusherRecipeSerializer(CrusherRecipe.MAP_CODEC));


    /**
     * Registered as compressedfurnace:generator with the same pattern as the crusher type. This
     * one instance is the key for generator recipe lookups.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<GeneratorRecipe>> GENERATOR_RECIPE_TYPE = RECIPE_TYPES.register(
            "generator", () -> new RecipeType<GeneratorRecipe>() {
                @Override
                public String toString() {
                    // Like the crusher type, this gives the bare path rather than the full id.
                    return "generator";
                }
            });

    /**
     * GeneratorRecipe.Serializer::new is itself the supplier, so the serializer is made when the
     * serializer registry event runs. Unlike the crusher serializer, no codec is passed in here.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<GeneratorRecipe>> GENERATOR_RECIPE_SERIALIZER = RECIPE_SERIALIZERS.register(
            "generator", GeneratorRecipe.Serializer::new);


    /**
     * First furnace tier, a full copy of the vanilla furnace's properties. Its path
     * compressed_furnace is reused below for the item, block entity type and menu. Those live in
     * separate registries, so the shared path does not clash.
     */
    public static final DeferredHolder<Block, CompressedFurnaceBlock> COMPRESSED_FURNACE = BLOCKS.register("compressed_furnace", () -> new CompressedFurnaceBlock(Block.Properties.ofFullCopy(Blocks.FURNACE)));
    /**
     * registerSimpleBlockItem takes the holder rather than the block itself. The item can
     * therefore be queued now and tied to the block once the block exists.
     */
    public static final DeferredHolder<Item, BlockItem> COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(COMPRESSED_FURNACE);
    /**
     * The builder lists this one block as the only valid block for the type. build(null) passes no
     * data-fixer type. COMPRESSED_FURNACE.get() runs inside the supplier, after the block registry
     * is filled; calling it directly at class load would fail.
     */
    public static final Supplier<BlockEntityType<CompressedFurnaceEntity>> COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("compressed_furnace",
            () -> BlockEntityType.Builder.of(CompressedFurnaceEntity::new, COMPRESSED_FURNACE.get()).build(null)
    );
    /**
     * The client builds this menu from the window id, the player inventory and the block position
     * that the server wrote into the extraData buffer when it opened the menu.
     */
    public static final Supplier<MenuType<CompressedFurnaceMenu>> COMPRESSED_FURNACE_MENU = CONTAINERS.register("compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new CompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the first-tier block rather than the vanilla furnace, giving the chain vanilla
     * furnace, compressed, double. Its supplier runs after the first tier's because it was queued
     * later. Moving this field above COMPRESSED_FURNACE would make get run before the first tier
     * exists.
     */
    public static final DeferredHolder<Block, DoubleCompressedFurnaceBlock> DOUBLE_COMPRESSED_FURNACE = BLOCKS.register("double_compressed_furnace", () -> new DoubleCompressedFurnaceBlock(Block.Properties.ofFullCopy(COMPRESSED_FURNACE.get())));
    /**
     * Example of the id pattern: this item is compressedfurnace:double_compressed_furnace, the
     * same id as its block.
     */
    public static final DeferredHolder<Item, BlockItem> DOUBLE_COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(DOUBLE_COMPRESSED_FURNACE);
    /**
     * Each tier has its own block entity type. Code that checks for a furnace entity must use the
     * tier's own TILE field, because a double-tier entity is not of the first tier's type.
     */
    public static final Supplier<BlockEntityType<DoubleCompressedFurnaceEntity>> DOUBLE_COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("double_compressed_furnace",
            () -> BlockEntityType.Builder.of(DoubleCompressedFurnaceEntity::new, DOUBLE_COMPRESSED_FURNACE.get()).build(null)
    );
    /**
     * Reads only a block position from the buffer, as the first-tier menu does. Whatever opens
     * this menu on the server must therefore put a BlockPos at the start of the extra data.
     */
    public static final Supplier<MenuType<DoubleCompressedFurnaceMenu>> DOUBLE_COMPRESSED_FURNACE_MENU = CONTAINERS.register("double_compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new DoubleCompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * End of the furnace chain: a full copy of the double tier, which is itself a full copy of the
     * first tier. Properties given to the first tier therefore carry through to all three.
     */
    public static final DeferredHolder<Block, TripleCompressedFurnaceBlock> TRIPLE_COMPRESSED_FURNACE = BLOCKS.register("triple_compressed_furnace", () -> new TripleCompressedFurnaceBlock(Block.Properties.ofFullCopy(DOUBLE_COMPRESSED_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> TRIPLE_COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(TRIPLE_COMPRESSED_FURNACE);
    /**
     * The factory passed to Builder.of is the entity's constructor reference. BlockEntityType
     * calls it with a position and block state whenever the triple block needs its entity.
     */
    public static final Supplier<BlockEntityType<TripleCompressedFurnaceEntity>> TRIPLE_COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("triple_compressed_furnace",
            () -> BlockEntityType.Builder.of(TripleCompressedFurnaceEntity::new, TRIPLE_COMPRESSED_FURNACE.get()).build(null)
    );
    /**
     * Registered as compressedfurnace:triple_compressed_furnace in the menu registry. This is the
     * same path as the triple block, item and block entity type.
     */
    public static final Supplier<MenuType<TripleCompressedFurnaceMenu>> TRIPLE_COMPRESSED_FURNACE_MENU = CONTAINERS.register("triple_compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new TripleCompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );



    /**
     * The crusher family starts again from the vanilla furnace's properties instead of a furnace
     * tier, so the furnace and crusher chains do not affect each other.
     */
    public static final DeferredHolder<Block, CompressedCrusherBlock> COMPRESSED_CRUSHER = BLOCKS.register("compressed_crusher", () -> new CompressedCrusherBlock(Block.Properties.ofFullCopy(Blocks.FURNACE)));
    public static final DeferredHolder<Item, BlockItem> COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(COMPRESSED_CRUSHER);
    /**
     * Valid only on the compressed crusher block. A crusher entity on any other block would not
     * match this type.
     */
    public static final Supplier<BlockEntityType<CompressedCrusherEntity>> COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("compressed_crusher",
            () -> BlockEntityType.Builder.of(CompressedCrusherEntity::new, COMPRESSED_CRUSHER.get()).build(null)
    );
    public static final Supplier<MenuType<CompressedCrusherMenu>> COMPRESSED_CRUSHER_MENU = CONTAINERS.register("compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new CompressedCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * The DoubleCrusherBlock class is registered under the path double_compressed_crusher. Data
     * files such as models, loot tables and language keys go by that path, not by the class name.
     */
    public static final DeferredHolder<Block, DoubleCrusherBlock> DOUBLE_COMPRESSED_CRUSHER = BLOCKS.register("double_compressed_crusher", () -> new DoubleCrusherBlock(Block.Properties.ofFullCopy(COMPRESSED_CRUSHER.get())));
    public static final DeferredHolder<Item, BlockItem> DOUBLE_COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(DOUBLE_COMPRESSED_CRUSHER);
    /**
     * Saved block entities refer to this type by its path. Renaming the Java classes keeps worlds
     * loading, but changing the path string leaves old data without a matching type.
     */
    public static final Supplier<BlockEntityType<DoubleCrusherEntity>> DOUBLE_COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("double_compressed_crusher",
            () -> BlockEntityType.Builder.of(DoubleCrusherEntity::new, DOUBLE_COMPRESSED_CRUSHER.get()).build(null)
    );
    /**
     * The menu path matches the block path, so an open request for this block maps to this factory
     * by the same name.
     */
    public static final Supplier<MenuType<DoubleCrusherMenu>> DOUBLE_COMPRESSED_CRUSHER_MENU = CONTAINERS.register("double_compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new DoubleCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the double crusher, completing the chain vanilla furnace, compressed crusher, double,
     * triple.
     */
    public static final DeferredHolder<Block, TripleCrusherBlock> TRIPLE_COMPRESSED_CRUSHER = BLOCKS.register("triple_compressed_crusher", () -> new TripleCrusherBlock(Block.Properties.ofFullCopy(DOUBLE_COMPRESSED_CRUSHER.get())));
    public static final DeferredHolder<Item, BlockItem> TRIPLE_COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(TRIPLE_COMPRESSED_CRUSHER);
    public static final Supplier<BlockEntityType<TripleCrusherEntity>> TRIPLE_COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("triple_compressed_crusher",
            () -> BlockEntityType.Builder.of(TripleCrusherEntity::new, TRIPLE_COMPRESSED_CRUSHER.get()).build(null)
    );
    /**
     * Same extra-data rule as the other menus: the buffer has to begin with the block position
     * this reads.
     */
    public static final Supplier<MenuType<TripleCrusherMenu>> TRIPLE_COMPRESSED_CRUSHER_MENU = CONTAINERS.register("triple_compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new TripleCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );


    
    /**
     * The generator family also starts from the vanilla furnace's properties, independent of the
     * furnace and crusher chains.
     */
    public static final DeferredHolder<Block, CompressedGeneratorBlock> COMPRESSED_GENERATOR = BLOCKS.register("compressed_generator", () -> new CompressedGeneratorBlock(Block.Properties.ofFullCopy(Blocks.FURNACE)));
    public static final DeferredHolder<Item, BlockItem> COMPRESSED_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem(COMPRESSED_GENERATOR);
    /**
     * Like every TILE field, this type is tied to the one block named in its builder.
     */
    public static final Supplier<BlockEntityType<CompressedGeneratorEntity>> COMPRESSED_GENERATOR_TILE = TILE_ENTITIES.register("compressed_generator",
            () -> BlockEntityType.Builder.of(CompressedGeneratorEntity::new, COMPRESSED_GENERATOR.get()).build(null)
    );
    public static final Supplier<MenuType<CompressedGeneratorMenu>> COMPRESSED_GENERATOR_MENU = CONTAINERS.register("compressed_generator",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new CompressedGeneratorMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Depends on COMPRESSED_GENERATOR having been queued first, because its supplier reads that
     * block through get.
     */
    public static final DeferredHolder<Block, DoubleCompressedGeneratorBlock> DOUBLE_COMPRESSED_GENERATOR = BLOCKS.register("double_compressed_generator", () -> new DoubleCompressedGeneratorBlock(Block.Properties.ofFullCopy(COMPRESSED_GENERATOR.get())));
    public static final DeferredHolder<Item, BlockItem> DOUBLE_COMPRESSED_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem(DOUBLE_COMPRESSED_GENERATOR);
    public static final Supplier<BlockEntityType<DoubleCompressedGeneratorEntity>> DOUBLE_COMPRESSED_GENERATOR_TILE = TILE_ENTITIES.register("double_compressed_generator",
            () -> BlockEntityType.Builder.of(DoubleCompressedGeneratorEntity::new, DOUBLE_COMPRESSED_GENERATOR.get()).build(null)
    );
    public static final Supplier<MenuType<DoubleCompressedGeneratorMenu>> DOUBLE_COMPRESSED_GENERATOR_MENU = CONTAINERS.register("double_compressed_generator",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new DoubleCompressedGeneratorMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the double generator, so properties given to the first generator tier reach all three
     * generator tiers.
     */
    public static final DeferredHolder<Block, TripleCompressedGeneratorBlock> TRIPLE_COMPRESSED_GENERATOR = BLOCKS.register("triple_compressed_generator", () -> new TripleCompressedGeneratorBlock(Block.Properties.ofFullCopy(DOUBLE_COMPRESSED_GENERATOR.get())));
    public static final DeferredHolder<Item, BlockItem> TRIPLE_COMPRESSED_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem(TRIPLE_COMPRESSED_GENERATOR);
    public static final Supplier<BlockEntityType<TripleCompressedGeneratorEntity>> TRIPLE_COMPRESSED_GENERATOR_TILE = TILE_ENTITIES.register("triple_compressed_generator",
            () -> BlockEntityType.Builder.of(TripleCompressedGeneratorEntity::new, TRIPLE_COMPRESSED_GENERATOR.get()).build(null)
    );
    public static final Supplier<MenuType<TripleCompressedGeneratorMenu>> TRIPLE_COMPRESSED_GENERATOR_MENU = CONTAINERS.register("triple_compressed_generator",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new TripleCompressedGeneratorMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Powered furnaces start their own chain from the vanilla furnace rather than copying the
     * non-powered tiers. Properties of COMPRESSED_FURNACE do not reach them.
     */
    public static final DeferredHolder<Block, PoweredCompressedFurnaceBlock> POWERED_COMPRESSED_FURNACE = BLOCKS.register("powered_compressed_furnace", () -> new PoweredCompressedFurnaceBlock(Block.Properties.ofFullCopy(Blocks.FURNACE)));
    public static final DeferredHolder<Item, BlockItem> POWERED_COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_COMPRESSED_FURNACE);
    /**
     * Separate from COMPRESSED_FURNACE_TILE even though both families start from the vanilla
     * furnace, so powered and non-powered furnace entities are never the same type.
     */
    public static final Supplier<BlockEntityType<PoweredCompressedFurnaceBlockEntity>> POWERED_COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("powered_compressed_furnace",
            () -> BlockEntityType.Builder.of(PoweredCompressedFurnaceBlockEntity::new, POWERED_COMPRESSED_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredCompressedFurnaceMenu>> POWERED_COMPRESSED_FURNACE_MENU = CONTAINERS.register("powered_compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredCompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the powered first tier, giving the chain vanilla furnace, powered compressed, powered
     * double.
     */
    public static final DeferredHolder<Block, PoweredDoubleCompressedFurnaceBlock> POWERED_DOUBLE_COMPRESSED_FURNACE = BLOCKS.register("powered_double_compressed_furnace", () -> new PoweredDoubleCompressedFurnaceBlock(Block.Properties.ofFullCopy(POWERED_COMPRESSED_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_DOUBLE_COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_DOUBLE_COMPRESSED_FURNACE);
    public static final Supplier<BlockEntityType<PoweredDoubleCompressedFurnaceBlockEntity>> POWERED_DOUBLE_COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("powered_double_compressed_furnace",
            () -> BlockEntityType.Builder.of(PoweredDoubleCompressedFurnaceBlockEntity::new, POWERED_DOUBLE_COMPRESSED_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredDoubleCompressedFurnaceMenu>> POWERED_DOUBLE_COMMPRESSED_FURNACE_MENU = CONTAINERS.register("powered_double_compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredDoubleCompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the powered double tier, ending the powered furnace chain.
     */
    public static final DeferredHolder<Block, PoweredTripleCompressedFurnaceBlock> POWERED_TRIPLE_COMPRESSED_FURNACE = BLOCKS.register("powered_triple_compressed_furnace", () -> new PoweredTripleCompressedFurnaceBlock(Block.Properties.ofFullCopy(POWERED_DOUBLE_COMPRESSED_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_TRIPLE_COMPRESSED_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_TRIPLE_COMPRESSED_FURNACE);
    public static final Supplier<BlockEntityType<PoweredTripleCompressedFurnaceBlockEntity>> POWERED_TRIPLE_COMPRESSED_FURNACE_TILE = TILE_ENTITIES.register("powered_triple_compressed_furnace",
            () -> BlockEntityType.Builder.of(PoweredTripleCompressedFurnaceBlockEntity::new, POWERED_TRIPLE_COMPRESSED_FURNACE.get()).build(null)
    );
    /**
     * Same menu-path and block-position rule as every other menu here.
     */
    public static final Supplier<MenuType<PoweredTripleCompressedFurnaceMenu>> POWERED_TRIPLE_COMPRESSED_FURNACE_MENU = CONTAINERS.register("powered_triple_compressed_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredTripleCompressedFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * The powered crusher chain also starts from the vanilla furnace, independent of the
     * non-powered crushers.
     */
    public static final DeferredHolder<Block, PoweredCompressedCrusherBlock> POWERED_COMPRESSED_CRUSHER = BLOCKS.register("powered_compressed_crusher", () -> new PoweredCompressedCrusherBlock(Block.Properties.ofFullCopy(Blocks.FURNACE)));
    public static final DeferredHolder<Item, BlockItem> POWERED_COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(POWERED_COMPRESSED_CRUSHER);
    public static final Supplier<BlockEntityType<PoweredCompressedCrusherBlockEntity>> POWERED_COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("powered_compressed_crusher",
            () -> BlockEntityType.Builder.of(PoweredCompressedCrusherBlockEntity::new, POWERED_COMPRESSED_CRUSHER.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredCompressedCrusherMenu>> POWERED_COMPRESSED_CRUSHER_MENU = CONTAINERS.register("powered_compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredCompressedCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Reads POWERED_COMPRESSED_CRUSHER through get, so it must stay below that field.
     */
    public static final DeferredHolder<Block, PoweredDoubleCompressedCrusherBlock> POWERED_DOUBLE_COMPRESSED_CRUSHER = BLOCKS.register("powered_double_compressed_crusher", () -> new PoweredDoubleCompressedCrusherBlock(Block.Properties.ofFullCopy(POWERED_COMPRESSED_CRUSHER.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_DOUBLE_COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(POWERED_DOUBLE_COMPRESSED_CRUSHER);
    /**
     * The entity class named in the generic type and the one named in the factory must be the
     * same, or the type's declared entity would differ from what it builds.
     */
    public static final Supplier<BlockEntityType<PoweredDoubleCompressedCrusherBlockEntitiy>> POWERED_DOUBLE_COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("powered_double_compressed_crusher",
            () -> BlockEntityType.Builder.of(PoweredDoubleCompressedCrusherBlockEntitiy::new, POWERED_DOUBLE_COMPRESSED_CRUSHER.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredDoubleCompressedCrusherMenu>> POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU = CONTAINERS.register("powered_double_compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredDoubleCompressedCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the powered double crusher, ending that chain.
     */
    public static final DeferredHolder<Block, PoweredTripleCompressedCrusherBlock> POWERED_TRIPLE_COMPRESSED_CRUSHER = BLOCKS.register("powered_triple_compressed_crusher", () -> new PoweredTripleCompressedCrusherBlock(Block.Properties.ofFullCopy(POWERED_DOUBLE_COMPRESSED_CRUSHER.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_TRIPLE_COMPRESSED_CRUSHER_ITEM = ITEMS.registerSimpleBlockItem(POWERED_TRIPLE_COMPRESSED_CRUSHER);
    public static final Supplier<BlockEntityType<PoweredTripleCompressedCrusherBlockEntity>> POWERED_TRIPLE_COMPRESSED_CRUSHER_TILE = TILE_ENTITIES.register("powered_triple_compressed_crusher",
            () -> BlockEntityType.Builder.of(PoweredTripleCompressedCrusherBlockEntity::new, POWERED_TRIPLE_COMPRESSED_CRUSHER.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredTripleCompressedCrusherMenu>> POWERED_TRIPLE_COMPRESSED_CRUSHER_MENU = CONTAINERS.register("powered_triple_compressed_crusher",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredTripleCompressedCrusherMenu(windowId, playerInv, extraData.readBlockPos()))
    );


    /**
     * The blast family is the only one whose first tier copies the vanilla blast furnace instead
     * of the vanilla furnace.
     */
    public static final DeferredHolder<Block, CompressedBlastFurnaceBlock> COMPRESSED_BLAST_FURNACE = BLOCKS.register("compressed_blast_furnace", () -> new CompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(Blocks.BLAST_FURNACE)));
    public static final DeferredHolder<Item, BlockItem> COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<CompressedBlastFurnaceEntity>> COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(CompressedBlastFurnaceEntity::new, COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<CompressedBlastFurnaceMenu>> COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new CompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the compressed blast furnace, continuing that chain.
     */
    public static final DeferredHolder<Block, DoubleCompressedBlastFurnaceBlock> DOUBLE_COMPRESSED_BLAST_FURNACE = BLOCKS.register("double_compressed_blast_furnace", () -> new DoubleCompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(COMPRESSED_BLAST_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(DOUBLE_COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<DoubleCompressedBlastFurnaceEntity>> DOUBLE_COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("double_compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(DoubleCompressedBlastFurnaceEntity::new, DOUBLE_COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<DoubleCompressedBlastFurnaceMenu>> DOUBLE_COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("double_compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new DoubleCompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Copies the double blast tier. The chain is vanilla blast furnace, compressed, double,
     * triple.
     */
    public static final DeferredHolder<Block, TripleCompressedBlastFurnaceBlock> TRIPLE_COMPRESSED_BLAST_FURNACE = BLOCKS.register("triple_compressed_blast_furnace", () -> new TripleCompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(DOUBLE_COMPRESSED_BLAST_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(TRIPLE_COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<TripleCompressedBlastFurnaceEntity>> TRIPLE_COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("triple_compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(TripleCompressedBlastFurnaceEntity::new, TRIPLE_COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<TripleCompressedBlastFurnaceMenu>> TRIPLE_COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("triple_compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new TripleCompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Powered blast tiers copy the non-powered compressed blast furnace rather than a vanilla
     * block. This is the only powered family tied to a non-powered chain, and it relies on
     * COMPRESSED_BLAST_FURNACE being queued earlier, which it is.
     */
    public static final DeferredHolder<Block, PoweredCompressedBlastFurnaceBlock> POWERED_COMPRESSED_BLAST_FURNACE = BLOCKS.register("powered_compressed_blast_furnace", () -> new PoweredCompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(COMPRESSED_BLAST_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<PoweredCompressedBlastFurnaceBlockEntity>> POWERED_COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("powered_compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(PoweredCompressedBlastFurnaceBlockEntity::new, POWERED_COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredCompressedBlastFurnaceMenu>> POWERED_COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("powered_compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredCompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * Chain so far: vanilla blast furnace, compressed blast, powered compressed blast, powered
     * double.
     */
    public static final DeferredHolder<Block, PoweredDoubleCompressedBlastFurnaceBlock> POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE = BLOCKS.register("powered_double_compressed_blast_furnace", () -> new PoweredDoubleCompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(POWERED_COMPRESSED_BLAST_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<PoweredDoubleCompressedBlastFurnaceBlockEntity>> POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("powered_double_compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(PoweredDoubleCompressedBlastFurnaceBlockEntity::new, POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    public static final Supplier<MenuType<PoweredDoubleCompressedBlastFurnaceMenu>> POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("powered_double_compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredDoubleCompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );

    /**
     * End of the longest chain. Four full copies separate this block from the vanilla blast
     * furnace, so properties given to any block above it in that chain reach it.
     */
    public static final DeferredHolder<Block, PoweredTripleCompressedBlastFurnaceBlock> POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE = BLOCKS.register("powered_triple_compressed_blast_furnace", () -> new PoweredTripleCompressedBlastFurnaceBlock(Block.Properties.ofFullCopy(POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get())));
    public static final DeferredHolder<Item, BlockItem> POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM = ITEMS.registerSimpleBlockItem(POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE);
    public static final Supplier<BlockEntityType<PoweredTripleCompressedBlastFurnaceBlockEntity>> POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_TILE = TILE_ENTITIES.register("powered_triple_compressed_blast_furnace",
            () -> BlockEntityType.Builder.of(PoweredTripleCompressedBlastFurnaceBlockEntity::new, POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get()).build(null)
    );
    /**
     * Last menu entry. Like every menu here, it registers under its block's path and reads one
     * BlockPos from the extra data.
     */
    public static final Supplier<MenuType<PoweredTripleCompressedBlastFurnaceMenu>> POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_MENU = CONTAINERS.register("powered_triple_compressed_blast_furnace",
            () -> IMenuTypeExtension.create((windowId, playerInv, extraData) -> new PoweredTripleCompressedBlastFurnaceMenu(windowId, playerInv, extraData.readBlockPos()))
    );
}
