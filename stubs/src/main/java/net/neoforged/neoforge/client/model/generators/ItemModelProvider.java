// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    /** item/generated with layer0 = &lt;ns&gt;:item/&lt;path&gt;. */
    public ItemModelBuilder basicItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return getBuilder(id.toString()).parent(new ModelFile.ExistingModelFile(mcLoc("item/generated")))
                .texture("layer0", id.withPrefix("item/"));
    }

    /** An item model whose parent is the block model &lt;ns&gt;:block/&lt;path&gt;. */
    public ItemModelBuilder simpleBlockItem(ResourceLocation block) {
        return withExistingParent(block.toString(), block.withPrefix("block/"));
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
