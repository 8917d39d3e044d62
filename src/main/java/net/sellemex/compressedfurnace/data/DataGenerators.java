package net.sellemex.compressedfurnace.data;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds every data provider of this package to the data generator.
 */
@EventBusSubscriber(modid = "compressedfurnace", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeClient(), new MultiFurnaceBlackStateProvider(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new MultiFurnaceItemsModelProvider(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new EnUsLangProvider(output, "en_us"));
        generator.addProvider(event.includeServer(), new MultiFurnaceRecipeProvider(output, lookupProvider));
        generator.addProvider(event.includeServer(), new MultiFurnaceBlockTagProvider(output, lookupProvider, existingFileHelper));
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(MultiFurnaceBlockLootTableProvider::new, LootContextParamSets.BLOCK)), lookupProvider));
    }
}
