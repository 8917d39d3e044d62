package net.sellemex.compressedfurnace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.registries.CapabilitiesRegistries;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTabs;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.RecipeValidation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Common entry point. Hands the mod bus to everything that registers itself on it.
 */
@Mod("compressedfurnace")
public class CompressedFurnace {
    public static final Logger LOGGER = LoggerFactory.getLogger("compressedfurnace");
    /**
     * Shows the auto export button on the machine screens.
     */
    public static boolean AUTO_EXPORT = true;

    public CompressedFurnace(IEventBus modEventBus, ModContainer modContainer) {
        MultiFurnaceTieredItems.init(modEventBus);
        MultiFurnaceTabs.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(CapabilitiesRegistries::registerCapabilities);
        modEventBus.addListener(Messages::onRegisterPayloadHandler);
        // Reports each invalid crusher or generator recipe once the server's recipes are loaded.
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> RecipeValidation.validateRecipesOnRegistration(
                event.getServer().getRecipeManager(), event.getServer().overworld()));
    }
}
