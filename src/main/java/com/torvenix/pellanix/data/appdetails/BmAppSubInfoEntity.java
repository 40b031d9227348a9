/*
 * Carries one app's detail data as a Serializable bean: the app itself, its promotion images,
 * corner marks, counts, keywords, Android package, tags and new-app subscription. Each field has a
 * plain getter and setter with no checks and no copying. A setter stores the reference it receives
 * and a getter returns it, so list fields are null until set, and changes made to a returned list
 * show up in the bean.
 */
package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity;
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only succeeds at write time if every non-null field's object is itself
 * serializable; otherwise writing throws NotSerializableException.
 */
public class BmAppSubInfoEntity implements Serializable {
    private AppEntity app;
    private List<AppPromoteImagesEntity> appPromoteImages;
    private List<AppCornerMarkEntity> appCornerMarks;
    private AppCountEntity appCount;
    private List<AppKeywordsEntity> appKeywords;
    /**
     * The field is named androidPackage, and its getter and setter follow that name rather than
     * the type's name.
     */
    private AppPackageEntity androidPackage;
    private List<TagsEntity> tags;
    private NewAppSubscription newAppSubscription;

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public List<AppPromoteImagesEntity> getAppPromoteImages() {
        return appPromoteImages;
    }

    public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
        this.appPromoteImages = appPromoteImages;
    }

    public NewAppSubscription getNewAppSubscription() {
        return newAppSubscription;
    }

    public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
        this.newAppSubscription = newAppSubscription;
    }
}
