/*
 * Wraps a native library that encrypts request parameters, signs requests and activates a device
 * licence, and maps its numeric result codes to text. The library is loaded once in the static
 * initializer, and loaded records whether that succeeded; activateByProducts refuses to run
 * without it. Activation keeps one pending AuthCallback in a static field. activateByProducts
 * stores it, registers a SecurityUtil listener for the product string, then starts native
 * activation, and finishCallback delivers a single result and clears the callback. Errors reach
 * callers as OnlineAuthError, which carries a code and a message built from the code table or from
 * native text.
 */
package com.youdao.zhiyun.sdk.online_auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.zhiyun.sdk.common.util.SecurityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 在线鉴权
 */
public class OnlineAuth {
    public static boolean loaded;
    public static String TAG = "youdao_online_auth";
    public static String LIB_NAME = "yauth";
    static {
       // Runs when the class is first used, so loaded is set before any of this class's native
       // methods can be called.
       loadLibrary();
    };
    public static final int TIMEOUT_MS = 1000;
    /**
     * encrypt type，不带appKey
     */
    public static final String ET_PLAIN = "0";
    /**
     * encrypt type，带appKey
     */
    public static final String ET_APP_KEY = "3";

    public static final int CODE_OK = 0;
    public static final int CODE_INTERNAL_ERROR = -1;
    public static final int CODE_LIB_NOT_LOADED = -2;
    public static final int CODE_UNAUTHORIZED = -3;
    public static final int CODE_AUTH_EXPIRED = -4;
    public static final int CODE_DEVICE_LIMIT = -5;
    public static final int CODE_TOTAL_LIMIT = -6;
    public static final int CODE_REQUEST_TIMEOUT = -7;
    public static final int CODE_REQUEST_ERROR = -8;
    public static final int CODE_INVALID_PARAM = -9;
    public static final int CODE_NATIVE_ERROR = -10;
    
    /**
     * CODE_OK has no entry here; describeCode handles it separately.
     */
    public final static Map<Integer, String> MESSAGES = new HashMap<Integer, String>() {
        {
            put(CODE_INTERNAL_ERROR, "内部错误");
            put(CODE_LIB_NOT_LOADED, "TTS so文件未成功加载");
            put(CODE_UNAUTHORIZED, "未授权");
            put(CODE_AUTH_EXPIRED, "授权已过期");
            put(CODE_DEVICE_LIMIT, "本设备激活次数已达到上限");
            put(CODE_TOTAL_LIMIT, "总激活次数已达到上限");
            put(CODE_REQUEST_TIMEOUT, "请求鉴权服务超时");
            put(CODE_REQUEST_ERROR, "请求鉴权服务返回错误");
            put(CODE_INVALID_PARAM, "参数非法");
            put(CODE_NATIVE_ERROR, "native层异常");
        }
    };
    /**
     * 错误码与描述的对应表
     */
    public static Map getMessages() {
        return MESSAGES;
    }

    /**
     * 加载so库,静态加载，只需要加载一次
     */
    public static boolean loadLibrary() {
        try {
            Log.i(TAG, "start load " + LIB_NAME + " so");
            System.loadLibrary(LIB_NAME);
            loaded = true;
            Log.i(TAG, "load " + LIB_NAME + " success!");
        }catch (NoSuchMethodError nse) {
            Log.e(TAG, "load online auth caught no such method error: " + nse.getMessage());
            loaded = true;
        } catch (Error e) {
            e.printStackTrace();
            Log.e(TAG, "load " + LIB_NAME + " error " + e);
        }

        return loaded;
    }
    private static native String nativeEncryptParam(Context context, String text, String kek, boolean withKek, int source, String appKey);
    
    /**
     * 加密参数，withKek为true时需要context、kek和appKey
     */
    public static Map<String, String> _encryptParams(Context context, String text, String appKey, String kek, boolean withKek, FingerSource source) throws OnlineAuthError {
        // With withKek false only text is checked, so context, kek and appKey may then be null;
        // source must not be null in either mode, since its value is read below.
        if (TextUtils.isEmpty(text) || (withKek && (context == null || kek == null || TextUtils.isEmpty(appKey)))) {
            throw new OnlineAuthError(CODE_INVALID_PARAM);
        }
        Map<String, String> ret = new HashMap<String, String>();
        // The native call receives the app key stored in AuthConfig, while the appKey argument is
        // only validated and copied into the map. With withKek true the map holds s, et = "3" and
        // appKey; with it false it holds s and et = "0".
        ret.put("s", nativeEncryptParam(context, text, kek, withKek, source.getValue(),AuthConfig.getAppKey()));
        ret.put("et", withKek ? ET_APP_KEY : ET_PLAIN);
        if (withKek) {
            ret.put("appKey", appKey);
        }
        return ret;
    }
    /**
     * 使用appKey加密参数
     * @param source 设备参数
     */
    public static Map<String, String> encryptForAppKey(Context context, String text, String appKey, String kek, FingerSource source) throws OnlineAuthError {
        return _encryptParams(context, text, appKey, kek, true, source);
    }
    /**
     * 不使用appKey加密参数
     * @param source 设备参数
     */
    public static Map<String, String> encryptForDevice(String text, FingerSource source) throws OnlineAuthError {
        // Passes "-1" as kek and no context or app key; the plain mode never checks these.
        return _encryptParams(null, text, null, "-1", false, source);
    }

