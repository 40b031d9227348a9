package com.torvenix.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The modifier's window service interface: a string message in, the service's reply out.
 * The service runs in the app's own process, so a binder is its own interface.
 */
public interface CaculateAidl extends IInterface {

    String exchange(String msg) throws RemoteException;

    abstract class RemoteAddCallback extends Binder implements CaculateAidl {

        private static final String DESCRIPTOR = "com.torvenix.remote.aidl.CaculateAidl";

        public RemoteAddCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CaculateAidl fromBinder(IBinder binder) {
            return binder == null ? null : (CaculateAidl) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
