// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: it takes the
// privacy-permission flag that the share set-up passes and does nothing else.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
