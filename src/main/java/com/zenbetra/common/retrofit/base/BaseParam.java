/*
 * Gives every request the token header and turns a subclass's fields into a name-to-text map by
 * reflection, so a parameter class needs only fields and no map-building code.
 */
package com.zenbetra.common.retrofit.base;

import com.zenbetra.common.cache.CacheManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of request parameters: the headers every request carries, and the subclass's fields as form or query
 * parameters.
 */
public class BaseParam {

    public BaseParam() {
    }

    /**
     * The cached user token under "accessToken", or "" before login (HeaderMap takes no null).
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = CacheManager.getInstance().getUserToken();
        headers.put("accessToken", token == null ? "" : token);
        return headers;
    }

    /**
     * The declared instance fields of the runtime class and its superclasses below BaseParam,
     * field name = key, String.valueOf(value) = value. Static, transient and synthetic fields and
     * null values are left out.
     */
    public Map<String, String> getBodyParams() {
        Map<String, String> params = new HashMap<>();
        // Walks from the runtime class upward and stops before BaseParam, so an instance of
        // BaseParam itself gives an empty map. A superclass field with the same name as a subclass
        // field is put later and wins.
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseParam.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Needed so that private fields of subclasses can be read.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                // Example: a field Integer page = 2 gives "page" -> "2". A null field is left out
                // rather than becoming the text "null".
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return params;
    }
}
