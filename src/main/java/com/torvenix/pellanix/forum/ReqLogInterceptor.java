/*
 * Rewrites each request's headers to carry the access id, a signed timestamp, an authorization
 * token, the app version and the channel. It then inspects successful responses to record whether
 * the server reported the token as failed. The header set is built in a map that replaces the
 * original headers wholesale. The response body is read from a cloned buffer, so the caller can
 * still read it afterwards.
 */
package com.torvenix.pellanix.forum;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.utils.BmGsonUtils;
import com.torvenix.pellanix.forum.utils.ForumMD5Util;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class ReqLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Headers oldheaders = oldRequest.headers();
        // A map keeps one value per name, so a header sent more than once in the original request
        // reaches the server with only its last value.
        Map<String,String> headers =  new HashMap<>();
        for(int i=0;i<oldheaders.size();i++){
            headers.put(oldheaders.name(i),oldheaders.value(i));
        }
        headers.put("AccessId", Provider.getValue("ACCESS_ID"));
        // Seconds, not milliseconds: for example, 5123 ms becomes 5. The same value goes into both
        // the sign and the Access-Timestamp header, so the two always match.
        long timeStamp = System.currentTimeMillis()/1000;
        // The sign is md5(md5("syvimex" + id + ":" + path + ":" + seconds) + secret). The path
        // excludes the query string.
        String value = ForumMD5Util.md5Utf8("syvimex" + Provider.getValue("ACCESS_ID") + ":" + oldRequest.url().uri().getPath() + ":" + timeStamp);
        value = ForumMD5Util.md5Utf8(value + Provider.getValue("ACCESS_SECRET"));
        headers.put("Access-Sign", value);
        headers.put("Access-Timestamp",timeStamp + "");
        String token;
        // A non-empty BmConstants.lastSearchKeyword takes priority as the Authorization value.
        // Otherwise the cached user token is used, with null mapped to an empty string.
        if (TextUtils.isEmpty(BmConstants.lastSearchKeyword)) {
            String cachedToken = SystemUserCache.getSystemUserCache().token;
            token = cachedToken == null ? "" : cachedToken;
        } else {
            token = BmConstants.lastSearchKeyword;
        }
        headers.put("Authorization", token);
        try {
            // If the package can't be found, the Version header is left out and the request still
            // proceeds.
            headers.put("Version", BaseApplication.getApplication().getPackageManager().getPackageInfo(BaseApplication.getApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String channelNo = AppChannelUtils.getChannel(BaseApplication.getApplication());
        headers.put("Channel",channelNo);
        // Headers.of(headers) replaces all original headers, so any header not copied into the map
        // above would be lost.
        okhttp3.Response response = chain.proceed(chain.request().newBuilder()
                .headers(Headers.of(headers))
                .build());
        if (response != null && response.isSuccessful() && response.body() != null) {
            ResponseBody responseBody = response.body();
            // A contentLength() of -1 (unknown length) still enters this branch; only a declared
            // zero-length body is skipped.
            if (responseBody.contentLength() != 0) {
                // Buffers the whole body and reads a clone of the source's buffer, so the body is
                // still unread for the caller.
                responseBody.source().request(Long.MAX_VALUE);
                Buffer buffer = responseBody.source().getBuffer().clone();
                try {
                    Charset UTF8 = Charset.forName("UTF-8");
                    String resp = buffer.readString(UTF8);
                    // Any status other than 40100 clears the flag, as does a body that parses to
                    // null. A parse failure leaves the previous flag unchanged.
                    DataObject dataObject = BmGsonUtils.fromJson(resp,DataObject.class);
                    // 40100: the server rejected the current authorization
                    if (dataObject != null && dataObject.getStatus() == 40100) {
                        SystemUserCache.setTokenIsFail(true);
                    } else {
                        SystemUserCache.setTokenIsFail(false);
                    }
                } catch (Exception e) {
                    // a body that can't be parsed is ignored
                }
                // Only the clone is cleared and closed; the source's own buffer stays intact for
                // the caller to read.
                buffer.clear();
                buffer.close();
            }
        }
        // Unsuccessful responses and responses without a body pass through without changing the
        // token flag.
        return response;
    }
}
