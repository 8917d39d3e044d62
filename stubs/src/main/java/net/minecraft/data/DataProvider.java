// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes pretty JSON with object keys sorted ("type" and "parent" first), so output is stable. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // This stub encodes and writes at once on the calling thread and returns an already
        // finished future, where Minecraft runs the write on its background executor.
        try {
            StringWriter sw = new StringWriter();
            JsonWriter w = new JsonWriter(sw);
            w.setIndent("  ");
            w.setHtmlSafe(false);
            write(w, json);
            w.flush();
            byte[] bytes = sw.toString().getBytes(StandardCharsets.UTF_8);
            output.writeIfNeeded(path, bytes, Hashing.sha256().hashBytes(bytes));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(new UncheckedIOException("Failed to save file to " + path, e));
        }
    }

    private static void write(JsonWriter w, JsonElement e) throws IOException {
        if (e instanceof JsonObject o) {
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(o.entrySet());
            entries.sort((a, b) -> {
                int ra = rank(a.getKey()), rb = rank(b.getKey());
                return ra != rb ? Integer.compare(ra, rb) : a.getKey().compareTo(b.getKey());
            });
            w.beginObject();
            for (Map.Entry<String, JsonElement> en : entries) {
                w.name(en.getKey());
                write(w, en.getValue());
            }
            w.endObject();
        } else if (e instanceof JsonArray a) {
            w.beginArray();
            for (JsonElement el : a) write(w, el);
            w.endArray();
        } else {
            com.google.gson.internal.Streams.write(e, w);
        }
    }

    private static int rank(String key) { return "type".equals(key) ? 0 : "parent".equals(key) ? 1 : 2; }
}
