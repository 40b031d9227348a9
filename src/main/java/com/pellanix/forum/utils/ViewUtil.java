/*
 * Converts an object or list to the given Type by serializing it to JSON with Gson and parsing
 * that JSON back, which builds new objects.
 */
package com.pellanix.forum.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ViewUtil {

    public static <T> List<T> convertList(List<T> list, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list),type);
    }

    public static <T>T  convert(T t, Type type) {
        Gson gson = new Gson();
        return  gson.fromJson(gson.toJson(t), type);
    }
}
