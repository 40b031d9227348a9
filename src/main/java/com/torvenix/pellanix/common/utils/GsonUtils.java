package com.torvenix.pellanix.common.utils;

import com.google.gson.Gson;

/** JSON reading of the older ui/ screens. */
public class GsonUtils {

    /** The object of type clazz that json describes; null for an empty string. */
    public static <T> T getObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
