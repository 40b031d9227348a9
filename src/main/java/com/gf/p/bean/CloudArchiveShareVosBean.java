package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 玩家分享的一份云存档（经 IResultListener 跨进程传回，故可打包）
 */
public class CloudArchiveShareVosBean implements Parcelable {
    private int id;
    private int userId;
    private String title;
    private String description;
    private String nickname;
    private String avatar;
    private String archiveShareScreenshotsUrl;
    private String newCloudArchivePath;
    private String shareDate;
    private int downloadNum;
    private int archiveHeat;

    public CloudArchiveShareVosBean() {
    }

    protected CloudArchiveShareVosBean(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        title = in.readString();
        description = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        archiveShareScreenshotsUrl = in.readString();
        newCloudArchivePath = in.readString();
        shareDate = in.readString();
        downloadNum = in.readInt();
        archiveHeat = in.readInt();
    }

    public static final Creator<CloudArchiveShareVosBean> CREATOR = new Creator<CloudArchiveShareVosBean>() {
        @Override
        public CloudArchiveShareVosBean createFromParcel(Parcel in) {
            return new CloudArchiveShareVosBean(in);
        }

        @Override
        public CloudArchiveShareVosBean[] newArray(int size) {
            return new CloudArchiveShareVosBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(archiveShareScreenshotsUrl);
        dest.writeString(newCloudArchivePath);
        dest.writeString(shareDate);
        dest.writeInt(downloadNum);
        dest.writeInt(archiveHeat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public String getNewCloudArchivePath() {
        return newCloudArchivePath;
    }

    public String getShareDate() {
        return shareDate;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public int getArchiveHeat() {
        return archiveHeat;
    }
}
