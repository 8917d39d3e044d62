// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override public V decode(B buffer) { return decoder.decode(buffer); }
            @Override public void encode(B buffer, V value) { encoder.encode(buffer, value); }
        };
    }

    static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return of((b, v) -> encoder.encode(v, b), decoder);
    }

    static <B, V> StreamCodec<B, V> unit(V value) {
        return of((b, v) -> {
            if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
        }, b -> value);
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> self = this;
        return of((b, o) -> self.encode(b, from.apply(o)), b -> to.apply(self.decode(b)));
    }

    @SuppressWarnings("unchecked")
    default <S extends B> StreamCodec<S, V> cast() { return (StreamCodec<S, V>) this; }

    default <O> StreamCodec<B, O> apply(Function<StreamCodec<B, V>, StreamCodec<B, O>> op) { return op.apply(this); }

    static <B, C, T1> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            Function<T1, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); }, b -> { T1 t1 = codec1.decode(b); return factory.apply(t1); });
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            BiFunction<T1, T2, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); codec2.encode(b, getter2.apply(c)); }, b -> { T1 t1 = codec1.decode(b); T2 t2 = codec2.decode(b); return factory.apply(t1, t2); });
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            Function3<T1, T2, T3, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); codec2.encode(b, getter2.apply(c)); codec3.encode(b, getter3.apply(c)); }, b -> { T1 t1 = codec1.decode(b); T2 t2 = codec2.decode(b); T3 t3 = codec3.decode(b); return factory.apply(t1, t2, t3); });
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
            Function4<T1, T2, T3, T4, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); codec2.encode(b, getter2.apply(c)); codec3.encode(b, getter3.apply(c)); codec4.encode(b, getter4.apply(c)); }, b -> { T1 t1 = codec1.decode(b); T2 t2 = codec2.decode(b); T3 t3 = codec3.decode(b); T4 t4 = codec4.decode(b); return factory.apply(t1, t2, t3, t4); });
    }

    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
            StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
            Function5<T1, T2, T3, T4, T5, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); codec2.encode(b, getter2.apply(c)); codec3.encode(b, getter3.apply(c)); codec4.encode(b, getter4.apply(c)); codec5.encode(b, getter5.apply(c)); }, b -> { T1 t1 = codec1.decode(b); T2 t2 = codec2.decode(b); T3 t3 = codec3.decode(b); T4 t4 = codec4.decode(b); T5 t5 = codec5.decode(b); return factory.apply(t1, t2, t3, t4, t5); });
    }

    static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
            StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
            StreamCodec<? super B, T6> codec6, Function<C, T6> getter6,
            Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return of((b, c) -> { codec1.encode(b, getter1.apply(c)); codec2.encode(b, getter2.apply(c)); codec3.encode(b, getter3.apply(c)); codec4.encode(b, getter4.apply(c)); codec5.encode(b, getter5.apply(c)); codec6.encode(b, getter6.apply(c)); }, b -> { T1 t1 = codec1.decode(b); T2 t2 = codec2.decode(b); T3 t3 = codec3.decode(b); T4 t4 = codec4.decode(b); T5 t5 = codec5.decode(b); T6 t6 = codec6.decode(b); return factory.apply(t1, t2, t3, t4, t5, t6); });
    }
}
