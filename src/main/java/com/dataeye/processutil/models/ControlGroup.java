package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of /proc/<pid>/cgroup: "hierarchy-id:controllers:path", the controllers comma-separated.
 */
public final class ControlGroup implements Parcelable {

    public static final Creator<ControlGroup> CREATOR = new Creator<ControlGroup>() {
        @Override
        public ControlGroup createFromParcel(Parcel in) {
            return new ControlGroup(in);
        }

        @Override
        public ControlGroup[] newArray(int size) {
            return new ControlGroup[size];
        }
    };

    public final int id;
    public final String controllers;
    public final String group;

    /** A line that is not of that form throws. */
    ControlGroup(String line) {
        String[] fields = line.split(":", 3);
        id = Integer.parseInt(fields[0]);
        controllers = fields[1];
        group = fields[2];
    }

    private ControlGroup(Parcel in) {
        id = in.readInt();
        controllers = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(controllers);
        dest.writeString(group);
    }
}
