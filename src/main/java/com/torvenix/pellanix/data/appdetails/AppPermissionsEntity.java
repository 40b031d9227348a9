package com.torvenix.pellanix.data.appdetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One permission an app's package asks for, as the app details list them (AppInfoEntity's
 * androidPackagePermissions): the permission's name and what it allows. Parcelable, as the
 * permission list page receives the list; Serializable, as it rides in AppInfoEntity.
 */
public class AppPermissionsEntity implements Parcelable, Serializable {

    private String name;
    private String description;

    public AppPermissionsEntity() {
    }

    protected AppPermissionsEntity(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppPermissionsEntity> CREATOR = new Creator<AppPermissionsEntity>() {
        @Override
        public AppPermissionsEntity createFromParcel(Parcel in) {
            return new AppPermissionsEntity(in);
        }

        @Override
        public AppPermissionsEntity[] newArray(int size) {
            return new AppPermissionsEntity[size];
        }
    };
}
