/*
 * Defines a Binder contract with one call, request, which sends a ServiceMessage and a
 * ResultCallback binder to another process. The stub side unpacks transaction 1 and dispatches it
 * to request, and the proxy side packs the same layout. Writer and reader must stay in step:
 * interface token, a presence int, the message fields, then the callback binder. The descriptor is
 * shared static state, read from the remote config the first time a proxy is built.
 */
package com.ss.android.downloadlib.remote;

import android.annotation.SuppressLint;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadContext;
import com.ss.android.socialbase.appdownloader.util.StringUtils;

import org.json.JSONObject;

public interface RemoteService extends IInterface {


    void request(ServiceMessage event, ResultCallback callback) throws RemoteException;

    abstract class RemoteServiceStub extends Binder implements RemoteService {
        /**
         * Used both by the stub's token checks and by the proxy's writes; it is filled in only
         * when a RemoteServiceProxy is constructed.
         */
        private static String descriptor = "";

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from the same process yields its own implementation directly; any other
            // binder is wrapped in a proxy that marshals the calls.
            IInterface iInterface = binder.queryLocalInterface(descriptor);
            return (iInterface != null && iInterface instanceof RemoteService) ? (RemoteService)iInterface : new RemoteServiceProxy(binder);
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    data.enforceInterface(descriptor);
                    ServiceMessage message;
                    // A zero int marks a null message, matching the proxy's writeInt(0).
                    if (data.readInt() != 0) {
                        message = ServiceMessage.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }

                    // A null callback binder makes asInterface return null, so the implementation
                    // must handle a missing callback.
                    request(message, ResultCallback.ResultCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        private static class RemoteServiceProxy implements RemoteService {
            private IBinder remote;

            RemoteServiceProxy(IBinder remote) {
                if (TextUtils.isEmpty(descriptor)) {
                    JSONObject config = DownloadContext.getRemoteConfig();
                    String key = config.optString("s");
                    descriptor = StringUtils.decrypt(config.optString("r"), key);
                }
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void request(ServiceMessage event, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(descriptor);
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder callbackBinder = null;
                    if (callback != null) {
                        callbackBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(callbackBinder);
                    // Code 1 must match the case handled in onTransact; flag 0 makes this a
                    // blocking call that waits for the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned here even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
