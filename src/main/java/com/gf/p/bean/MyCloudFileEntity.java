package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的云存档中的一份存档（随 Intent 传给分享页，故可打包）
 */
public class MyCloudFileEntity implements Parcelable {
    private long id;
    private String archiveName;
    private int type;
    private String uploadDate;
    private long playTime;
    private String cloudArchiveUrl;
    private String identification;
    private long userId;
    /** 我已发布的分享存档条数 */
    private int archiveNum;

    public MyCloudFileEntity() {
    }

    protected MyCloudFileEntity(Parcel in) {
        id = in.readLong();
        archiveName = in.readString();
        type = in.readInt();
        uploadDate = in.readString();
        playTime = in.readLong();
        cloudArchiveUrl = in.readString();
        identification = in.readString();
        userId = in.readLong();
        archiveNum = in.readInt();
    }

    public static final Creator<MyCloudFileEntity> CREATOR = new Creator<MyCloudFileEntity>() {
        @Override
        public MyCloudFileEntity createFromParcel(Parcel in) {
            return new MyCloudFileEntity(in);
        }

        @Override
        public MyCloudFileEntity[] newArray(int size) {
            return new MyCloudFileEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(archiveName);
        dest.writeInt(type);
        dest.writeString(uploadDate);
        dest.writeLong(playTime);
        dest.writeString(cloudArchiveUrl);
        dest.writeString(identification);
        dest.writeLong(userId);
        dest.writeInt(archiveNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /** The owner of the archive (the panel compares it with the user last seen in this game). */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }
}
