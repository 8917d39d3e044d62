// Stand-in for brigadier: not the mod's own code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }

    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> build() {
        LiteralCommandNode<S> node = new LiteralCommandNode<>(literal, command);
        for (ArgumentBuilder<S, ?> a : arguments) {
            // Non-literal builders are dropped here; brigadier builds argument nodes too.
            if (a instanceof LiteralArgumentBuilder<?> l) node.addChild(((LiteralArgumentBuilder<S>) l).build());
        }
        return node;
    }
}
