/*
 * JSON helpers on one shared Gson instance: writing a map out as a JSON object, and reading one
 * top-level field back as text.
 */
package com.pelvavia.www.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String parseMapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * The value of a top-level field of a JSON object: a string or number as its text, an object
     * or array as its JSON, null when the field is absent or null.
     */
    public static String getFieldValue(String json, String field) {
        // Malformed JSON throws, and so does a top-level value that isn't an object. For example,
        // "{\"n\":5}" with "n" gives "5".
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(field);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
