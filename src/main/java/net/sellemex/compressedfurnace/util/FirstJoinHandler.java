package net.sellemex.compressedfurnace.util;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "compressedfurnace")
public class FirstJoinHandler {

    private static final String FIRST_JOIN_KEY = "compressedfurnace_first_join";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are handled, so the reward is granted once on the logical server.
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag persistentData = player.getPersistentData();
            // getCompound gives a fresh empty tag when the key is absent. That is why the tag is
            // written back below.
            CompoundTag modPersistentData = persistentData.getCompound("PlayerPersisted");

            // Chequea si el jugador ya recibió la recompensa
            if (!modPersistentData.getBoolean(FIRST_JOIN_KEY)) {
                grantFirstJoinReward(player);

                // Marca que el jugador ya fue recompensado
                modPersistentData.putBoolean(FIRST_JOIN_KEY, true);
                // Without this put, the flag would be lost on a first join, because the tag from
                // getCompound was never attached.
                persistentData.put("PlayerPersisted", modPersistentData);
            }
        }
    }

    private static void grantFirstJoinReward(ServerPlayer player) {
        // Crear el ítem como ItemStack
        ItemStack rewardItem = new ItemStack(MultiFurnaceTieredItems.GUIDE_BOOK_ITEM.get(), 1);

        // Agregar el ítem al inventario o soltarlo si está lleno
        if (!player.getInventory().add(rewardItem)) {
            player.drop(rewardItem, false); // Soltar si no cabe
        }
    }
}
