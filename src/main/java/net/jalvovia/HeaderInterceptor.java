/*
 * Rebuilds each request's headers with an access id, a time-based signature, a timestamp, an
 * Authorization value, app version and channel data, then sends the request. For a successful
 * response whose body length is not zero, it reads a copy of the body as JSON and sets the
 * token-expired flag in SystemUserCache from whether the status is 40100.
 */
package net.jalvovia;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.config.AppConfig;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.bean.DataObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import com.torvenix.resource.Provider;
import util.JsonUtil;
import util.EncodeUtil;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 类描述：添加header标记interceptor<br>
 * 响应状态为 40100 时标记 token 失效
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Headers headers = request.headers();
        // Existing headers go into a map, so a repeated header name keeps only its last value;
        // Headers.of below replaces the whole header set with this map.
        Map<String, String> oldMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            oldMap.put(headers.name(i), headers.value(i));
        }

        oldMap.put("AccessId", Provider.getValue("ACCESS_ID"));
        // Seconds since the epoch; the same value goes into the signed token and the
        // Access-Timestamp header.
        long time = System.currentTimeMillis() / 1000;
        // Path only, with no query string. For example, id "42", path "/a" and time 100 give
        // "syvimex42:/a:100".
        String token = "syvimex" + Provider.getValue("ACCESS_ID") + ":" + request.url().uri().getPath() + ":" + time;
        String base64Encode = EncodeUtil.encode(token);
        // The signature applies EncodeUtil twice: once to the token, then to that result joined
        // with the ACCESS_SECRET value.
        oldMap.put("Access-Sign", EncodeUtil.encode(base64Encode + Provider.getValue("ACCESS_SECRET")));
        oldMap.put("Access-Timestamp", String.valueOf(time));


        String varityToken = "";
        // Authorization uses AppConfig.pendingTitle when non-empty, otherwise the cached user's
        // token, otherwise an empty string.
        if (TextUtils.isEmpty(AppConfig.pendingTitle)) {
            SystemUserCache mMUser = SystemUserCache.getSystemUserCache();

            if (mMUser != null && !TextUtils.isEmpty(mMUser.token)) {
                varityToken = mMUser.token;
            }
        } else {

            varityToken = AppConfig.pendingTitle;
        }

        oldMap.put("Authorization", varityToken);

        // If the package lookup fails, Version and versionNo are left out and the request still
        // proceeds.
        try {
            String packageName = AppConfig.appContext.getPackageName();
            PackageManager packageManager = AppConfig.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            oldMap.put("Version", packageInfo.versionName);
            oldMap.put("versionNo", String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        oldMap.put("Channel", AppChannelUtils.getChannel(AppConfig.appContext));
        oldMap.put("statisticsNo", AppChannelUtils.getStatisticsNo(AppConfig.appContext));
        // Headers.of rejects null names and values, so every value put above must be non-null.
        Request newRequest = chain.request().newBuilder().headers(Headers.of(oldMap)).build();
        okhttp3.Response response = chain.proceed(newRequest);
        // Failed or bodyless responses return untouched and leave the token flag as it was.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody responseBody = response.body();
        // Only a known length of 0 returns here; an unknown length of -1 still goes on to be read.
        if (responseBody.contentLength() == 0) {
            return response;
        }
        okio.BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        // Buffers the whole body, then reads it through a clone, so the body handed to the caller
        // is not consumed.
        okio.Buffer buffer = source.getBuffer();
        Buffer bufferClone = buffer.clone();
        try {
            Charset charset = Charset.forName("UTF-8");
            String bodyString = bufferClone.readString(charset);
            DataObject dataObject = JsonUtil.fromJson(bodyString, DataObject.class);

            // Any parsed status other than 40100, or a null parse result, clears the flag; a parse
            // exception leaves it unchanged.
            if (dataObject != null && dataObject.getStatus() == 40100) {
                SystemUserCache.COMPANION.setTokenExpired(true);

            } else {
                SystemUserCache.COMPANION.setTokenExpired(false);
            }
        } catch (Exception e) {
        }
        bufferClone.clear();
        bufferClone.close();


        return response;
    }
}
