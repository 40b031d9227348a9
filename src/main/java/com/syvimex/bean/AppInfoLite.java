package com.syvimex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app picked to be added to the virtual space: its package and the APK it is installed from.
 */
public class AppInfoLite implements Parcelable {

    public String packageName;
    public String path;
    public boolean fastOpen;

    public AppInfoLite(String packageName, String path, boolean fastOpen) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
    }

    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        path = in.readString();
        fastOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeByte((byte) (fastOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
