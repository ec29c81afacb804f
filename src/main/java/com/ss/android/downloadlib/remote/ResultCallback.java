/*
 * Defines the Binder contract through which the remote side reports a result back: a single
 * notifyResult call carrying one ServiceMessage. It mirrors RemoteService, with a stub that
 * unpacks transaction 1 and a proxy that writes the token, a presence int and the message, and no
 * binder argument. Its descriptor is separate static state, read from the remote config under its
 * own key the first time a proxy is built.
 */
package com.ss.android.downloadlib.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadContext;
import com.ss.android.socialbase.appdownloader.util.StringUtils;

import org.json.JSONObject;

public interface ResultCallback extends IInterface {


    void notifyResult(ServiceMessage message) throws RemoteException;

    abstract class ResultCallbackStub extends Binder implements ResultCallback {
        private static String descriptor = "";

        /**
         * Returns null for a null binder, which is how RemoteService's stub passes on a missing
         * callback; a local binder is used as is and any other is wrapped in a proxy.
         */
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(descriptor);
            return (iInterface != null && iInterface instanceof ResultCallback) ? (ResultCallback)iInterface : new ResultCallbackProxy(binder);

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // Rejects a transaction whose interface token differs from descriptor.
                    data.enforceInterface(descriptor);
                    ServiceMessage message;
                    // Reads the presence int written by the proxy; zero means the sender passed
                    // null.
                    if (data.readInt() != 0) {
                        message = ServiceMessage.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }

                    notifyResult(message);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        private static class ResultCallbackProxy implements ResultCallback {
            private IBinder remote;

            ResultCallbackProxy(IBinder remote) {
                // Filled once from the config, then shared by every proxy and by the stub.
                if (TextUtils.isEmpty(descriptor)) {
                    JSONObject config = DownloadContext.getRemoteConfig();
                    String key = config.optString("s");
                    descriptor = StringUtils.decrypt(config.optString("t"), key);
                }
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifyResult(ServiceMessage message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(descriptor);
                    if (message != null) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Blocks until the receiving side has run notifyResult and written its reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
