package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a AndroidProcess that writeToParcel wrote.
 */
final class AndroidProcessCreator implements Parcelable.Creator<AndroidProcess> {
    @Override
    public AndroidProcess createFromParcel(Parcel in) {
        return new AndroidProcess(in);
    }

    @Override
    public AndroidProcess[] newArray(int size) {
        return new AndroidProcess[size];
    }
}
