// Stand-in for the virtual-space engine's app list entry, which no registry serves.
package model;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public String packageName;
    public String apkName;
    public boolean isUserApp;
    public String sourcePath;
    public Drawable icon;
    public CharSequence label;
    public int targetSdkVersion;
}
