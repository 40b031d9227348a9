package com.fennonor.aidl;

import android.os.RemoteException;

/**
 * Stand-in for the virtual space's keep-alive service link (part of the virtual-space engine,
 * which this build does not run): no remote service is ever bound, so remoteService stays null.
 */
public final class OnePixelService {

    public interface RemoteService {
        void disconnect() throws RemoteException;
    }

    public static RemoteService remoteService;

    private OnePixelService() {
    }
}
