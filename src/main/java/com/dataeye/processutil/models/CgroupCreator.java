package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a Cgroup that writeToParcel wrote.
 */
final class CgroupCreator implements Parcelable.Creator<Cgroup> {
    @Override
    public Cgroup createFromParcel(Parcel in) {
        return new Cgroup(in);
    }

    @Override
    public Cgroup[] newArray(int size) {
        return new Cgroup[size];
    }
}
