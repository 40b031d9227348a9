/*
 * Adds signing and client-identity headers to each outgoing OkHttp request, logs the request and
 * passes it on. It first copies the request's headers into a map. It then adds an access id, a
 * signature over the path and a timestamp in seconds, an authorization token, the device id, the
 * app version and the channel. Finally it rebuilds the request with that map as its whole header
 * set. Because a map is used, an incoming header with one of these names is replaced, and repeated
 * headers of one name collapse to the last value.
 */
package com.cyrebex.datahttp.interceptor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BaseConfig;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.DeviceIdUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送请求日志拦截器
 */
public class ReqLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            maps.put(headers.name(i), headers.value(i));
        }
        maps.put("AccessId", Provider.getValue("ACCESS_ID"));
        // The time is in seconds, not milliseconds. The same value goes into both the signed text
        // and the Access-Timestamp header, so the two always agree.
        long time = System.currentTimeMillis() / 1000;
        String url = request.url().uri().getPath();
        // The signed text is "syvimex" + access id + ":" + path + ":" + seconds, for example
        // "syvimex<id>:/api/x:1700000000". It uses the path only, so the query string is not covered
        // by the signature.
        String origin = "syvimex" + Provider.getValue("ACCESS_ID");
        origin += ":";
        origin += url;
        origin += ":";
        origin += time;
        // The signature is encrypt(encrypt(origin) + secret). The access secret only enters the
        // input of the outer call and is never put into the map.
        String sign = RequestParamUtils.encrypt(RequestParamUtils.encrypt(origin) + Provider.getValue("ACCESS_SECRET"));
        maps.put("Access-Sign", sign);
        maps.put("Access-Timestamp", String.valueOf(time));
        /** 账号授权码*/
        String accountAuthorizeCode = BaseConfig.authorization;
        // A non-empty BaseConfig.authorization wins. Otherwise the user's token is used, or ""
        // when there is none. This keeps the Authorization value non-null, which matters because
        // Headers.of rejects null values.
        if (TextUtils.isEmpty(accountAuthorizeCode)) {
            UserInfoUtils userInfoUtils = UserInfoUtils.getInstance();
            accountAuthorizeCode = userInfoUtils.token == null ? "" : userInfoUtils.token;
        }
        String imei = DeviceIdUtils.getImei(BaseConfig.context);
        maps.put("imei", imei);
        maps.put("Authorization", accountAuthorizeCode);
        PackageManager pm = BaseConfig.context.getPackageManager();
        String pkg = BaseConfig.context.getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
            String version = packageInfo.versionName;
            maps.put("Version", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String channel = ChannelUtils.getChannel(BaseConfig.context);
        maps.put("Channel", channel);
        // The request is rebuilt from chain.request(), so method, URL and body are kept and only
        // the header set is swapped for the map.
        Request request2 = chain.request().newBuilder().headers(Headers.of(maps)).build();
        // 记录信息的日志拦截器
        BmLogUtils.e(String.format("发送请求 %s on %s %n %s", request.url().uri(), chain.connection(), request.headers(), request.body()));
        // The rebuilt request is the one sent on. The log line above prints the original request's
        // headers, so the added ones do not appear in it.
        return chain.proceed(request2);
    }
}
