// Stand-in for the virtual-space engine's phone-identity hook, which no registry serves: the
// engine asks the host for the device id, Bluetooth and MAC address each game sees.
package com.torvenix.shahe.d.hook.delegate;

public interface PhoneInfoDelegate {
    String getDeviceId(String deviceId, int userId);

    String getBluetoothAddress(String bluetoothAddress, int userId);

    String getMacAddress(String macAddress, int userId);
}
