package com.torvenix.upcloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A child collection of a UP collection: its id, name and icon. */
public class ChildDataCollectionsEntity implements Parcelable {

    private int id;
    private String name;
    private String icon;

    public ChildDataCollectionsEntity() {
    }

    protected ChildDataCollectionsEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChildDataCollectionsEntity> CREATOR = new Creator<ChildDataCollectionsEntity>() {
        @Override
        public ChildDataCollectionsEntity createFromParcel(Parcel in) {
            return new ChildDataCollectionsEntity(in);
        }

        @Override
        public ChildDataCollectionsEntity[] newArray(int size) {
            return new ChildDataCollectionsEntity[size];
        }
    };
}
