/*
 * Adds a "sign" parameter to outgoing GET requests and form-encoded POST requests before they go
 * on down the OkHttp chain. The request's parameters are gathered into a map and passed, with the
 * secret read from Provider, to SignUtils.getSign. When the result is non-empty, it is appended to
 * the query string or the form. Other methods and non-form bodies are forwarded unchanged.
 */
package com.torvenix.pellanix.forum;

import android.text.TextUtils;

import com.torvenix.pellanix.forum.utils.SignUtils;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqCheckSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        if ("GET".equals(oldRequest.method())){
            HttpUrl url = oldRequest.url();
            if (url != null) {
                // A HashMap keeps only the last value for a repeated name, so ?a=1&a=2 is signed
                // as a=2. The values here are the decoded forms.
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < url.querySize(); i++) {
                    params.put(url.queryParameterName(i), url.queryParameterValue(i));
                }
                HttpUrl.Builder urlBuilder = url.newBuilder();
                String sign = SignUtils.getSign(params, Provider.getValue("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    // Added as already encoded, so the sign goes into the URL without further
                    // percent-encoding. It is placed after the existing parameters, which are left
                    // as they were.
                    urlBuilder.addEncodedQueryParameter("sign", sign);
                }
                // Runs even when the sign is empty, in which case it just rebuilds the same URL.
                builder.url(urlBuilder.build());
            }
        }else if ("POST".equals(oldRequest.method())){
            // Only a FormBody is rebuilt; multipart or other bodies keep their original content
            // with no sign.
            if (oldRequest.body() != null && oldRequest.body() instanceof FormBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) oldRequest.body();
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    // Pairs are copied into a fresh builder so the sign can be appended. Unlike
                    // the GET branch, both the map and the new body use the still-encoded names
                    // and values.
                    if(formBody.encodedName(i)!=null && formBody.encodedValue(i)!=null){
                        params.put(formBody.encodedName(i), formBody.encodedValue(i));
                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
                String sign = SignUtils.getSign(params, Provider.getValue("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    formBuilder.addEncoded("sign", sign);
                }
                formBody = formBuilder.build();
                for (int i = 0; i < formBody.size(); i++) {
                    if(formBody.encodedName(i)!=null && formBody.encodedValue(i)!=null){
                        params.put(formBody.encodedName(i), formBody.encodedValue(i));
                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
                // Swaps in the rebuilt body while keeping the POST method.
                builder.post(formBody);
            }
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
