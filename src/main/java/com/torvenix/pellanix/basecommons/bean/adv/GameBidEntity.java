package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;
import java.util.List;

/**
 * A bid game ad: its links for show, click, download and install reports, and the app it offers.
 * The field names are those of the JSON.
 */
public class GameBidEntity implements Serializable {

    private String ad_id;
    private String title;
    private String icon;
    private String description;
    private String apk_url;
    private String click_url;
    private String show_url;
    private String download_url;
    private String install_url;
    private AppInfo app_info;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getInstall_url() {
        return install_url;
    }

    public void setInstall_url(String install_url) {
        this.install_url = install_url;
    }

    public AppInfo getApp_info() {
        return app_info;
    }

    public void setApp_info(AppInfo app_info) {
        this.app_info = app_info;
    }

    /** The offered app as the ad describes it. */
    public static class AppInfo implements Serializable {

        private String name;
        private String package_name;
        private String version;
        private int version_code;
        private long apk_size;
        private String apk_desc;
        private String category_name;
        private String icp_entity;
        private String icp_number;
        private String permissions;
        private String privacy;
        private int suitable_age;
        private List<ScreenshotEntity> screenshot_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public long getApk_size() {
            return apk_size;
        }

        public void setApk_size(long apk_size) {
            this.apk_size = apk_size;
        }

        public String getApk_desc() {
            return apk_desc;
        }

        public void setApk_desc(String apk_desc) {
            this.apk_desc = apk_desc;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getIcp_entity() {
            return icp_entity;
        }

        public void setIcp_entity(String icp_entity) {
            this.icp_entity = icp_entity;
        }

        public String getIcp_number() {
            return icp_number;
        }

        public void setIcp_number(String icp_number) {
            this.icp_number = icp_number;
        }

        public String getPermissions() {
            return permissions;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public int getSuitable_age() {
            return suitable_age;
        }

        public void setSuitable_age(int suitable_age) {
            this.suitable_age = suitable_age;
        }

        public List<ScreenshotEntity> getScreenshot_list() {
            return screenshot_list;
        }

        public void setScreenshot_list(List<ScreenshotEntity> screenshot_list) {
            this.screenshot_list = screenshot_list;
        }
    }
}
