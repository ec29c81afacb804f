package app.novel.ads;

import android.text.TextUtils;

import ads.LoginResultCallback;

/**
 * Posted by FreeAdManager.requestFreeAd after it has asked for the sign-in: tells the caller's
 * login callback whether an account is signed in now.
 */
public class ShelfSyncCallback implements Runnable {
    public final FreeAdManager manager;
    public final LoginResultCallback callback;

    public ShelfSyncCallback(FreeAdManager manager, LoginResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            // Signed in means a non-empty account uid. It is read when this runs, not when it was
            // posted.
            callback.onResult(!TextUtils.isEmpty(account.NovelUtils.getAccountUid()));
        }
    }
}
