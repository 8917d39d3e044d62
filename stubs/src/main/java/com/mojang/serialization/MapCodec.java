// Stand-in for DataFixerUpper: not the mod's own code.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Reads and writes a value as some keys of a map (one field, or a whole record). */
public abstract class MapCodec<A> {
    /**
     * DataFixerUpper's MapCodec decodes from a MapLike whose keys are values of the format and
     * also supports a compressed form. This stub takes a map already keyed by strings and has no
     * compressed form.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Puts this value's keys into {@code out}; returns {@code out}. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    static <T> DataResult<Map<String, T>> readMap(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(stream -> {
            Map<String, T> map = new LinkedHashMap<>();
            for (Pair<T, T> p : (Iterable<Pair<T, T>>) stream::iterator) {
                DataResult<String> key = ops.getStringValue(p.getFirst());
                if (key.isError()) return DataResult.error(() -> "Map key is not a string: " + p.getFirst());
                map.put(key.getOrThrow(), p.getSecond());
            }
            return DataResult.success(map);
        });
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                if (prefix != null && !prefix.equals(ops.empty())) {
                    DataResult<Map<String, T>> pre = readMap(ops, prefix);
                    if (pre.isError()) return DataResult.error(() -> pre.errorMessage().orElse(""));
                    out.putAll(pre.getOrThrow());
                }
                return self.encode(input, ops, out).map(m -> {
                    Map<T, T> keyed = new LinkedHashMap<>();
                    m.forEach((k, v) -> keyed.put(ops.createString(k), v));
                    return ops.createMap(keyed);
                });
            }
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return readMap(ops, input).flatMap(m -> self.decode(ops, m)).map(a -> Pair.of(a, input));
            }
            @Override public String toString() { return self.toString(); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
            }
            @Override public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> out) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, out));
            }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(value.get()); }
            @Override public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) { return DataResult.success(out); }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T t = input.get(name);
                if (t == null) return DataResult.error(() -> "No key " + name + " in MapLike" + input.keySet());
                return codec.parse(ops, t).mapError(e -> name + ": " + e);
            }
            @Override public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return codec.encodeStart(ops, input).map(t -> { out.put(name, t); return out; });
            }
            @Override public String toString() { return "Field[" + name + ": " + codec + "]"; }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T t = input.get(name);
                if (t == null || t.equals(ops.empty())) return DataResult.success(Optional.empty());
                return codec.parse(ops, t).map(Optional::of).mapError(e -> name + ": " + e);
            }
            @Override public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
                if (input.isEmpty()) return DataResult.success(out);
                return codec.encodeStart(ops, input.get()).map(t -> { out.put(name, t); return out; });
            }
        };
    }
}
