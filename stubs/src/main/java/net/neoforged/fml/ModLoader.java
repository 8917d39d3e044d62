// Stand-in for FML: not the mod's own code.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds the mods named by META-INF/neoforge.mods.toml on the classpath, constructs their @Mod classes, registers their
 * @EventBusSubscriber classes and posts the loading events in the game's order.
 */
public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final String MOD_DESCRIPTOR = "Lnet/neoforged/fml/common/Mod;";
    /**
     * Reads a mod id only from a line of the form modId = "…" with double quotes; FML parses the
     * file as TOML, so single-quoted ids are also read there but skipped here.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final List<Class<?>> MOD_CLASSES = new ArrayList<>();
    private static Dist dist;

    private ModLoader() {}

    public static List<ModContainer> getMods() { return Collections.unmodifiableList(MODS); }

    /** Every class of the loaded mods' packages (loaded, not initialised). */
    public static List<Class<?>> getModClasses() { return Collections.unmodifiableList(MOD_CLASSES); }

    public static synchronized void load(Dist side) {
        if (dist != null) {
            if (dist != side) throw new IllegalStateException("Mods already loaded for " + dist);
            return;
        }
        dist = side;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(cl.getResources("META-INF/neoforge.mods.toml"))) scan(url, cl);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mods' metadata", e);
        }
        Bootstrap.bootStrap();
        for (ModContainer mod : MODS) construct(mod, cl);
        postLifecycle();
    }

    private static void scan(URL toml, ClassLoader cl) throws IOException {
        List<String> ids = new ArrayList<>();
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                String t = line.trim();
                if (t.startsWith("[")) section = t;
                Matcher m = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        List<String> classNames = new ArrayList<>();
        String modPackage = null;
        FileSystem jarFs = null;
        try {
            Path root;
            if (toml.getProtocol().equals("jar")) {
                Path jar = Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
                jarFs = FileSystems.newFileSystem(jar);
                root = jarFs.getPath("/");
            } else {
                root = Paths.get(toml.toURI()).getParent().getParent();
            }
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
            }
            for (Path file : files) {
                String rel = root.relativize(file).toString().replace('\\', '/');
                String name = rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
                classNames.add(name);
                // Finds @Mod classes by searching each class file's raw bytes for the annotation's
                // descriptor, where FML's scanner parses the class files instead.
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_DESCRIPTOR)) {
                    Class<?> c = load(name, cl);
                    Mod mod = c == null ? null : c.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) {
                        String pkg = c.getPackageName();
                        if (modPackage == null || pkg.length() < modPackage.length()) modPackage = pkg;
                    }
                }
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        } finally {
            if (jarFs != null) jarFs.close();
        }
        if (modPackage == null) throw new IllegalStateException("No @Mod class for " + ids + " next to " + toml);
        for (String name : classNames) {
            if (!name.startsWith(modPackage + ".")) continue;
            Class<?> c = load(name, cl);
            if (c != null) MOD_CLASSES.add(c);
        }
        for (String id : ids) MODS.add(new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
    }

    private static Class<?> load(String name, ClassLoader cl) {
        try {
            return Class.forName(name, false, cl);
        } catch (ClassNotFoundException | LinkageError e) {
            LOGGER.warn("Skipping class {}: {}", name, e.toString());
            return null;
        }
    }

    private static void construct(ModContainer mod, ClassLoader cl) {
        List<Class<?>> entries = new ArrayList<>();
        for (Class<?> c : MOD_CLASSES) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(mod.getModId()) && Arrays.asList(m.dist()).contains(dist)) entries.add(c);
        }
        // Common entry points first, then the ones limited to this side.
        entries.sort((a, b) -> Integer.compare(b.getAnnotation(Mod.class).dist().length, a.getAnnotation(Mod.class).dist().length));
        for (Class<?> c : entries) {
            Constructor<?>[] ctors = c.getConstructors();
            if (ctors.length != 1) throw new IllegalStateException(c + " must have exactly one public constructor");
            // Only IEventBus, ModContainer and Dist parameters are filled here, while FML also
            // accepts its FMLModContainer type.
            Object[] args = Arrays.stream(ctors[0].getParameterTypes()).map(t -> {
                if (t == IEventBus.class) return mod.getEventBus();
                if (t == ModContainer.class) return mod;
                if (t == Dist.class) return dist;
                throw new IllegalStateException("Unsupported constructor argument " + t + " in " + c);
            }).toArray();
            try {
                ctors[0].newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + c.getName(), e.getCause() != null ? e.getCause() : e);
            }
            LOGGER.info("Constructed {} for {}", c.getName(), mod.getModId());
        }
        for (Class<?> c : MOD_CLASSES) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s == null || !Arrays.asList(s.value()).contains(dist)) continue;
            if (!s.modid().isEmpty() && !s.modid().equals(mod.getModId())) continue;
            (s.bus() == EventBusSubscriber.Bus.MOD ? mod.getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
    }

    public static void postModBusEvent(Event event) {
        // MODS keeps classpath discovery order, with no sorting by declared dependencies as FML
        // does, so every mod bus gets each event in that order.
        for (ModContainer mod : MODS) mod.getEventBus().post(event);
    }

    /**
     * A shortened sequence of events: InterModEnqueueEvent, InterModProcessEvent and
     * FMLLoadCompleteEvent, which FML posts, are never posted by this stub.
     */
    private static void postLifecycle() {
        List<ResourceKey<? extends Registry<?>>> order = List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
                Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER, Registries.CREATIVE_MODE_TAB);
        Set<Registry<?>> registries = new LinkedHashSet<>();
        for (ResourceKey<? extends Registry<?>> key : order) registries.add(BuiltInRegistries.REGISTRY.get(key.location()));
        for (Registry<?> r : BuiltInRegistries.REGISTRY) registries.add(r);
        for (Registry<?> r : registries) postModBusEvent(new RegisterEvent(r.key(), r));
        postModBusEvent(new RegisterCapabilitiesEvent());
        for (ModContainer mod : MODS) {
            for (ModConfig config : mod.getConfigs()) {
                config.getSpec().acceptConfig();
                mod.getEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
        postModBusEvent(new FMLCommonSetupEvent());
        postModBusEvent(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            postModBusEvent(new RegisterMenuScreensEvent());
            postModBusEvent(new FMLClientSetupEvent());
        }
    }
}
