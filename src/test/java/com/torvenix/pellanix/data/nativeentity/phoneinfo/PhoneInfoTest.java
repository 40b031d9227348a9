package com.torvenix.pellanix.data.nativeentity.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

/** The device facts sent with the statistics calls: the Wi-Fi address and the null context. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

    @Test
    public void wifiAddressIsWrittenInDottedOrderAndMissingWithoutConnection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        PhoneInfo info = PhoneInfo.getInstance(context);

        WifiInfo none = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifiManager).setConnectionInfo(none);
        assertNull(info.getWifiIp(context));

        WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(wifiManager).setConnectionInfo(wifi);
        assertEquals("192.168.1.5", info.getWifiIp(context));
    }

    @Test
    public void noContextGivesNoInstance() {
        assertNull(PhoneInfo.getInstance(null));
    }
}
