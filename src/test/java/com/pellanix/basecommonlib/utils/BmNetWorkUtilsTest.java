package com.pellanix.basecommonlib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Downloads ask before using mobile data: the checks read the active network's state and type. */
@RunWith(RobolectricTestRunner.class)
public class BmNetWorkUtilsTest {

    private void activeNetwork(Context context, int type, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, state);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void mobileDataOnlyWhenTheConnectedNetworkIsMobile() {
        Context context = RuntimeEnvironment.getApplication();

        activeNetwork(context, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(BmNetWorkUtils.isNetworkAvailable(context));
        assertFalse(BmNetWorkUtils.isMobileData(context));

        activeNetwork(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertTrue(BmNetWorkUtils.isMobileData(context));

        activeNetwork(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        assertFalse(BmNetWorkUtils.isNetworkAvailable(context));
        assertFalse(BmNetWorkUtils.isMobileData(context));
    }
}
