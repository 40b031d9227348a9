/*
 * Holds the settings used to initialize the ad SDK. A caller fills them in first on the nested
 * Builder, chaining its setters, and then passes that Builder to new AdConfig, whose constructor
 * copies each value across. The config keeps no reference to the Builder, so later Builder changes
 * do not reach it, except through the array and object references the two share. The public fields
 * and setters on AdConfig let any value be changed after it is built.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化配置项
 */
@SuppressWarnings({"unused"})
public class AdConfig {
    // These field initializers matter only until the constructor body runs, since it overwrites
    // every field except extras with the Builder's value; the effective defaults are the
    // Builder's.
    public String appId;
    public String appName;
    public boolean paid = false;
    public String keywords;
    public String data;
    public int titleBarTheme = 0;
    public boolean allowShowNotify = true;
    public boolean debug = false;
    public int[] directDownloadNetworkType;
    public boolean useTextureView = true;
    public boolean supportMultiProcess = false;
    public TTCustomController customController;
    public int themeStatus;
    public int pluginUpdateConfig;
    public int ageGroup;
    // Starts as an empty map, and the constructor copies nothing into it.
    public Map<String, Object> extras = new HashMap<>();

    public boolean useMediation;
    @Deprecated
    public Object getExtra(String key) {
        return null;
    }

    // Copies each Builder value into the matching field; ageGroup and pluginUpdateConfig are read
    // through the Builder's static accessors, which return the same fields. With a fresh Builder,
    // pluginUpdateConfig becomes 2 and ageGroup 0, while themeStatus is 0 only because that is the
    // int default. A null builder throws NullPointerException at the first read.
    public AdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        paid = builder.paid;
        keywords = builder.keywords;
        data = builder.data;
        titleBarTheme = builder.titleBarTheme;
        allowShowNotify = builder.allowShowNotify;
        debug = builder.debug;
        // The array reference is shared, not copied, so changing an element through the Builder's
        // array also changes this config.
        directDownloadNetworkType = builder.directDownloadNetworkType;
        useTextureView = builder.useTextureView;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
        themeStatus = builder.themeStatus;
        ageGroup = Builder.getAgeGroup2(builder);
        pluginUpdateConfig = Builder.getPluginUpdateConfig2(builder);
        useMediation = builder.useMediation;
        // Stays null when setMediationConfig was never called, even if useMediation is true.
        mediationConfig = builder.mediationConfig;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getKeywords() {
        return keywords;
    }

    public IMediationConfig getMediationConfig() {
        return mediationConfig;
    }

    public String getData() {
        return data;
    }

    public int getTitleBarTheme() {
        return titleBarTheme;
    }

    public boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isUseMediation() {
        return useMediation;
    }

    // Returns the stored array itself, so a caller who edits its elements changes the config; null
    // when it was never set.
    public int[] getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public int getPluginUpdateConfig() {
        return pluginUpdateConfig;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
    }

