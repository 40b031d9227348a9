package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a Status that writeToParcel wrote.
 */
final class StatusCreator implements Parcelable.Creator<Status> {
    @Override
    public Status createFromParcel(Parcel in) {
        return new Status(in);
    }

    @Override
    public Status[] newArray(int size) {
        return new Status[size];
    }
}
