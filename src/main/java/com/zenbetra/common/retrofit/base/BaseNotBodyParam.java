/*
 * Builds the headers for calls whose body is the parameter object itself. Each call reads the
 * token from CacheManager again, so a login or logout shows up in the next request.
 */
package com.zenbetra.common.retrofit.base;

import com.zenbetra.common.cache.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of parameters sent as a JSON request body. The subclass instance itself is the Gson body, so this class keeps
 * no fields.
 */
public abstract class BaseNotBodyParam {

    /**
     * Same headers as BaseParam: the cached user token under "accessToken", or "".
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = CacheManager.getInstance().getUserToken();
        headers.put("accessToken", token == null ? "" : token);
        return headers;
    }
}
