// Stand-in for DataFixerUpper: not the mod's own code.
package com.mojang.datafixers.util;

import java.util.function.Function;

public final class Pair<F, S> {
    private final F first;
    private final S second;

    public Pair(F first, S second) { this.first = first; this.second = second; }

    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }

    public F getFirst() { return first; }
    public S getSecond() { return second; }
    public <F2> Pair<F2, S> mapFirst(Function<? super F, ? extends F2> f) { return new Pair<>(f.apply(first), second); }

    @Override public boolean equals(Object o) {
        return o instanceof Pair<?, ?> p && java.util.Objects.equals(first, p.first) && java.util.Objects.equals(second, p.second);
    }
    @Override public int hashCode() { return java.util.Objects.hash(first, second); }
    @Override public String toString() { return "(" + first + ", " + second + ")"; }
}
