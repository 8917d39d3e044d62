// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** One button per config of the mod ("Common Settings", ...), each opening a section that lists its values. */
public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * parent is ignored, unlike NeoForge's screen, which returns to it when closed.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
    }

    @Override
    protected void init() {
        int y = 20;
        for (ModConfig config : mod.getConfigs()) {
            String type = config.getType().name();
            Component label = Component.literal(type.charAt(0) + type.substring(1).toLowerCase() + " Settings");
            addRenderableWidget(new Button.Builder(label, b -> minecraft.setScreen(new ConfigurationSectionScreen(this, config)))
                    .bounds(width / 2 - 75, y, 150, 20).build());
            y += 24;
        }
    }

    /** The values of one config, labelled from "<modid>.configuration.<name>" with their current value. */
    public static class ConfigurationSectionScreen extends Screen {
        public final ModConfig modConfig;

        public ConfigurationSectionScreen(Screen parent, ModConfig modConfig) {
            super(parent.getTitle());
            this.modConfig = modConfig;
        }

        @Override
        protected void init() {
            List<ModConfigSpec.ConfigValue<?>> values = ((ModConfigSpec) modConfig.getSpec()).values();
            for (int i = 0; i < values.size(); i++) {
                ModConfigSpec.ConfigValue<?> value = values.get(i);
                String key = modConfig.getModId() + ".configuration." + value.getPath().get(value.getPath().size() - 1);
                Component label = Component.literal(Component.translatable(key).getString() + ": " + value.get());
                // Each button's action does nothing, so values cannot be edited here, unlike
                // NeoForge's section screen.
                addRenderableWidget(new Button.Builder(label, b -> { }).bounds(10, 10 + i * 22, 300, 20).build());
            }
        }
    }
}
