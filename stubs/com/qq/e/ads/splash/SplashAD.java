// Stand-in for the Tencent GDT ad SDK, which no registry serves: shows one plain splash view and reports load, show and click, and dismisses on a click or after five seconds, no network.
package com.qq.e.ads.splash;

public class SplashAD {
    private android.app.Activity activity;
    private com.qq.e.ads.splash.SplashADListener listener;
    private boolean dismissed;
    public SplashAD(android.app.Activity splashActivity, java.lang.String posId, com.qq.e.ads.splash.SplashADListener adListener, int fetchDelay) { activity = splashActivity; listener = adListener; }
    public SplashAD() {}
    /**
     * This stub never calls onADTick or onNoAD and ignores the fetchDelay given to the
     * constructor; it always closes after five seconds, unlike the real SDK, which fetches over
     * the network and counts down.
     */
    public void fetchAndShowIn(android.view.ViewGroup container) {
        if (listener == null || container == null) { return; }
        android.widget.TextView view = new android.widget.TextView(container.getContext());
        view.setText("广告");
        view.setGravity(android.view.Gravity.CENTER);
        view.setBackgroundColor(android.graphics.Color.LTGRAY);
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onADClicked();
                dismiss();
            }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { dismiss(); }
        }, 5000);
        container.addView(view, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADLoaded(android.os.SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        listener.onADPresent();
        listener.onADExposure();
    }
    private void dismiss() {
        if (!dismissed) { dismissed = true; listener.onADDismissed(); }
    }
    public void setLoadAdParams(com.qq.e.comm.constants.LoadAdParams loadAdParams) {  }
}
