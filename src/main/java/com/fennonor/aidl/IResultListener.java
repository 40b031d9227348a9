/*
 * Binder contract for results sent back to a caller: one JSON-string callback and two callbacks
 * that carry Parcelable lists. It follows the IMainAppService pattern, with a Stub receiver, a
 * proxy sender, a no-op Default, and _Parcel helpers for typed lists. The two list calls act as
 * in-out parameters: the receiver writes the list back into the reply after its handler runs, and
 * the proxy reads that reply into the caller's list, so changes the handler makes to the items
 * reach the caller.
 */
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;

public interface IResultListener extends IInterface {
    String DESCRIPTOR = "com.fennonor.aidl.IResultListener";

    void netDataCallBack(String path, String jsonData) throws RemoteException;

    void onMyCloudFile(List<MyCloudFileEntity> list) throws RemoteException;

    void onPlayerCloudFile(List<CloudArchiveShareVosBean> list, int total) throws RemoteException;

    class _Parcel {
        private static <T> T readTypedObject(Parcel source, Parcelable.Creator<T> creator) {
            return source.readInt() != 0 ? creator.createFromParcel(source) : null;
        }

        /**
         * The layout is a count followed by that many marker-prefixed items. A null list is
         * written as count -1, which createTypedArrayList reads back as null, and an empty list is
         * written as 0.
         */
        private static <T extends Parcelable> void writeTypedList(Parcel dest, List<T> val, int parcelableFlags) {
            if (val == null) {
                dest.writeInt(-1);
            } else {
                int N = val.size();
                dest.writeInt(N);
                for (int i = 0; i < N; i++) {
                    writeTypedObject(dest, val.get(i), parcelableFlags);
                }
            }
        }

        /**
         * Each item is prefixed with 1 followed by its own fields, or written as a single 0 when
         * null. This matches what createTypedArrayList and readTypedList expect for each element.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel dest, T val, int parcelableFlags) {
            if (val != null) {
                dest.writeInt(1);
                val.writeToParcel(dest, parcelableFlags);
            } else
                dest.writeInt(0);
        }
    }

    abstract class Stub extends Binder implements IResultListener {
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, and both sides must use the
         * same offsets.
         */
        static final int TRANSACTION_netDataCallBack = Binder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onMyCloudFile = Binder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPlayerCloudFile = Binder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this,DESCRIPTOR);
        }

        public static IResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A listener created in this process comes back as itself. Its list callbacks then
            // receive the caller's own objects, and nothing is written back.
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IResultListener)) {
                return (IResultListener) iin;
            }
            return new ResultListenerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_netDataCallBack:
                    String url = parcel.readString();
                    String data = parcel.readString();
                    this.netDataCallBack(url, data);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMyCloudFile:
                    List<MyCloudFileEntity> files;
                    // Builds a fresh list from the parcel, or null if the sender wrote a null
                    // list.
                    files = parcel.createTypedArrayList(MyCloudFileEntity.CREATOR);
                    this.onMyCloudFile(files);
                    reply.writeNoException();
                    // Written after writeNoException with flags 1 (PARCELABLE_WRITE_RETURN_VALUE),
                    // so the proxy reads the exception header first and then the updated list.
                    _Parcel.writeTypedList(reply,files,1);
                    return true;
                case TRANSACTION_onPlayerCloudFile:
                    List<CloudArchiveShareVosBean> shares;
                    shares = parcel.createTypedArrayList(CloudArchiveShareVosBean.CREATOR);
                    // total is read after the list because the proxy writes it after the list.
                    // Reading in another order would misparse the parcel.
                    int total = parcel.readInt();
                    this.onPlayerCloudFile(shares, total);
                    reply.writeNoException();
                    // Only the list goes back; total is not echoed.
                    _Parcel.writeTypedList(reply,shares,1);
                    return true;
            }
            return super.onTransact(code, parcel, reply, flags);
        }

        public static class ResultListenerProxy implements IResultListener {
            public IBinder remote;


            public ResultListenerProxy(IBinder binder) {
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
            public void netDataCallBack(String path, String jsonData) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(path);
                    parcel.writeString(jsonData);
                    remote.transact(TRANSACTION_netDataCallBack, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> list) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // The outgoing write uses flags 0. The list goes first because the Stub reads
                    // it first.
                    _Parcel.writeTypedList(parcel,list,0);
                    remote.transact(TRANSACTION_onMyCloudFile, parcel, reply, 0);
                    reply.readException();
                    // Refills the caller's list from the reply, so it reflects what the receiver's
                    // handler left in it.
                    reply.readTypedList(list, MyCloudFileEntity.CREATOR);
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> data, int next) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedList(parcel,data,0);
                    parcel.writeInt(next);
                    remote.transact(TRANSACTION_onPlayerCloudFile, parcel, reply, 0);
                    reply.readException();
                    reply.readTypedList(data, CloudArchiveShareVosBean.CREATOR);
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * No-op listener: every callback does nothing and asBinder returns null.
     */
    class Default implements IResultListener {
        @Override
        public void netDataCallBack(String path, String jsonData) throws RemoteException {

        }

        @Override
        public void onMyCloudFile(List<MyCloudFileEntity> list) throws RemoteException {

        }

        @Override
        public void onPlayerCloudFile(List<CloudArchiveShareVosBean> data, int next) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
