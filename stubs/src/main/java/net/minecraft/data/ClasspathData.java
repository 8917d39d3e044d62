// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** Host-only: lists data/&lt;ns&gt;/&lt;folder&gt;/**.json in every class path root (directories and jars). */
public final class ClasspathData {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClasspathData.class);

    public record Entry(ResourceLocation id, JsonElement json, String source) {}

    private ClasspathData() {}

    /** Entries sorted by id; a file present in several roots is listed once per root, in class path order. */
    public static List<Entry> list(String folder) {
        List<Entry> out = new ArrayList<>();
        for (Path root : roots()) {
            try {
                if (Files.isDirectory(root)) {
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                            ResourceLocation id = idOf(folder, root.relativize(f).toString().replace(File.separatorChar, '/'));
                            if (id != null) try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) { add(out, id, r, f.toString()); }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> en = jar.entries();
                        while (en.hasMoreElements()) {
                            JarEntry e = en.nextElement();
                            ResourceLocation id = e.isDirectory() ? null : idOf(folder, e.getName());
                            if (id != null) try (InputStream in = jar.getInputStream(e)) { add(out, id, new InputStreamReader(in, StandardCharsets.UTF_8), root + "!" + e.getName()); }
                        }
                    }
                }
            } catch (IOException e) {
                LOGGER.warn("Skipping class path root {}: {}", root, e.toString());
            }
        }
        out.sort(Comparator.comparing(Entry::id));
        return out;
    }

    /** "data/ns/folder/path.json" gives ns:path, anything else null. */
    private static ResourceLocation idOf(String folder, String rel) {
        String[] parts = rel.split("/", 3);
        if (parts.length < 3 || !parts[0].equals("data") || !parts[2].startsWith(folder + "/") || !parts[2].endsWith(".json")) return null;
        ResourceLocation id = ResourceLocation.tryBuild(parts[1], parts[2].substring(folder.length() + 1, parts[2].length() - 5));
        if (id == null) LOGGER.error("Invalid resource name {}", rel);
        return id;
    }

    private static void add(List<Entry> out, ResourceLocation id, Reader reader, String source) {
        try {
            out.add(new Entry(id, JsonParser.parseReader(reader), source));
        } catch (RuntimeException e) {
            LOGGER.error("Couldn't parse data file {} from {}: {}", id, source, e.toString());
        }
    }

    /** Class path roots: java.class.path (with jar manifest Class-Path) and the roots that hold data/ or assets/. */
    public static Set<Path> roots() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String s : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!s.isEmpty()) addRoot(roots, Paths.get(s).toAbsolutePath().normalize());
        }
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ClasspathData.class.getClassLoader();
        for (String top : new String[] {"data", "assets"}) {
            try {
                Enumeration<URL> urls = cl.getResources(top);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) addRoot(roots, Paths.get(url.toURI()).getParent());
                    else if ("jar".equals(url.getProtocol())) addRoot(roots, Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                }
            } catch (Exception e) {
                LOGGER.warn("Class path scan of {} failed: {}", top, e.toString());
            }
        }
        return roots;
    }

    private static void addRoot(Set<Path> roots, Path root) {
        if (!roots.add(root) || !root.toString().endsWith(".jar") || !Files.isRegularFile(root)) return;
        try (JarFile jar = new JarFile(root.toFile())) {
            String cp = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return;
            for (String ref : cp.trim().split("\\s+")) {
                if (ref.isEmpty()) continue;
                try {
                    addRoot(roots, Paths.get(root.toUri().resolve(ref)).toAbsolutePath().normalize());
                } catch (RuntimeException e) {
                    LOGGER.debug("Bad Class-Path entry {} in {}", ref, root);
                }
            }
        } catch (IOException e) {
            LOGGER.debug("Cannot read manifest of {}", root);
        }
    }
}
