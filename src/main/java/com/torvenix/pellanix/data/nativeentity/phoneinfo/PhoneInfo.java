package com.torvenix.pellanix.data.nativeentity.phoneinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The device facts that the statistics and task calls send: device id, build data and the
 * current Wi-Fi connection.
 */
public class PhoneInfo {

    private final Context context;
    private String deviceId;
    private String brand;
    private String model;
    private String device;
    private String product;
    private int versionSdkInt;
    private String versionRelease;
    private String versionCodeName;
    private String SSID;
    private String macAddress;

    public PhoneInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        brand = Build.BRAND;
        model = Build.MODEL;
        device = Build.DEVICE;
        product = Build.PRODUCT;
        versionSdkInt = Build.VERSION.SDK_INT;
        versionRelease = Build.VERSION.RELEASE;
        versionCodeName = Build.VERSION.CODENAME;
        deviceId = readDeviceId();
        WifiInfo wifi = connectionInfo(this.context);
        if (wifi != null) {
            SSID = wifi.getSSID();
            macAddress = wifi.getMacAddress();
        }
    }

    /**
     * Null when there is no context to read from.
     */
    public static PhoneInfo getInstance(Context context) {
        return context == null ? null : new PhoneInfo(context);
    }

    /**
     * The telephony device id where the app may read it, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String readDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getDeviceId() != null) {
                return tm.getDeviceId();
            }
        } catch (RuntimeException ignored) {
            // No permission, or the platform no longer hands the id out.
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static WifiInfo connectionInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The Wi-Fi address in dotted form ("192.168.1.5"), or null without a Wi-Fi connection.
     */
    public String getWifiIp(Context context) {
        WifiInfo wifi = connectionInfo(context);
        if (wifi == null || wifi.getIpAddress() == 0) {
            return null;
        }
        int ip = wifi.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /**
     * The first IPv4 address of a running interface other than loopback, or null.
     */
    public String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // No interface list.
        }
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getDevice() {
        return device;
    }

    public String getProduct() {
        return product;
    }

    public int getVersionSdkInt() {
        return versionSdkInt;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public String getVersionCodeName() {
        return versionCodeName;
    }

    public String getSSID() {
        return SSID;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
