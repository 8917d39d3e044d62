/*
 * Client-only entry point for the mod, loaded only on the client because of `dist = Dist.CLIENT`.
 * Its constructor registers the config screen factory and hooks `ClientSetup.init` onto the mod
 * bus. The static `onClientSetup` logs a greeting and the current user's name during client setup.
 */
package net.sellemex.compressedfurnace;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "compressedfurnace", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "compressedfurnace", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class CompressedFurnaceClient {
    public CompressedFurnaceClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // The listener goes on the mod's own bus, where `RegisterMenuScreensEvent` is posted, so
        // screen bindings are made during mod loading.
        container.getEventBus().addListener(ClientSetup::init);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        CompressedFurnace.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Safe to call `Minecraft.getInstance()` here only because this class is loaded on the
        // client alone.
        CompressedFurnace.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
