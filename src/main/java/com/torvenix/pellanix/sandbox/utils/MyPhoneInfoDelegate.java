/*
 * Implements PhoneInfoDelegate by returning each identifier exactly as it was given. userId is
 * ignored, so no value is ever changed.
 */
package com.torvenix.pellanix.sandbox.utils;

import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;

public class MyPhoneInfoDelegate implements PhoneInfoDelegate {

    @Override
    public String getDeviceId(String deviceId, int userId) {
        return deviceId;
    }

    @Override
    public String getBluetoothAddress(String bluetoothAddress, int userId) {
        return bluetoothAddress;
    }

    @Override
    public String getMacAddress(String macAddress, int userId) {
        return macAddress;
    }

}
