// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletionException;

/** Runs the added providers in order, writing under the output folder (host-only: constructor and run). */
public class DataGenerator {
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providers = new LinkedHashMap<>();

    public DataGenerator(Path outputFolder) { this.packOutput = new PackOutput(outputFolder); }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providers.putIfAbsent(provider.getName(), provider) != null) throw new IllegalStateException("Duplicate provider: " + provider.getName());
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider p : providers.values()) {
            try {
                p.run(CachedOutput.NO_CACHE).join();
            } catch (CompletionException e) {
                throw new IOException("Data provider " + p.getName() + " failed", e.getCause());
            }
        }
    }
}
