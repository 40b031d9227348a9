/*
 * Maps a network or parsing throwable to a short user-facing message. Anything unmatched falls
 * back to the unknown-error text followed by the exception's message.
 */
package com.torvenix.pellanix.sandbox.network;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class HttpErrorUtils {
    public static String handleResponseError(Throwable e) {
        String errInfo = "未知错误" + e.getMessage();

        // UnknownHostException and SocketTimeoutException both extend IOException, so they must be
        // tested before it; in the reverse order a timeout would get the data-read message
        // instead.
        if (e instanceof UnknownHostException) {
            errInfo = "网络不可用";
        } else if (e instanceof SocketTimeoutException) { //请求超时
            errInfo = "请求网络超时";
        } else if (e instanceof IOException) { //IO 流错误
            errInfo = "数据读取错误";
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            errInfo = "数据解析错误";
        }
        return errInfo;
    }
}
