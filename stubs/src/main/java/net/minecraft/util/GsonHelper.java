// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static JsonObject parse(String json) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected a JSON object, got " + json);
        return e.getAsJsonObject();
    }
}
