// Stand-in for DataFixerUpper: not the mod's own code.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Either a value or an error message (with an optional partial value). */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;
    private final R partial;

    private DataResult(R value, Supplier<String> message, R partial) {
        this.value = value; this.message = message; this.partial = partial;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null, null); }
    /**
     * DataFixerUpper also has an error overload that takes a partial result, but this stub has
     * none, so every error built here starts with a null partial.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message, null); }

    public boolean isSuccess() { return message == null; }
    public boolean isError() { return message != null; }

    public Optional<String> errorMessage() { return isError() ? Optional.of(message.get()) : Optional.empty(); }
    public Optional<R> resultOrPartial() { return isSuccess() ? Optional.ofNullable(value) : Optional.ofNullable(partial); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(message.get());
        return resultOrPartial();
    }

    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(message.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        if (isSuccess()) return success(f.apply(value));
        return new DataResult<>(null, message, partial == null ? null : f.apply(partial));
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (isSuccess()) return f.apply(value);
        return (DataResult<T>) new DataResult<>(null, message, null);
    }

    public DataResult<R> mapError(java.util.function.UnaryOperator<String> f) {
        if (isSuccess()) return this;
        Supplier<String> m = message;
        return new DataResult<>(null, () -> f.apply(m.get()), partial);
    }

    @Override public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error[" + message.get() + "]"; }
}
