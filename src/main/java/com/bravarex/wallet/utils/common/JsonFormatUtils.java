package com.bravarex.wallet.utils.common;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * JSON text for logs.
 */
public class JsonFormatUtils {

    /** The JSON indented, one member per line; text that is not JSON comes back unchanged. */
    public static String formatJson(String json) {
        if (json == null) return null;
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() && !element.isJsonArray()) return json;
            return new GsonBuilder().setPrettyPrinting().create().toJson(element);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
