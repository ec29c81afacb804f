/*
 * Applies a named theme, then spreads its night or day state to the reader manager, ad components,
 * the thanks tail, the UI and the window. Dark mode means the theme name is "defaultDark". Steps
 * run in a fixed order: theme application, mode propagation, ad refresh or reload, then refresh
 * tasks on the UI thread and main looper, the navigation bar colour, and a final repaint of the
 * view.
 */
package app.voice;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;
import ad.chaptertail.RetrySnapshotTask;
import ad.chaptertail.TailAdHolder;
import ad.chaptertail.ThemeUpdateTask;
import app.reader.ReaderManager;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import app.reader.misc.ThanksTailManager;
import bridge.AdBridge;
import reader.util.ThreadUtils;
import app.runtime.NightModeUtils;

public class ThemeApplyTask implements Runnable {
   public final ThemeChange change;

   public ThemeApplyTask(ThemeChange change) {
      this.change = change;
   }

   @Override
   public void run() {
      ThemeChange current = this.change;
      String name = current.themeName;
      current.controller.applyTheme(name);
      ReaderManager manager = ReaderManager.getInstance(this.change.controller.appContext);
      // The manager's mode is switched only when it is already non-zero: 1 for the dark theme, 2
      // for any other.
      if (manager.currentMode != 0) {
         manager.setThemeMode("defaultDark".equals(this.change.themeName) ? 1 : 2);
      }

      AdBridge adCallback = ReaderManager.getInstance(this.change.controller.appContext).launcher;
      if (adCallback != null) {
         adCallback.setNightMode("defaultDark".equals(this.change.themeName));
         adCallback.updateNightMode("defaultDark".equals(this.change.themeName));
      }

      // A tail ad already on screen is shown again, re-themed and reloaded so it matches the new
      // colours.
      if (TailAdHolder.getInstance().isShowing()) {
         TailAdHolder.getInstance().showAdView();
         ReaderLog.log("adinside", "updateReaderTheme = showAdView()");
         TailAdHolder.getInstance().updateTheme();
         TailAdHolder.getInstance().loadAd();
      }

      // A non-zero ad manager state leads to an immediate refresh. Otherwise the tail ad is loaded
      // if not already showing, and a snapshot retry is posted 500 ms later on the ad view, if
      // there is one.
      if (ReaderAdManager.getInstance().state != 0) {
         ReaderAdManager.getInstance().refresh(false);
      } else {
         if (!TailAdHolder.getInstance().isShowing()) {
            TailAdHolder.getInstance().loadAd();
         }

         ReaderAdManager adManager = ReaderAdManager.getInstance();
         View adView = adManager.adView;
         if (adView != null) {
            adView.postDelayed(new RetrySnapshotTask(adManager), 500L);
         }
      }

      BraveLia.getInstance().postRefresh(500);
      ThanksTailManager.getInstance().setNightMode("defaultDark".equals(this.change.themeName));
      ThanksTailManager.getInstance().setState(0);
      // The refresh task is handed to the UI thread, and ThemeUpdateTask is posted to the main
      // looper, so both run after this method returns to its caller's thread.
      ThreadUtils.runOnUiThread(new ThemeRefreshTask(this.change));
      (new Handler(Looper.getMainLooper())).post(new ThemeUpdateTask());
      Activity activity = ReaderUtility.getFBReader();
      if (activity != null) {
         Window window = activity.getWindow();
         // setNavigationBarColor exists only from Lollipop on; older systems keep their bar
         // colour. The ARGB values are opaque black in night mode and opaque white otherwise.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(NightModeUtils.isActive() ? -16777216 : -1);
         }
      }

      // Repaint comes last so the view draws with the theme and mode set above.
      this.change.controller.repaintView();
   }
}
