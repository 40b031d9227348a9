/*
 * Binder contract for calls into the main app, made of three methods, a Stub that a service
 * extends to receive transactions, a proxy that marshals calls to a remote binder, and a no-op
 * Default. Caller and receiver agree only through DESCRIPTOR and the three transaction codes, and
 * each method's arguments are written and read in the same order on both sides. getNetData sends
 * an IResultListener binder, so the receiver answers later through that listener rather than
 * through the reply.
 */
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMainAppService extends IInterface {
    String DESCRIPTOR = "com.fennonor.aidl.IMainAppService";

    String onClickCallback(String type) throws RemoteException;

    void getNetData(String path, IResultListener callback) throws RemoteException;

    void sendStartSuccess(String type) throws RemoteException;

    abstract class Stub extends Binder implements IMainAppService {
        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order. Changing an offset
         * breaks any peer built against the old numbering.
         */
        static final int TRANSACTION_onClickCallback = Binder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getNetData = Binder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendStartSuccess = Binder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A Stub living in this process comes back as itself, and calls
         * then run directly with no parcel. Any other binder is wrapped in a proxy.
         */
        public static IMainAppService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IMainAppService)) {
                return (IMainAppService) iin;
            }
            return new MainAppServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check. A token mismatch makes enforceInterface throw.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onClickCallback:
                    String type = parcel.readString();
                    String callState = this.onClickCallback(type);
                    reply.writeNoException();
                    reply.writeString(callState);
                    return true;
                case TRANSACTION_getNetData:

                    String data = parcel.readString();
                    // A null strong binder yields a null listener, which reaches getNetData
                    // unchanged.
                    IResultListener listener = IResultListener.Stub.asInterface(parcel.readStrongBinder());
                    this.getNetData(data, listener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendStartSuccess:
                    data = parcel.readString();
                    this.sendStartSuccess(data);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, parcel, reply, flags);
        }

        public static class MainAppServiceProxy implements IMainAppService {
            public IBinder remote;

            public MainAppServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String onClickCallback(String value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String back;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(value);
                    remote.transact(TRANSACTION_onClickCallback, parcel, reply, 0);
                    // Rethrows on this side any exception the receiver wrote into the reply, so it
                    // must run before the result is read.
                    reply.readException();
                    back = reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    parcel.recycle();
                }
                return back;
            }

            @Override
            public void getNetData(String path, IResultListener callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(path);
                    parcel.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_getNetData, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void sendStartSuccess(String value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(value);
                    remote.transact(TRANSACTION_sendStartSuccess, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation in which onClickCallback and asBinder return null and the other calls
     * do nothing.
     */
    class Default implements IMainAppService {

        @Override
        public String onClickCallback(String value) throws RemoteException {
            return null;
        }

        @Override
        public void getNetData(String path, IResultListener callback) throws RemoteException {

        }

        @Override
        public void sendStartSuccess(String value) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