    public static final String describeCode(int code) {
        // Example: 0 gives the success text, -5 its table entry, and an unknown code such as -42
        // falls back to the CODE_INTERNAL_ERROR text.
        return code == CODE_OK ? "成功" : MESSAGES.get(MESSAGES.containsKey(code) ? code : CODE_INTERNAL_ERROR);
    }
    public static class OnlineAuthError extends Exception {
        protected int code;
        protected String message;
        public OnlineAuthError(int code) {
            this.message = describeCode(code);
            this.code = code;
        }
        public OnlineAuthError(int index, int code) {
            this.message = describeCode(code);
            this.code = code;
            // A negative index leaves the message without a product prefix.
            if (index >= 0) {
                this.message = "productId " + index + ": " + this.message;
            }
        }
        public OnlineAuthError(String productId, int code, String message) {
            this.code = code;
            // An empty message falls back to the code's description, and a non-null productId is
            // put in front as "productId <id>: ".
            this.message = TextUtils.isEmpty(message) ? describeCode(code) : message;
            if (productId != null) {
                this.message = "productId " + productId + ": " + this.message;
            }
        }
        /**
         * Parses text of the form "code|message": "-5|Too many" gives code -5 and message "Too
         * many", and "-5|" gives code -5 with the table text for -5. Every segment ending in '|'
         * is removed, so "-5|a|b" leaves "b". If the leading part is not a number, the code stays
         * CODE_INTERNAL_ERROR and the text is kept whole.
         */
        public OnlineAuthError(String message) {
            int code = CODE_INTERNAL_ERROR;
            try {
                String[] strings = message.split("\\|");
                code = Integer.parseInt(strings[0]);
                message = message.replaceAll("[^|]*\\|", "");
                if (TextUtils.isEmpty(message) && OnlineAuth.getMessages().containsKey(code)) {
                    message = (String) OnlineAuth.getMessages().get(code);
                }
            } catch (Exception e) {
            }
            this.code = code;
            this.message = message;
        }
        public int getCode() {
            return code;
        }
        @Override
        public String getMessage() {
            return this.message;
        }
    }

    private static native String nativeSign(Context context, String appKey, String sn, String timestamp, String nonce, String signature, String kek, String productIds, int type, boolean allowFake);

    /**
     * 调用native层生成签名，appKey、sn、timestamp、nonce、signature不能为空
     */
    public static String sign(Context context, String appKey, String sn, String timestamp, String nonce, String signature, String kek, String productIds, int type, boolean allowFake) throws OnlineAuthError {
        // kek and productIds are not checked here and reach the native call as given.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(sn) || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(nonce) || TextUtils.isEmpty(signature)) {
            throw new OnlineAuthError(CODE_INVALID_PARAM);
        }
        return nativeSign(context, appKey, sn, timestamp, nonce, signature, kek, productIds, type, allowFake);
    }

    private static native void nativeActivateByDevice(Context context, String aid, String productIds, int source, String appKey, String version, String passport);

    /**
     * 激活授权
     * @param context android 上下文
     * @param productIds 以-分割的productId字符串
     */
    public static void activate(Context context, String aid, String productIds,FingerSource fingerSource,String passport){
        try {
            // Only Exceptions become a CODE_INTERNAL_ERROR result; Errors thrown by the native
            // call propagate to the caller.
            nativeActivateByDevice(context, aid, productIds,fingerSource.getValue(), AuthConfig.getAppKey(), "v7", passport);
        } catch (Exception t) {
            finishCallback(false, productIds, CODE_INTERNAL_ERROR, t.getMessage());
        }
    }

    /**
     * Holds at most one pending callback; each activateByProducts call replaces it.
     */
    public static AuthCallback callback = null;
    public static int pending = 0;

    /**
     * 验证授权回调接口
     */
    public interface AuthCallback {
        /**
         * @param success 是否授权成功，成功时error为null
         */
        public void onResult(boolean success, OnlineAuthError error);
    }
    public static void finishCallback(boolean success, String productId, int code, String message) {
        // The callback is cleared after it fires, so later results are dropped until
        // activateByProducts stores a new one. A successful result passes a null error.
        if (callback != null) {
            callback.onResult(success, success ? null : new OnlineAuthError(productId, code, message));
            callback = null;
        }
    }
    public static Lock lock = new ReentrantLock();

    public static native String nativeFingerPrintHash(Context context, int source);
    /**
     * 按产品激活并验证授权
     * @param context 上下文
     * @param productIds 以-分割的productId字符串
     */
    public static void activateByProducts(Context context, String aid, final String productIds,FingerSource fingerSource, String passport,AuthCallback cb){
            // The callback is stored first so that the early failures below reach cb through
            // finishCallback.
            callback = cb;
            if (!loaded) {
                finishCallback(false, "-1", CODE_LIB_NOT_LOADED, "");
                return;
            }
            if(productIds == null){
                finishCallback(false, "-1", CODE_INVALID_PARAM, "empty productIds");
                return;
            }
            //处理Authorize异常
            try {
                // The listener is registered under the same product string that is sent to native,
                // and turns SecurityUtil's success flag, code and message into a finishCallback
                // call.
                SecurityUtil.setCallbackByProductId(productIds, new SecurityUtil.AuthCallback() {
                    @Override
                    public void onResult(boolean success, int code, String message) {
                        if(success){
                            finishCallback(true, productIds, 0, "");
                        }
                        else{
                            finishCallback(false, productIds, code, message);
                        }
                    }
                });
                nativeActivateByDevice(context, aid, productIds,fingerSource.getValue(), AuthConfig.getAppKey(), "v7", passport);
            }catch (Exception e){
                finishCallback(false, "-1", CODE_INTERNAL_ERROR, e.getMessage());
            }
    }


}
