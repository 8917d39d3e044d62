// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Pattern;

/** en_us translations from every assets/<namespace>/lang/en_us.json on the class path, loaded on first use. */
public class Language {
    private static final Pattern LANG_ENTRY = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static volatile Language instance;

    private final Map<String, String> storage;

    protected Language(Map<String, String> storage) { this.storage = storage; }

    /**
     * Built lazily from every namespace found and never replaced. In Minecraft the instance starts
     * from the minecraft namespace's en_us.json, and the client can swap in another language
     * through Language.inject.
     */
    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) instance = new Language(loadFromClasspath());
            }
        }
        return instance;
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String defaultValue) { return storage.getOrDefault(key, defaultValue); }

    private static Map<String, String> loadFromClasspath() {
        Map<String, String> map = new HashMap<>();
        for (Path root : classpathRoots()) {
            try {
                if (Files.isDirectory(root)) {
                    Path assets = root.resolve("assets");
                    if (!Files.isDirectory(assets)) continue;
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
                        for (Path ns : namespaces) {
                            Path file = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { read(r, map); }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry e = entries.nextElement();
                            if (LANG_ENTRY.matcher(e.getName()).matches()) {
                                try (InputStream in = jar.getInputStream(e)) { read(new InputStreamReader(in, StandardCharsets.UTF_8), map); }
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Language: skipping " + root + ": " + e);
            }
        }
        return map;
    }

    private static void read(Reader reader, Map<String, String> map) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        // Values are stored as written. Minecraft's parser also rewrites %d and %f placeholders to
        // %s. MutableComponent here rejects %d and %f, so such entries show their raw pattern.
        for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
    }

    /** Entries of java.class.path, the Class-Path of manifest-only jars, and the loader's asset roots. */
    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry).toAbsolutePath();
            roots.add(p);
            if (entry.endsWith(".jar") && Files.isRegularFile(p)) {
                try (JarFile jar = new JarFile(p.toFile())) {
                    Manifest mf = jar.getManifest();
                    String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
                    if (cp != null) for (String ref : cp.trim().split("\\s+")) {
                        try { roots.add(Paths.get(p.getParent().toUri().resolve(ref))); } catch (RuntimeException ignored) { }
                    }
                } catch (IOException ignored) { }
            }
        }
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Language.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources("assets");
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if ("file".equals(u.getProtocol())) roots.add(Paths.get(u.toURI()).getParent());
            }
        } catch (Exception ignored) { }
        return roots;
    }
}
