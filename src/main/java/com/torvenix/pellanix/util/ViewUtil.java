package com.torvenix.pellanix.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 列表数据按解析出来的样子（JSON 对象）转换成页面要的类型
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static <T> T mapToAnyOne(Object data, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), type);
    }
}
