package com.torvenix.pellanix.forum.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds two shared Gson instances, one that writes null fields and one that omits them, plus
 * helpers that build generic Types and that serialize or parse JSON with them. The boolean flag
 * means opposite things in different methods. In toJson, true picks gsonSerializeNulls; in
 * selectGson, true picks gsonPlain, so getDefaultGson returns the instance that omits nulls.
 * Parsing always uses gsonSerializeNulls, since serializeNulls only affects output and both
 * instances read JSON the same way.
 */
public final class BmGsonUtils {

    public static final Gson gsonSerializeNulls = buildGson(true);

    public static final Gson gsonPlain = buildGson(false);

    /**
     * Public, yet it throws on every call, so the class is usable only through its static members.
     */
    public BmGsonUtils() {
        // don't instantiate
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Gson buildGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }

    /**
     * 获取默认gson
     *
     * @return gson
     */
    public static Gson getDefaultGson() {
        return selectGson(true);
    }

    /**
     * gson选择
     *
     * @param serializeNulls 为true时返回不序列化空字段的gson，否则返回序列化空字段的gson
     * @return g
     */
    public static Gson selectGson(boolean serializeNulls) {
        return serializeNulls ? gsonPlain : gsonSerializeNulls;
    }

    //=============================生成Type===============================

    public static Type arrayOf(Type base) {
        return TypeToken.getArray(base).getType();
    }

    /**
     * Builds a runtime generic type, which fromJson needs because a Class object cannot carry type
     * arguments. Example: parameterizedOf(Map.class, String.class, Integer.class) gives
     * Map<String, Integer>, and listOf(String.class) gives List<String>.
     */
    public static Type parameterizedOf(Type base, Type... parameters) {
        return TypeToken.getParameterized(base, parameters).getType();
    }

    public static Type listOf(Type base) {
        return TypeToken.getParameterized(List.class, base).getType();
    }

    public static Type setOf(Type base) {
        return TypeToken.getParameterized(Set.class, base).getType();
    }

    public static Type mapOf(Type key, Type value) {
        return TypeToken.getParameterized(Map.class, key, value).getType();
    }

    //=============================序列化===============================

    public static String toJson(Object obj) {
        // Defaults to writing null fields; for example, a null field named name appears as
        // "name":null.
        return toJson(obj, true);
    }

    public static String toJson(Object obj, boolean serializeNulls) {
        return (serializeNulls ? gsonSerializeNulls : gsonPlain).toJson(obj);
    }

    public static String toJson(Object obj, Type type) {
        return toJson(obj, type, true);
    }

    public static String toJson(Object obj, Type type, boolean serializeNulls) {
        return (serializeNulls ? gsonSerializeNulls : gsonPlain).toJson(obj, type);
    }

    //==============================反序列化===============================
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gsonSerializeNulls.fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gsonSerializeNulls.fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Type type) {
        return gsonSerializeNulls.fromJson(json, type);
    }

}
