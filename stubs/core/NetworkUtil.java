// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: the network state that the SDK is told of: 0 none, 1 Wi-Fi, 2 mobile, 3 other.
package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }
}
