// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import javax.annotation.Nullable;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    /** Reads and writes an enum constant by its serialized name. */
    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        EnumCodec(E[] values) { this.values = values; }

        @Nullable
        public E byName(@Nullable String name) {
            for (E e : values) if (e.getSerializedName().equals(name)) return e;
            return null;
        }

        /**
         * This codec always writes the name, and decode only reads a name, whereas Minecraft's
         * enum codec uses ordinals when the ops compress maps.
         */
        @Override public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.createString(input.getSerializedName()));
        }

        @Override public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(s -> {
                E e = byName(s);
                return e != null ? DataResult.success(Pair.of(e, ops.empty())) : DataResult.error(() -> "Unknown element name: " + s);
            });
        }
    }
}
