// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.NonNullList;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A shaped grid: JSON "key" (char to ingredient) and "pattern" (rows, ' ' = empty). */
public final class ShapedRecipePattern {
    private static final Codec<Character> SYMBOL_CODEC = Codec.STRING.comapFlatMap(s -> s.length() == 1 && !s.equals(" ")
            ? DataResult.success(s.charAt(0)) : DataResult.error(() -> "Invalid key entry: '" + s + "'"), String::valueOf);
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = RecordCodecBuilder.<Raw>mapCodec(i -> i.group(
            Codec.unboundedMap(SYMBOL_CODEC, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(Raw::key),
            Codec.STRING.listOf().fieldOf("pattern").forGetter(Raw::pattern)
    ).apply(i, Raw::new)).flatXmap(ShapedRecipePattern::unpack, p -> DataResult.success(new Raw(p.key, p.rows)));

    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final Map<Character, Ingredient> key;
    private final List<String> rows;

    private ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, Map<Character, Ingredient> key, List<String> rows) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.key = key;
        this.rows = rows;
    }

    public static ShapedRecipePattern of(Map<Character, Ingredient> key, List<String> rows) {
        return unpack(new Raw(key, rows)).getOrThrow();
    }

    /**
     * Blank rows and columns at the edges are kept as they are, unlike vanilla, which trims them.
     * For example, ["A ", "  "] gives a 2×2 pattern here. The only filled cell in a grid using it
     * spans 1×1, so matches rejects it on the size check, where vanilla would shrink the pattern
     * to 1×1 and match.
     */
    private static DataResult<ShapedRecipePattern> unpack(Raw raw) {
        List<String> rows = raw.pattern();
        if (rows.isEmpty() || rows.size() > 3) return DataResult.error(() -> "Invalid pattern: 1 to 3 rows allowed");
        int width = rows.get(0).length();
        if (width == 0 || width > 3) return DataResult.error(() -> "Invalid pattern: 1 to 3 columns allowed");
        NonNullList<Ingredient> list = NonNullList.withSize(width * rows.size(), Ingredient.EMPTY);
        Set<Character> unused = new HashSet<>(raw.key().keySet());
        for (int y = 0; y < rows.size(); y++) {
            String row = rows.get(y);
            if (row.length() != width) return DataResult.error(() -> "Invalid pattern: each row must be the same width");
            for (int x = 0; x < width; x++) {
                char c = row.charAt(x);
                if (c == ' ') continue;
                Ingredient ing = raw.key().get(c);
                if (ing == null) return DataResult.error(() -> "Pattern references symbol '" + c + "' but it's not defined in the key");
                unused.remove(c);
                list.set(x + y * width, ing);
            }
        }
        if (!unused.isEmpty()) return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + unused);
        return DataResult.success(new ShapedRecipePattern(width, rows.size(), list, new LinkedHashMap<>(raw.key()), List.copyOf(rows)));
    }

    public boolean matches(CraftingInput input) {
        int minX = input.width(), minY = input.height(), maxX = -1, maxY = -1;
        for (int y = 0; y < input.height(); y++) {
            for (int x = 0; x < input.width(); x++) {
                if (input.getItem(x, y).isEmpty()) continue;
                minX = Math.min(minX, x); minY = Math.min(minY, y); maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
            }
        }
        if (maxX < 0) return false;
        if (maxX - minX + 1 != width || maxY - minY + 1 != height) return false;
        return matches(input, minX, minY, false) || matches(input, minX, minY, true);
    }

    private boolean matches(CraftingInput input, int ox, int oy, boolean mirrored) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Ingredient ing = ingredients.get((mirrored ? width - 1 - x : x) + y * width);
                if (!ing.test(input.getItem(ox + x, oy + y))) return false;
            }
        }
        return true;
    }

    public int width() { return width; }

    public int height() { return height; }

    public NonNullList<Ingredient> ingredients() { return ingredients; }

    private record Raw(Map<Character, Ingredient> key, List<String> pattern) {}
}
