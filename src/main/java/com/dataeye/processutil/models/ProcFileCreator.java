package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a ProcFile that writeToParcel wrote.
 */
final class ProcFileCreator implements Parcelable.Creator<ProcFile> {
    @Override
    public ProcFile createFromParcel(Parcel in) {
        return new ProcFile(in);
    }

    @Override
    public ProcFile[] newArray(int size) {
        return new ProcFile[size];
    }
}
