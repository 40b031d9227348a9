package com.torvenix.pellanix.download.interfaces;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Base for request callbacks: only onSuccess and onFailure must be overridden, and every other
 * hook does nothing by default.
 */
public abstract class Callback<T> {

    public void onStart() {
    }

    public void onProgress(long progress, long total) {
    }

    public void onStatusChange(int status) {
    }

    /**
     * 请求成功时回调该方法,并且参数是通过泛型用户自定义的实体类.
     * @param t 泛型解析模型后的实体类
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败时的返回信息
     * @param call
     * @param errorCode 错误码
     * @param exception 补充信息类
     */
    public abstract void onFailure(Call call, int errorCode, Exception exception);

    /**
     * 请求前的Request
     * @param request
     */
    public void onRequest(Request request) {
    }

    public void onPause() {
    }

    public void onFinish() {
    }


}
