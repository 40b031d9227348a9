package com.torvenix.upcloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of the UP web disk's app analysis (api/app-new/v1/data-collection/list) with its
 * child collections; passed to its page as a Parcelable.
 */
public class UpCollectionEntity implements Parcelable {

    private int id;
    private String name;
    private List<ChildDataCollectionsEntity> childDataCollections;

    public UpCollectionEntity() {
    }

    protected UpCollectionEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        childDataCollections = in.createTypedArrayList(ChildDataCollectionsEntity.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildDataCollectionsEntity> getChildDataCollections() {
        return childDataCollections;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(childDataCollections);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpCollectionEntity> CREATOR = new Creator<UpCollectionEntity>() {
        @Override
        public UpCollectionEntity createFromParcel(Parcel in) {
            return new UpCollectionEntity(in);
        }

        @Override
        public UpCollectionEntity[] newArray(int size) {
            return new UpCollectionEntity[size];
        }
    };
}
