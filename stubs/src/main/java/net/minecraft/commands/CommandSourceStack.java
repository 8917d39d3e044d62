// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/** Who runs a command (a player, or the console when the entity is null); keeps the feedback it was sent. */
public class CommandSourceStack {
    /** Host-only: the messages sent to this source, in order. */
    public final List<Component> successes = new CopyOnWriteArrayList<>();
    public final List<Component> failures = new CopyOnWriteArrayList<>();

    @Nullable private final Entity entity;

    public CommandSourceStack(@Nullable Entity entity, @Nullable ServerLevel level, String textName) {
        this.entity = entity;
    }

    @Nullable public Entity getEntity() { return entity; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { successes.add(message.get()); }
    public void sendFailure(Component message) { failures.add(message); }
}
