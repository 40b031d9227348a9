package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

public class AppListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String downloadUrl;
    private String name;
    private String icon;
    private String packageName;
    private String versionCode;
    private String version;
    private String appMd5;
    private String speedUpUrl;
    private String sizeName;
    private long size;
    private String appType;
    private String summary;
    private int downloadCount;
    private int modelId;
    private int speedUp;
    private String promotionalVideo;
    private String promotionalImg;
    private String horizontal;
    private List<AppTag> tagList;
    private String recommend;
    private String forumCommenTotal;
    private String tabList;
    private int commenTotal;
    private int sysflag;
    private List<AppTag> fileList;
    private List<KaiFuMsg> cmsKaifus;
    private List<CommentsBean> comments;
    private String gameType;
    private String qq;
    private String qqGroup;
    private String qqGroupKey;
    private String introduction;
    private String content;
    private String exclusive;
    private String rechargeRebate;
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getSpeedUpUrl() {
        return speedUpUrl;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getAppType() {
        return appType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getModelId() {
        return modelId;
    }

    public int getSpeedUp() {
        return speedUp;
    }

    public String getPromotionalVideo() {
        return promotionalVideo;
    }

    public String getPromotionalImg() {
        return promotionalImg;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public List<AppTag> getTagList() {
        return tagList;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getForumCommenTotal() {
        return forumCommenTotal;
    }

    public String getTabList() {
        return tabList;
    }

    public int getCommenTotal() {
        return commenTotal;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public List<AppTag> getFileList() {
        return fileList;
    }

    public List<KaiFuMsg> getCmsKaifus() {
        return cmsKaifus;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public String getGameType() {
        return gameType;
    }

    public String getQq() {
        return qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getContent() {
        return content;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public String getUserId() {
        return userId;
    }

    /** A tag of the app; startWay "mod" marks a game that starts in the MOD sandbox. */
    public static class AppTag implements Serializable {
        private static final long serialVersionUID = 1L;

        private String startWay;

        public String getStartWay() {
            return startWay;
        }

        public void setStartWay(String startWay) {
            this.startWay = startWay;
        }
    }

    public static class KaiFuMsg implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    /** A comment shown on the detail's offer tab. */
    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private int userId;
        private String author;
        private String headUrl;
        private String timeString;
        private String content;
        private int isPraise;
        private int praiseNum;

        public String getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getAuthor() {
            return author;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getContent() {
            return content;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

    }

}
