package com.torvenix.pellanix.data.model.appinfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;

import java.io.Serializable;

/**
 * One gift of the gift search (a page of {@link AppGiftEntity}): the gift's id, name and content,
 * its stock, the game it belongs to (id, icon, package, download address, version) and, once
 * claimed, its code.
 */
public class AppGiftContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long appId;
    private String name;
    private String introduction;
    private int type;
    private int remainNum;
    private String icon;
    private String packageName;
    private String downloadUrl;
    private String versionCode;
    private String fCdk;

    public long getId() {
        return id;
    }

    public long getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getfCdk() {
        return fCdk;
    }

    public void setfCdk(String fCdk) {
        this.fCdk = fCdk;
    }

    /**
     * The same gift as the game's gift list holds it (the game, its package and this one gift), as
     * the gift detail page and the gift rows read it.
     */
    public GameGiftEntity toGameGiftEntity() {
        JsonObject app = new JsonObject();
        app.addProperty("id", appId);
        app.addProperty("icon", icon);
        JsonObject androidPackage = new JsonObject();
        androidPackage.addProperty("appId", appId);
        androidPackage.addProperty("packageName", packageName);
        androidPackage.addProperty("downloadUrl", downloadUrl);
        androidPackage.addProperty("versionCode", versionCode);
        JsonObject giftBag = new JsonObject();
        giftBag.addProperty("id", id);
        giftBag.addProperty("appId", appId);
        giftBag.addProperty("name", name);
        giftBag.addProperty("introduction", introduction);
        giftBag.addProperty("type", type);
        giftBag.addProperty("remainNum", remainNum);
        JsonObject gift = new JsonObject();
        gift.add("giftBag", giftBag);
        gift.addProperty("cdk", fCdk);
        JsonArray giftBagVoList = new JsonArray();
        giftBagVoList.add(gift);
        JsonObject entity = new JsonObject();
        entity.add("app", app);
        entity.add("giftBagVoList", giftBagVoList);
        entity.add("androidPackage", androidPackage);
        return new Gson().fromJson(entity, GameGiftEntity.class);
    }
}
