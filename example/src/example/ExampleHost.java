/*
 * Boots the host, prints every block id in the compressedfurnace namespace in sorted order and the
 * mod's item count, then places one compressed furnace, fills it with coal and raw iron, runs the
 * world for a game minute and prints what its three slots hold.
 */
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInHost;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;

/**
 * The host's part: loads the mod as the game does, then plays what a player would do with one compressed furnace.
 */
public class ExampleHost {
    public static void main(String[] args) {
        StandInHost host = StandInHost.start();
        BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("compressedfurnace"))
                .sorted().forEach(id -> System.out.println("block " + id));
        System.out.println("items: " + MultiFurnaceTieredItems.ITEMS.getEntries().size());

        BlockPos pos = new BlockPos(0, 64, 0);
        host.placeBlock(pos, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get());
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        // Slot 0 gets the coal and slot 1 the raw iron; slot 2 is read back below as the output.
        furnace.setItem(0, new ItemStack(Items.COAL, 4));
        furnace.setItem(1, new ItemStack(Items.RAW_IRON, 8));
        // 20 * 60 = 1200 ticks, one minute at the game's 20 ticks per second.
        host.tick(20 * 60);
        System.out.println("output: " + furnace.getItem(2).getCount() + " x " + BuiltInRegistries.ITEM.getKey(furnace.getItem(2).getItem())
                + ", raw iron left: " + furnace.getItem(1).getCount() + ", coal left: " + furnace.getItem(0).getCount());
    }
}
