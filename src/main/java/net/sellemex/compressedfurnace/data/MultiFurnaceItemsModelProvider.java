/*
 * Generates item model files under the compressedfurnace namespace. registerModels builds flat,
 * generated-style models for two plain items. The private helpers show the same pattern: a model
 * whose parent is item/generated and whose layer0 texture is item/<name>, or, for block items, a
 * model parented to the block's own model.
 */
package net.sellemex.compressedfurnace.data;

import net.sellemex.compressedfurnace.CompressedFurnace;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

public class MultiFurnaceItemsModelProvider extends ItemModelProvider
{

    public MultiFurnaceItemsModelProvider(PackOutput output, ExistingFileHelper existingFileHelper)
    {
        super(output, "compressedfurnace", existingFileHelper);
    }

    @Override
    protected void registerModels() 
    {
        // Only RAW_SCRAP and the guide book get item models from this method. Block items need their
        // models from elsewhere.
        CompressedFurnace.LOGGER.info("Registering Items");
        basicItem(MultiFurnaceTieredItems.RAW_SCRAP.get());
        basicItem(MultiFurnaceTieredItems.GUIDE_BOOK_ITEM.get());
    }

    private void simpleModItem() 
    {
        // Walks every registered item and uses the id's path both as the model name and as the
        // texture name, so each item needs a texture file of the same name.
        MultiFurnaceTieredItems.ITEMS.getEntries().forEach(itemRegistryObject -> {
            String itemName = itemRegistryObject.getId().getPath();
            withExistingParent(itemName, mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + itemName));
        });
    }

    private void simpleModBlockItem(DeferredHolder<Item, ? extends BlockItem> block)
    {
        // simpleBlockItem makes the item model inherit block/<path>, so the block model must exist
        // under that path.
        simpleBlockItem(block.getId());
    }

    private void simpleItem(DeferredItem<?> deferredItem) 
    {
        // Strips the namespace prefix from the registered name, so "compressedfurnace:x" becomes
        // "x" and can be used as both model name and texture path.
        String itemName = deferredItem.getRegisteredName().replace("compressedfurnace:", "");
        withExistingParent(itemName, mcLoc("item/generated"))
            .texture("layer0", modLoc("item/" + itemName));
    }


}