    public void setCustomController(TTCustomController customController) {
        this.customController = customController;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    // Assigned only by the constructor or directly through this public field, since AdConfig has
    // no setter for it.
    public IMediationConfig mediationConfig;

    public void setData(String data) {
        this.data = data;
    }

    public void setTitleBarTheme(int titleBarTheme) {
        this.titleBarTheme = titleBarTheme;
    }

    public void setAllowShowNotify(boolean allowShowNotify) {
        this.allowShowNotify = allowShowNotify;
    }

    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setThemeStatus(int status) {
        themeStatus = status;
    }

    // Stores the varargs array as given; a call with no arguments stores an empty array, while an
    // explicit null stores null.
    public void setDirectDownloadNetworkType(int... networkType) {
        directDownloadNetworkType = networkType;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    // Each setter stores one value and returns this, without validation, so a later call to the
    // same setter overwrites the earlier value.
    public static class Builder {
        public String appId;
        public String appName;
        public boolean paid = false;
        public String keywords;
        public String data;
        public boolean useMediation;
        public int titleBarTheme = 0;
        public boolean allowShowNotify = true;
        public boolean debug = false;
        public int[] directDownloadNetworkType;
        public IMediationConfig mediationConfig;
        public boolean useTextureView = true;
        public boolean supportMultiProcess = false;
        public TTCustomController customController;
        public int themeStatus;
        public int ageGroup;
        public int pluginUpdateConfig;

        /**
         * pluginUpdateConfig defaults to 2 and ageGroup to 0; a config built without calling their
         * setters carries these values.
         */
        public Builder() {
            pluginUpdateConfig = 2;
            ageGroup = 0;
        }

        public Builder setSupportMultiProcess2(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setKeywords2(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setUseMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder setAppId2(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setData2(String data) {
            this.data = data;
            return this;
        }

        public Builder setAppName2(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug2(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPaid2(boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder setUseTextureView2(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder setAllowShowNotify2(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        /**
         * Any int is accepted; the value reaches AdConfig through getPluginUpdateConfig2 in its
         * constructor.
         */
        public Builder setPluginUpdateConfig(int pluginUpdateConfig) {
            this.pluginUpdateConfig = pluginUpdateConfig;
            return this;
        }

        public Builder setTitleBarTheme2(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder setAgeGroup2(int ageGroup) {
            this.ageGroup = ageGroup;
            return this;
        }

        /**
         * 设置主题状态
         */
        public Builder setThemeStatus2(int themeStatus) {
            this.themeStatus = themeStatus;
            return this;
        }

        /**
         * 设置允许直接下载的网络类型
         */
        public Builder setDirectDownloadNetworkType2(int... type) {
            // Keeps the caller's array as is, and an AdConfig built afterwards shares it too.
            directDownloadNetworkType = type;
            return this;
        }

        /**
         * 设置自定义控制器
         */
        public Builder setCustomController2(TTCustomController mCustomController) {
            customController = mCustomController;
            return this;
        }

        /**
         * 设置聚合配置
         */
        public Builder setMediationConfig(IMediationConfig mediationConfig) {
            // Does not change useMediation; that flag is set separately through setUseMediation.
            this.mediationConfig = mediationConfig;
            return this;
        }

        /**
         * Static reads of a given Builder's fields, one per field, each returning the value stored
         * at the time of the call; a null argument throws NullPointerException.
         */
        public static TTCustomController getCustomController2(Builder builder) {
            return builder.customController;
        }

        public static IMediationConfig getMediationConfig2(Builder builder) {
            return builder.mediationConfig;
        }

        public static int[] getDirectDownloadNetworkType2(Builder builder) {
            return builder.directDownloadNetworkType;
        }

        public static boolean isDebug2(Builder builder) {
            return builder.debug;
        }

        public static boolean isAllowShowNotify2(Builder builder) {
            return builder.allowShowNotify;
        }

        public static int getTitleBarTheme2(Builder builder) {
            return builder.titleBarTheme;
        }

        public static boolean isPaid2(Builder builder) {
            return builder.paid;
        }

        public static String getAppName2(Builder builder) {
            return builder.appName;
        }

        public static String getAppId2(Builder builder) {
            return builder.appId;
        }

        public static String getData2(Builder builder) {
            return builder.data;
        }

        public static String getKeywords2(Builder builder) {
            return builder.keywords;
        }

        public static int getThemeStatus2(Builder builder) {
            return builder.themeStatus;
        }

        public static int getPluginUpdateConfig2(Builder builder) {
            return builder.pluginUpdateConfig;
        }

        public static int getAgeGroup2(Builder builder) {
            return builder.ageGroup;
        }

        public static boolean getUseTextureView(Builder builder) {
            return builder.useTextureView;
        }

        public static boolean getSupportMultiProcess(Builder builder) {
            return builder.supportMultiProcess;
        }

        public static boolean isUseMediation2(Builder builder) {
            return builder.useMediation;
        }
    }
}
