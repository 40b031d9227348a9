package com.torvenix.pellanix.business;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.torvenix.pellanix.data.base.BmDataObject;
import com.torvenix.pellanix.data.base.BmDataSet;
import com.torvenix.pellanix.data.homepage.BmDataObject2;
import com.torvenix.pellanix.utils.NetUtils;
import com.torvenix.resource.Provider;

import org.apache.http.HttpResponse;

/**
 * The older tutorial and H5 game calls on the recommendation server (RECOMMEND_DOMAIN +
 * syvimex/): the phone-model list and report of the tutorial pages and an H5 game's address.
 * Each answers {status, msg, content}; null when the request fails. The paths are guessed beside
 * the server's other syvimex/ calls.
 */
public class GameInfoRepository {

    private static String host() {
        return Provider.getValue("RECOMMEND_DOMAIN") + "syvimex/";
    }

    /** The phone models of a tutorial type (root or floating window); brand and model narrow it when given. */
    public static BmDataSet queryPhoneModels(Context context, String brand, String model, int type) {
        StringBuilder url = new StringBuilder(host()).append("phonemodel?op=list&type=").append(type);
        if (brand != null) {
            url.append("&brand=").append(Uri.encode(brand));
        }
        if (model != null) {
            url.append("&model=").append(Uri.encode(model));
        }
        return read(get(context, url.toString()), BmDataSet.class);
    }

    /** Reports the user's phone model; the answer's content is the model's name and tutorial desc. */
    public static BmDataObject postPhoneModel(Context context, String name, String id, String desc, String extra) {
        return read(post(context, host() + "phonemodel?op=post", "name=" + Uri.encode(name) + "&id=" + Uri.encode(id)
                + "&desc=" + Uri.encode(desc) + "&extra=" + Uri.encode(extra)), BmDataObject.class);
    }

    /** The address to open an H5 game at for this user and channel. */
    public static BmDataObject2 getH5Game(Context context, String url, long userId, String channel, String extra) {
        return read(post(context, host() + "h5game?op=login", "url=" + Uri.encode(url) + "&userid=" + userId
                + "&channel=" + Uri.encode(channel) + "&extra=" + Uri.encode(extra)), BmDataObject2.class);
    }

    private static String get(Context context, String url) {
        try {
            return body(NetUtils.doGet(context, url));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String post(Context context, String url, String content) {
        try {
            return body(NetUtils.doPost(context, url, content));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String body(HttpResponse response) throws java.io.IOException {
        if (response == null || response.getStatusLine().getStatusCode() != 200) {
            return null;
        }
        return NetUtils.response2String(response);
    }

    private static <T> T read(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
