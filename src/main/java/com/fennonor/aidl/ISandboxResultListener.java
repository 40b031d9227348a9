package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the host hands to the 64-bit sandbox process: start results, the installed app list,
 * add/remove results, the connection handshake and keep-alive pings. Binder layout as aidl makes it.
 */
public interface ISandboxResultListener extends IInterface {
    String DESCRIPTOR = "com.fennonor.aidl.ISandboxResultListener";
    void startAppFialed(String pkg, String reason, String detail) throws RemoteException;
    void startAppSuccess(String pkg, String reason, String detail) throws RemoteException;
    void appListResult(String result) throws RemoteException;
    void addSuccess(String pkg, String pkg1) throws RemoteException;
    void addFialed(String pkg, String pkg1) throws RemoteException;
    void delSuccess(String pkg) throws RemoteException;
    void delFialed(String pkg) throws RemoteException;
    void connectSuccess(int versionCode, String versionName) throws RemoteException;
    void keepAlive(long keepAliveTime) throws RemoteException;
    void mod64ToMod32Data(int type) throws RemoteException;

    abstract class Stub extends Binder implements ISandboxResultListener {
        static final int TRANSACTION_startAppFialed = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startAppSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_appListResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_addSuccess = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_addFialed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_delSuccess = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_delFialed = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_connectSuccess = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_keepAlive = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_mod64ToMod32Data = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISandboxResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISandboxResultListener) {
                return (ISandboxResultListener) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_startAppFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startAppFialed(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startAppSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startAppSuccess(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_appListResult: {
                    data.enforceInterface(DESCRIPTOR);
                    this.appListResult(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addSuccess(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addFialed(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.delSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.delFialed(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.connectSuccess(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_keepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    this.keepAlive(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mod64ToMod32Data: {
                    data.enforceInterface(DESCRIPTOR);
                    this.mod64ToMod32Data(data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISandboxResultListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startAppFialed(String pkg, String reason, String detail) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(reason);
                    data.writeString(detail);
                    remote.transact(TRANSACTION_startAppFialed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startAppSuccess(String pkg, String reason, String detail) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(reason);
                    data.writeString(detail);
                    remote.transact(TRANSACTION_startAppSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void appListResult(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    remote.transact(TRANSACTION_appListResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addSuccess(String pkg, String pkg1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(pkg1);
                    remote.transact(TRANSACTION_addSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addFialed(String pkg, String pkg1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(pkg1);
                    remote.transact(TRANSACTION_addFialed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void delSuccess(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    remote.transact(TRANSACTION_delSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void delFialed(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    remote.transact(TRANSACTION_delFialed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connectSuccess(int versionCode, String versionName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(versionCode);
                    data.writeString(versionName);
                    remote.transact(TRANSACTION_connectSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void keepAlive(long keepAliveTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(keepAliveTime);
                    remote.transact(TRANSACTION_keepAlive, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void mod64ToMod32Data(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_mod64ToMod32Data, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
