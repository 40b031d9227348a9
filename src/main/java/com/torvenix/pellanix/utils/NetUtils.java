package com.torvenix.pellanix.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.torvenix.pellanix.data.base.ResponseEntity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The old business classes' HTTP calls: a GET or a form POST whose answer comes back as an
 * org.apache.http.HttpResponse (status line and body), and the {status, result, message} envelope
 * those servers answer with.
 */
public class NetUtils {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    public static HttpResponse doGet(Context context, String url) throws IOException {
        return request(url, null);
    }

    /** Posts content as an application/x-www-form-urlencoded body ("a=1&b=2"). */
    public static HttpResponse doPost(Context context, String url, String content) throws IOException {
        return request(url, content == null ? "" : content);
    }

    public static String response2String(HttpResponse response) throws IOException {
        if (response == null || response.getEntity() == null) {
            return null;
        }
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    /** The envelope of a GET; null when the request fails or the answer is not 200 or not JSON. */
    public static ResponseEntity getResponseEntity(Context context, String url) {
        try {
            return toEntity(doGet(context, url));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The envelope of a form POST; null when the request fails or the answer is not 200 or not JSON. */
    public static ResponseEntity postResponseEntity(Context context, String url, String content) {
        try {
            return toEntity(doPost(context, url, content));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ResponseEntity toEntity(HttpResponse response) throws IOException {
        if (response == null || response.getStatusLine().getStatusCode() != 200) {
            return null;
        }
        return new Gson().fromJson(response2String(response), ResponseEntity.class);
    }

    private static HttpResponse request(String url, String postBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(postBody.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
            response.setEntity(new ByteArrayEntity(readAll(in)));
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in == null) {
            return buffer.toByteArray();
        }
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toByteArray();
    }
}
