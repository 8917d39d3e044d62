/*
 * Fills the English translation table for the compressedfurnace namespace: the creative tab name,
 * machine screen titles, block item names, two recipe-viewer labels, two plain items and config
 * screen labels. LanguageProvider calls addTranslations during data generation, and each add call
 * records one key/value pair for the lang JSON of the locale given to the constructor. The private
 * helpers only prepend a fixed prefix to a hand-written key, while item and block names are keyed
 * by the description id of the registered object.
 */
package net.sellemex.compressedfurnace.data;

import java.util.function.Supplier;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

public class EnUsLangProvider extends LanguageProvider {

	/**
	 * The namespace is fixed; only the locale varies, so a caller passing any other locale gets
	 * these same English strings written under that locale's file.
	 */
	public EnUsLangProvider(final PackOutput output, final String locale) {
		super(output, "compressedfurnace", locale);
	}

	@Override
	protected void addTranslations() {

		// Written with its full key because no helper builds the creative_tab prefix; a key that
		// does not match the one the tab looks up leaves the raw key shown in game.
		add("creative_tab.compressedfurnace.multi_furnace", "MultiFurnace");

		// Each key becomes container.compressedfurnace.<key>; for example, compressed_furnace
		// gives container.compressedfurnace.compressed_furnace. The keys are plain strings, so a
		// typo compiles and just yields an entry nothing reads.
		addContainer("compressed_furnace", "Compressed Furnace");
		addContainer("double_compressed_furnace", "Double Compressed Furnace");
		addContainer("triple_compressed_furnace", "Triple Compressed Furnace");

		addContainer("compressed_crusher", "Compressed Crusher");
		addContainer("double_compressed_crusher", "Double Compressed Crusher");
		addContainer("triple_compressed_crusher", "Triple Compressed Crusher");

		addContainer("compressed_generator", "Compressed Generator");
		addContainer("double_compressed_generator", "Double Compressed Generator");
		addContainer("triple_compressed_generator", "Triple Compressed Generator");

		addContainer("powered_compressed_furnace", "Powered Compressed Furnace");
		addContainer("powered_double_compressed_furnace", "Powered Double Compressed Furnace");
		addContainer("powered_triple_compressed_furnace", "Powered Triple Compressed Furnace");

		addContainer("powered_compressed_crusher", "Powered Compressed Crusher");
		addContainer("powered_double_compressed_crusher", "Powered Double Compressed Crusher");
		addContainer("powered_triple_compressed_crusher", "Powered Triple Compressed Crusher");

		addContainer("compressed_blast_furnace", "Compressed Blast Furnace");
		addContainer("double_compressed_blast_furnace", "Double Compressed Blast Furnace");
		addContainer("triple_compressed_blast_furnace", "Triple Compressed Blast Furnace");

		addContainer("powered_compressed_blast_furnace", "Powered Compressed Blast Furnace");
		addContainer("powered_double_compressed_blast_furnace", "Powered Double Compressed Blast Furnace");
		addContainer("powered_triple_compressed_blast_furnace", "Powered Triple Compressed Blast Furnace");

		// Item names are keyed by the registered item's description id rather than a typed string.
		// The display names repeat the container titles above, so a rename has to be made in both
		// places.
		addBlockWithItems(MultiFurnaceTieredItems.COMPRESSED_FURNACE_ITEM, "Compressed Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_ITEM, "Double Compressed Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_ITEM, "Triple Compressed Furnace");

		addBlockWithItems(MultiFurnaceTieredItems.COMPRESSED_CRUSHER_ITEM, "Compressed Crusher");
		addBlockWithItems(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_ITEM, "Double Compressed Crusher");
		addBlockWithItems(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_ITEM, "Triple Compressed Crusher");

		addBlockWithItems(MultiFurnaceTieredItems.COMPRESSED_GENERATOR_ITEM, "Compressed Generator");
		addBlockWithItems(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_ITEM, "Double Compressed Generator");
		addBlockWithItems(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_ITEM, "Triple Compressed Generator");

		addBlockWithItems(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_ITEM, "Powered Compressed Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE_ITEM,
				"Powered Double Compressed Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_ITEM,
				"Powered Triple Compressed Furnace");

		addBlockWithItems(MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_ITEM, "Powered Compressed Crusher");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_ITEM,
				"Powered Double Compressed Crusher");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_ITEM,
				"Powered Triple Compressed Crusher");

		addBlockWithItems(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_ITEM, "Compressed Blast Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM,
				"Double Compressed Blast Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM,
				"Triple Compressed Blast Furnace");

		addBlockWithItems(MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_ITEM,
				"Powered Compressed Blast Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM,
				"Powered Double Compressed Blast Furnace");
		addBlockWithItems(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM,
				"Powered Triple Compressed Blast Furnace");

		// Gives jei.compressedfurnace.crusher and jei.compressedfurnace.generator; only these two
		// labels are defined here.
		addJEI("crusher", "Crushing");
		addJEI("generator", "Generating RF");
		// get() resolves the deferred holder, so the item must already be registered when
		// translations are collected; add(Item, String) then keys the name by the item's
		// description id.
		add(MultiFurnaceTieredItems.RAW_SCRAP.get(), "Raw Scrap");
		add(MultiFurnaceTieredItems.GUIDE_BOOK_ITEM.get(), "Guide Book");

		// Each key may be added only once: LanguageProvider rejects a duplicate key, which fails
		// data generation, so a new addConfig entry must not reuse a key written by
		// addConfigTitle.
		addConfigTitle();

		// Section names such as auto_export and extra_items share the
		// compressedfurnace.configuration. prefix with camelCase option names, so a section and an
		// option with the same name would clash as a duplicate key.
		addConfig("compressed", "Compressed Configuration");
		addConfig("doubleCompressed", "Double Compressed Configuration");
		addConfig("tripleCompressed", "Triple Compressed Configuration");

		addConfig("energy", "Energy Capacity and TransferRate");
		addConfig("compressedEnergyCapacity", "Energy capacity for compressed tiers.");
		addConfig("compressedMaxTransferRate", "Max energy transfer rate (FE/t) for compressed tiers.");
		addConfig("doubleCompressedEnergyCapacity", "Energy capacity for double compressed tier generators.");
		addConfig("doubleCompressedMaxTransferRate",
				"Max energy transfer rate (FE/t) for double compressed tier generators.");
		addConfig("tripleCompressedEnergyCapacity", "Energy capacity for triple compressed tier generators.");
		addConfig("tripleCompressedMaxTransferRate",
				"Max energy transfer rate (FE/t) for triple compressed tier generators.");

		addConfig("generator", "Generator Configuration");
		addConfig("compressedEnergyPerTick", "Energy produced per tick by compressed tier generators.");
		addConfig("compressedLavaTankCapacity", "Lava tank capacity for compressed tier generators.");
		addConfig("doubleCompressedEnergyPerTick", "Energy produced per tick by double compressed tier generators.");
		addConfig("doubleCompressedLavaTankCapacity", "Lava tank capacity for double compressed tier generators.");
		addConfig("tripleCompressedEnergyPerTick", "Energy produced per tick by triple compressed tier generators.");
		addConfig("tripleCompressedLavaTankCapacity", "Lava tank capacity for triple compressed tier generators.");

		addConfig("cooking", "Cooking Time Configuration");
		// The example factors inside these descriptions are display text only; editing them
		// changes no configured value.
		addConfig("compressedCookTimeModifier",
				"Cooking time modifier for compressed tier (e.g., 0.9 for 10% faster cooking).");
		addConfig("doubleCompressedCookTimeModifier",
				"Cooking time modifier for double compressed tier (e.g., 0.8 for 20% faster cooking).");
		addConfig("tripleCompressedCookTimeModifier",
				"Cooking time modifier for triple compressed tier (e.g., 0.6 for 40% faster cooking).");

		addConfig("fuel", "Fuel Configuration");
		addConfig("compressedFuelMultiplier",
				"Fuel efficiency multiplier for compressed tier furnaces (e.g., 1.5 means burn time is 1.5x more efficient).");
		addConfig("doubleCompressedFuelMultiplier",
				"Fuel efficiency multiplier for double compressed tier furnaces (e.g., 2.0 means burn time is 2x more efficient).");
		addConfig("tripleCompressedFuelMultiplier",
				"Fuel efficiency multiplier for triple compressed tier furnaces (e.g., 2.5 means burn time is 2.5x more efficient).");

		addConfig("auto_export", "Auto Item Export Configuration");
		addConfig("compressedItemTransferRate", "Item transfer rate for compressed tier furnaces.");
		addConfig("compressedItemPoweredTransferRate", "(Powered) Item transfer rate for compressed tier powered furnaces.");

		addConfig("compressedAutoItemDelay",
				"Auto export delay (ticks) for compressed tier furnaces (20 ticks = 1 second).");
		addConfig("compressedPoweredAutoItemDelay",
				"(Powered) Auto export delay (ticks) for compressed tier powered furnaces (20 ticks = 1 second).");

		addConfig("doubleCompressedItemTransferRate", "Item transfer rate for double compressed tier furnaces.");
		addConfig("doubleCompressedItemPoweredTransferRate", "(Powered) Item transfer rate for double compressed tier powered furnaces.");
		addConfig("doubleCompressedAutoItemDelay",
				"Auto export delay (ticks) for double compressed tier furnaces (20 ticks = 1 second).");
		addConfig("doubleCompressedPoweredAutoItemDelay",
				"(Powered) Auto export delay (ticks) for double compressed tier powered furnaces (20 ticks = 1 second).");

		addConfig("tripleCompressedItemTransferRate", "Item transfer rate for triple compressed tier furnaces.");
		addConfig("tripleCompressedItemPoweredTransferRate", "(Powered) Item transfer rate for triple compressed tier powered furnaces.");
		addConfig("tripleCompressedAutoItemDelay",
				"Auto export delay (ticks) for triple compressed tier furnaces (20 ticks = 1 second).");
		addConfig("tripleCompressedPoweredAutoItemDelay",
				"(Powered) Auto export delay (ticks) for triple compressed tier powered furnaces (20 ticks = 1 second).");

		addConfig("extra_items", "Extra Items");
		addConfig("compressedChances", "Compressed Chances");
		addConfig("doubleCompressedChances", "Double Compressed Chances");
		addConfig("tripleCompressedChances", "Triple Compressed Chances");

	}

	/**
	 * The MultiFurnaceTieredItems item holders supply BlockItems and so bind to this overload;
	 * addItem calls get() and uses that item's description id as the key.
	 */
	private void addBlockWithItems(final Supplier<? extends BlockItem> block, final String name) {
		this.addItem(block, name);
	}

	@SuppressWarnings("unused")
	private void addBlockWithItems(final DeferredHolder<Block, ? extends Block> block, final String name) {
		this.addBlock(block, name);
	}

	@SuppressWarnings("unused")
	private void addToolTip(final String key, final String value) {
		this.add("tooltip.compressedfurnace." + key, value);
	}

	/**
	 * The prefix helpers concatenate without checks, so a key with a leading dot or an empty key
	 * produces a malformed key.
	 */
	private void addContainer(final String key, final String value) {
		this.add("container.compressedfurnace." + key, value);
	}

	private void addJEI(final String key, final String value) {
		this.add("jei.compressedfurnace." + key, value);
	}

	private void addConfig(final String key, final String value) {
		this.add("compressedfurnace.configuration." + key, value);
	}

	/**
	 * The same text is written under three keys: the screen title and one section key with and
	 * without a .title suffix. These keys are written out in full rather than through addConfig,
	 * although they use the same prefix.
	 */
	private void addConfigTitle() {
		this.add("compressedfurnace.configuration.title", "Compressed Furnace Configuration");
		this.add("compressedfurnace.configuration.section.compressedfurnace.common.toml",
				"Compressed Furnace Configuration");
		this.add("compressedfurnace.configuration.section.compressedfurnace.common.toml.title",
				"Compressed Furnace Configuration");
	}
}
