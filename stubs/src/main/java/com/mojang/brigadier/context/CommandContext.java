// Stand-in for brigadier: not the mod's own code.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source, String input) { this.source = source; }

    public S getSource() { return source; }
}
