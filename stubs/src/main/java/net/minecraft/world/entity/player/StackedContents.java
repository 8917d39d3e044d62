// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StackedContents {
    public final Map<Item, Integer> contents = new LinkedHashMap<>();

    public void accountSimpleStack(ItemStack stack) {
        // Counts every non-empty stack; Minecraft skips damaged, enchanted or renamed ones.
        if (!stack.isEmpty()) contents.merge(stack.getItem(), stack.getCount(), Integer::sum);
    }
}
