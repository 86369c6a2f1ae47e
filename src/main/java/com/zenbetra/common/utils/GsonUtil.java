/*
 * Wraps Gson for converting between JSON text and Java objects, lists and maps. All methods share
 * one static JsonParser for tree access and one Gson that getGson() creates on first use unless
 * setGson() supplied one first. Parse errors in getString, getInt, parseObject, parseArray,
 * fromJsonArray and fromJson reach the caller. The serializers catch any exception, and
 * fromJsonSafe and the fromJsonList/Map readers catch JsonSyntaxException; in both cases they
 * print the trace and return null.
 */
package com.zenbetra.common.utils;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON 工具类
 */
public final class GsonUtil {
    private static final JsonParser parser = new JsonParser();
    private static Gson gson = null;

    private GsonUtil() {

    }

    /**
     * Replaces the shared instance for every later call. Passing null makes the next getGson()
     * rebuild the default.
     */
    public static void setGson(Gson gson) {
        GsonUtil.gson = gson;
    }

    public static Gson getGson() {
        // serializeNulls writes fields holding null as "key":null instead of omitting them.
        // IDENTITY keeps Java field names unchanged, so a field userName maps to the key
        // "userName".
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * A primitive gives its string form, so {"n":5} with key n gives "5". A JSON null, a missing
     * key or a non-object root gives null. A nested object or array gives its JSON text, so
     * {"a":{"b":1}} with key a gives "{\"b\":1}".
     */
    public static String getString(String json, String key) {
        String rs = null;
        JsonElement jsonElement = parser.parse(json);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement value = jsonObject.get(key);
            if (value != null) {
                if (value instanceof JsonPrimitive) {
                    rs = value.getAsString();
                } else if (value instanceof JsonNull) {
                    rs = null;
                } else {
                    rs = value.toString();
                }
            }
        }

        return rs;
    }

    /**
     * Returns 0 for a missing key, a JSON null or a non-object root, so 0 can't be told apart from
     * a stored 0. A string primitive is parsed, so {"n":"12"} gives 12. A value such as "abc", or
     * an object or array value, throws NumberFormatException.
     */
    public static int getInt(String json, String key) {
        int rs = 0;
        JsonElement jsonElement = parser.parse(json);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement value = jsonObject.get(key);
            if (value != null) {
                if (value instanceof JsonPrimitive) {
                    rs = value.getAsInt();
                } else if (value instanceof JsonNull) {
                    rs = 0;
                } else {
                    rs = Integer.parseInt(value.toString());
                }
            }
        }

        return rs;
    }

    /**
     * Throws IllegalStateException when the root is not a JSON object, for example "[1,2]".
     * parseArray behaves the same way for a non-array root.
     */
    public static JsonObject parseObject(String json) {
        return parser.parse(json).getAsJsonObject();
    }

    public static JsonArray parseArray(String json) {
        return parser.parse(json).getAsJsonArray();
    }

    public static <T> T fromJson(String json, Class<T> c) {
        return getGson().fromJson(json, c);
    }

    /**
     * Each element is deserialized with the given class, so elements come back as real instances
     * of cls. A non-array root returns null, and "[]" returns an empty list.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        JsonElement jsonElement = parser.parse(json);
        List<T> list = null;
        if (jsonElement.isJsonArray()) {
            Gson gson = getGson();
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            int size = asJsonArray.size();
            list = new ArrayList<>(size);
            for (int i = 0; i < size; ++i) {
                list.add(gson.fromJson(asJsonArray.get(i), cls));
            }
        }
        return list;
    }

    /**
     * Serialization failures become a null return. A null obj is different: it gives the text
     * "null".
     */
    public static String toJson(Object obj) {
        String json = null;

        try {
            json = getGson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> String mapToJson(Map<String, T> map) {
        String json = null;
        try {
            json = getGson().toJson(map, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> String listToJson(List<Map<String, T>> list) {
        String json = null;
        try {
            json = getGson().toJson(list, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null or "" input returns null without parsing.
     */
    public static <T> T fromJsonSafe(String json, Class<T> classOfT) {
        T obj = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                obj = getGson().fromJson(json, classOfT);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * T is a type variable inside the TypeToken, so Gson has no concrete element type to use.
     * Elements come back in its generic forms (maps for objects, doubles for numbers, strings,
     * booleans and lists), whatever T the caller expects. The same holds for the values in
     * fromJsonMap and fromJsonListMap; use fromJsonArray when the elements need a real type.
     */
    public static <T> List<T> fromJsonList(String json) {
        List<T> list = null;
        try {
            list = getGson().fromJson(json, new TypeToken<List<T>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static <T> Map<String, T> fromJsonMap(String json) {
        Map<String, T> map = null;
        try {
            map = getGson().fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static <T> List<Map<String, T>> fromJsonListMap(String json) {
        List<Map<String, T>> list = null;
        try {
            list = getGson().fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

}
