/*
 * Adds a sign parameter computed by SignUtils.getSign from the request's parameters and the
 * ACCESS_SECRET value. On GET requests it becomes a query parameter, and on POST requests with a
 * FormBody it becomes the last form field. Other methods, and POST bodies that are not forms, pass
 * through unchanged.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.torvenix.pellanix.forum.utils.SignUtils;
import com.torvenix.resource.Provider;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：添加签名标记interceptor<br>
 */
public class SignatureInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 1.get请求在url后面添加
        // 2.Post 请求在表单的body后面添加
        if ("GET".equals(request.method())) {
            // get
            HttpUrl url = request.url();
            if (url != null) {
                // A HashMap, so a repeated query name is signed with only its last value.
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < url.querySize(); i++) {
                    params.put(url.queryParameterName(i), url.queryParameterValue(i));//获得请求参数
                }

                HttpUrl.Builder builderUrl = url.newBuilder();
                String sign = SignUtils.getSign(params, Provider.getValue("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    // Added as already-encoded text; an empty sign adds nothing.
                    builderUrl.addEncodedQueryParameter("sign", sign);
                }
                builder.url(builderUrl.build());
            }
        } else if ("POST".equals(request.method())) {
            if (request.body() != null && request.body() instanceof FormBody) {
                // post
                FormBody.Builder builderForm = new FormBody.Builder();
                FormBody body = (FormBody) request.body();
                //获取post表单的所有参数，计算签名后重新添加到表单中
                Map<String, String> parameterMap = new HashMap<>();
                for (int i = 0; i < body.size(); i++) {
                    // Signs the encoded forms of names and values, and copies each pair into the
                    // new form in its original order.
                    if (body.encodedName(i) != null && body.encodedValue(i) != null) {
                        parameterMap.put(body.encodedName(i), body.encodedValue(i));//获得请求参数
                        builderForm.addEncoded(body.encodedName(i), body.encodedValue(i));
                    }
                }

                String sign = SignUtils.getSign(parameterMap, Provider.getValue("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    // The sign field goes after all original fields.
                    builderForm.addEncoded("sign", sign);
                }

                // This formBody, with the sign field, is the body sent in place of the original;
                // other request parts come from newBuilder unchanged.
                FormBody formBody = builderForm.build();
                for (int i = 0; i < formBody.size(); i++) {
                    if (formBody.encodedName(i) != null && formBody.encodedValue(i) != null) {
                        parameterMap.put(formBody.encodedName(i), formBody.encodedValue(i));//获得请求参数
                        builderForm.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
                //重新构造Request
                builder.post(formBody);
            }
        }

        // For requests that matched neither case, builder is an unchanged copy of the original.
        return chain.proceed(builder.build());
    }

}
