/*
 * Holds the process-wide authentication settings and turns a chosen set of product ids into the
 * request string that starts activation. Each auth* entry point fills the static productIds list
 * and calls startAuth. startAuth stores the app id, app key, fingerprint source and application
 * context in static fields, initialises SecurityUtil, and forwards to
 * OnlineAuth.activateByProducts. The getters expose these stored values to OnlineAuth, so
 * startAuth must run before they return the caller's settings.
 */
package com.youdao.zhiyun.sdk.online_auth;

import android.content.Context;

import com.youdao.zhiyun.sdk.common.util.SecurityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthConfig {
    public static String appKey = "";
    public static String appId = "";
    public static FingerSource fingerSource;
    /**
     * Replaced with a new list by each auth* method, and sorted in place by startAuth.
     */
    public static List<Integer> productIds;
    public static Context appContext;
    public static final int PRODUCT_ID_40 = 40;
    public static final int PRODUCT_ID_41 = 41;
    public static final int PRODUCT_ID_29 = 29;
    public static final int PRODUCT_ID_30 = 30;
    public static final int PRODUCT_ID_33 = 33;
    public static final String API_VERSION = "v1";

    /**
     * 使用产品29、30鉴权
     */
    public static void authWithBasicProducts(Context context, String aid, String appKey, FingerSource source, OnlineAuth.AuthCallback callback) {
        productIds = new ArrayList<Integer>();
        productIds.add(PRODUCT_ID_29);
        productIds.add(PRODUCT_ID_30);
        startAuth(context,aid,appKey,productIds,source,API_VERSION,callback);
    }
    /**
     * 使用产品29、30、40、41鉴权
     */
    public static void authWithFullProducts(Context context, String aid, String appKey, FingerSource source, OnlineAuth.AuthCallback callback) {
        productIds = new ArrayList<Integer>();
        productIds.add(PRODUCT_ID_29);
        productIds.add(PRODUCT_ID_30);
        productIds.add(PRODUCT_ID_40);
        productIds.add(PRODUCT_ID_41);
        startAuth(context,aid,appKey,productIds,source,API_VERSION,callback);
    }
    /**
     * 使用产品33鉴权
     */
    public static void authWithProduct33(Context context, String aid, String appKey, FingerSource source, OnlineAuth.AuthCallback callback) {
        productIds = new ArrayList<Integer>();
        productIds.add(PRODUCT_ID_33);
        startAuth(context,aid,appKey,productIds,source,API_VERSION,callback);
    }

    public static void startAuth(Context context, String aid, String appKey, List<Integer> productIds, FingerSource source, String apiVersion, OnlineAuth.AuthCallback callback){
        // Only the application context is kept, so the static field does not hold on to the
        // caller's activity or other short-lived context.
        Context applicationContext = context.getApplicationContext();
        AuthConfig.appId = aid;
        AuthConfig.appKey = appKey;
        AuthConfig.fingerSource = source;
        AuthConfig.appContext = applicationContext;
        SecurityUtil.init(applicationContext);
        // A null or empty list is reported as CODE_INVALID_PARAM through
        // OnlineAuth.finishCallback, and no activation is started.
        if (productIds == null || productIds.isEmpty()) {
            OnlineAuth.finishCallback(false, "-1", OnlineAuth.CODE_INVALID_PARAM, " productIds is null");
        }
        else{
            // 升序排列后每个id加1000，以-拼接
            StringBuilder productJoinStr = new StringBuilder();
            // Example: ids [30, 29, 41, 40] sort to [29, 30, 40, 41] and join as
            // "1029-1030-1040-1041", while a single id 33 gives "1033". The sort also reorders the
            // caller's list.
            Collections.sort(productIds);
            int x = 0;
            productJoinStr.append(productIds.get(x+0)+1000);
            if(productIds.size() > 1){
                for(x = 1;x < productIds.size();x++){
                    productJoinStr.append("-");
                    productJoinStr.append(productIds.get(x)+1000);
                }
            }
            System.out.println("productJoinStr = "+productJoinStr.toString());
            OnlineAuth.activateByProducts(applicationContext,aid,productJoinStr.toString(),source,API_VERSION,callback);
        }
    }

    public static String getAppId() {
        return appId;
    }
    public static String getAppKey(){
        return appKey;
    }
    public static FingerSource getFingerSource() {
        return fingerSource;
    }
    public  static Context getContext(){
        return appContext;
    }
}
