/*
 * Keeps one process-wide connection to a remote service and routes ServiceMessage requests to it.
 * bind resolves the service from an action and package read from the remote config, then binds
 * through the application context. request stamps the client package and tag on each message, then
 * calls the service directly or queues the message while no service is held. When the connection
 * arrives, queued requests are flushed under the same lock that request holds. unbind drops the
 * service, the queue and the listeners.
 */
package com.ss.android.downloadlib.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.downloadlib.addownload.DownloadContext;
import com.ss.android.socialbase.appdownloader.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RemoteServiceManager {
    /**
     * Null until onServiceConnected runs, and again after a disconnect or unbind; request checks
     * it to choose between sending and queuing.
     */
    public RemoteService service;
    private boolean bindFlag = false;
    private Context appContext;
    private boolean autoBind = true;
    private volatile boolean connected = false;
    /**
     * Requests made before the service is available; request adds to it, and flushPending or
     * unbind empties it.
     */
    private final List<Pair<ServiceMessage, ResultCallback>> pendingRequests = new ArrayList();
    public final List<Object> listeners = new ArrayList();
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized(RemoteServiceManager.this.lock) {
                RemoteServiceManager.this.setConnected(false);
                // flushPending must run after this assignment because it calls service.request for
                // every queued pair.
                RemoteServiceManager.this.service = RemoteService.RemoteServiceStub.asInterface(binder);
                RemoteServiceManager.this.flushPending();
                Iterator iterator = RemoteServiceManager.this.listeners.iterator();
                while(iterator.hasNext()) {
                    Object listener = iterator.next();
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized(RemoteServiceManager.this.lock) {
                RemoteServiceManager.this.setConnected(false);
                RemoteServiceManager.this.service = null;
                Iterator iterator = RemoteServiceManager.this.listeners.iterator();
                while (iterator.hasNext()) {
                    Object listener = iterator.next();
                }
            }
        }
    };
    private String defaultTag = "";
    /**
     * Guards service and pendingRequests across request and both connection callbacks.
     */
    public final Object lock = new Object();
    private static volatile RemoteServiceManager instance = null;
    private static String serviceAction = "";
    private static String clientPackage = "";
    private static String servicePackage = "";

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RemoteServiceManager getInstance() {
        if (instance == null) {
            synchronized(RemoteServiceManager.class) {
                if (instance == null) {
                    instance = new RemoteServiceManager();
                }
            }
        }
        return instance;
    }

    private RemoteServiceManager() {
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * unbindService is called only while a service is held, so calling this before bind or after a
     * disconnect just clears the lists.
     */
    public void unbind() {
        if (this.service != null) {
            this.appContext.unbindService(this.connection);
            this.service = null;
        }
        this.listeners.clear();
        this.pendingRequests.clear();
    }

    public void flushPending() {
        Iterator<Pair<ServiceMessage, ResultCallback>> iterator = this.pendingRequests.iterator();
        while(iterator.hasNext()) {
            Pair<ServiceMessage, ResultCallback> pair = iterator.next();
            try {
                // A RemoteException is logged and the loop goes on, so one failing request does
                // not block the rest; the queue is cleared afterwards in every case.
                this.service.request(pair.first, pair.second);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        this.pendingRequests.clear();
    }

    public boolean bind(Context context, boolean flag) {
        // Service action and package names are decoded from the config with its key "s"
        if (TextUtils.isEmpty(serviceAction)) {
            JSONObject config = DownloadContext.getRemoteConfig();
            String key = config.optString("s");
            serviceAction = StringUtils.decrypt(config.optString("q"), key);
            servicePackage = StringUtils.decrypt(config.optString("u"), key);
            clientPackage =StringUtils.decrypt(config.optString("w"), key);
        }

        // Kept so that request can call bind again with the same value.
        bindFlag = flag;
        // A null context skips binding entirely and still returns true.
        if (context != null) {
            this.appContext = context.getApplicationContext();
            if (TextUtils.isEmpty(clientPackage)) {
                clientPackage = this.appContext.getPackageName();
            }
            // Binds only when there is neither a service nor a connected flag; otherwise returns
            // true without binding again.
            if (this.service == null && !isConnected()) {
                    Intent intent = createBindIntent(context);
                    // No single matching service means bind returns false, and request then does
                    // not queue the message.
                    if (intent == null) {
                        return false;
                    }
                    return appContext.bindService(intent, connection, 33);
            }
        }
        return true;
    }

    public Intent createBindIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(serviceAction);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
        Intent intent1 = null;
        // Exactly one resolved service is accepted, and it must belong to servicePackage; zero
        // matches, several matches or a different package all return null.
        if (list != null && list.size() == 1) {
            Iterator<ResolveInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ResolveInfo resolveInfo = iterator.next();
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                String pkg = serviceInfo.packageName;
                String cls = serviceInfo.name;
                if (servicePackage.equals(pkg)) {
                    ComponentName componentName = new ComponentName(pkg, cls);
                    // Copies the action-only intent and pins it to the resolved component, making
                    // the bind target explicit.
                    intent1 = new Intent(intent);
                    intent1.setComponent(componentName);
                }
            }
        }

        return intent1;
    }

    public void request(ServiceMessage msg, ResultCallback callback) {
        synchronized(this.lock) {
            // Every outgoing message carries this client's package, overwriting any caller value;
            // an empty tag is replaced by defaultTag.
            msg.packageName = clientPackage;
            if (TextUtils.isEmpty(msg.tag)) {
                msg.tag = this.defaultTag;
            }
            // Without a service, the message is queued only if the connected flag is set or a
            // fresh bind succeeds; otherwise nothing is sent or kept.
            if (this.service != null) {
                try {
                    this.service.request(msg, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (isConnected() || bind(this.appContext, bindFlag)) {
                this.pendingRequests.add(Pair.create(msg, callback));
            }
        }
    }

    public void setConnected(boolean flag) {
        this.connected = flag;
    }
}
