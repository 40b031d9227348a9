/*
 * Parcelable holder for an enable flag and a path, used to pass both across process boundaries.
 * writeToParcel and the Parcel constructor must keep the same order: the flag as one byte (1 for
 * true, 0 for false), then the string. CREATOR rebuilds instances on the receiving side.
 */
package com.torvenix.virtual.server.vs;

import android.os.Parcel;
import android.os.Parcelable;

public class VSConfig implements Parcelable {
    public boolean enable;
    public String vsPath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.vsPath);
    }

    public VSConfig() {
    }

    protected VSConfig(Parcel in) {
        // Any nonzero byte reads back as true.
        this.enable = in.readByte() != 0;
        this.vsPath = in.readString();
    }

    public static final Parcelable.Creator<VSConfig> CREATOR = new Parcelable.Creator<VSConfig>() {
        @Override
        public VSConfig createFromParcel(Parcel source) {
            return new VSConfig(source);
        }

        @Override
        public VSConfig[] newArray(int size) {
            return new VSConfig[size];
        }
    };
}
