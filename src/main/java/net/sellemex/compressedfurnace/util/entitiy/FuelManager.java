package net.sellemex.compressedfurnace.util.entitiy;

import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;

import java.util.Map;
import java.util.function.ObjIntConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The vanilla fuels and their burn times in ticks, shared by the generators, JEI and the recipe book.
 */
public class FuelManager {

    /**
     * Built on the first getFuel call. Burn times are read at that point, so the first call must
     * come after they are loaded.
     */
    @Nullable
    private static volatile Map<Item, Integer> fuelCache;

    public static Map<Item, Integer> getFuel() {
        Map<Item, Integer> cached = fuelCache;
        if (cached != null) {
            return cached;
        }
        Map<Item, Integer> fuelMap = Maps.newLinkedHashMap();
        buildFuels((items, value) -> items
                .ifRight(tag -> add(fuelMap, tag, value))
                .ifLeft(item -> add(fuelMap, item, value)));
        fuelCache = fuelMap;
        return fuelMap;
    }

    public static void buildFuels(ObjIntConsumer<Either<Item, TagKey<Item>>> consumer) {
        // Every registered item that a furnace burns, with the burn time the fuelled machines read.
        for (Item item : BuiltInRegistries.ITEM) {
            int burnTime = item.getDefaultInstance().getBurnTime(null);
            if (burnTime > 0) {
                add(consumer, item, burnTime);
            }
        }
    }

    public static void add(Map<Item, Integer> map, TagKey<Item> tag, int burnTime) {
        // Every registered item in the tag gets the burn time; a later put for the same item wins.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item.getDefaultInstance().is(tag)) {
                map.put(item, burnTime);
            }
        }
    }

    public static void add(Map<Item, Integer> map, Item item, int burnTime) {
        map.put(item, burnTime);
    }

    public static void add(ObjIntConsumer<Either<Item, TagKey<Item>>> consumer, Item item, int burnTime) {
        consumer.accept(Either.left(item), burnTime);
    }
}
