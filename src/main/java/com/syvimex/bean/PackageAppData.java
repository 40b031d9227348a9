package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An app installed in the virtual space, with the label and icon read from its APK.
 */
public class PackageAppData implements AppData {

    public String packageName;
    public String name;
    public Drawable icon;
    public boolean isLoading;
    /** The app starts without readying its process first. */
    public boolean fastOpen;

    public PackageAppData(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public String getName(Context context) {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageAppData && ((PackageAppData) o).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
