/*
 * Maps a build channel to the package of that vendor's app market and opens this app's details
 * page there. forBrand picks the handler, and isSupported can test that the market is installed.
 * launchComment also copes with a missing market on its own.
 */
package support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Opens the app's page in the app market of the channel, for the rating prompt.
 */
public final class MarketLauncher {

    public static class MarketHandler {
        private final String marketPackage;

        MarketHandler(String marketPackage) {
            this.marketPackage = marketPackage;
        }

        /** True when the channel's market app is installed. */
        public boolean isSupported(Context context) {
            try {
                context.getPackageManager().getPackageInfo(marketPackage, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public void launchComment(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When the market app is absent, ActivityNotFoundException is swallowed and nothing
            // opens.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private MarketLauncher() {
    }

    /** The handler of the channel's market, or null when the channel has none. */
    @Nullable
    public static MarketHandler forBrand(@Nullable String channel) {
        // A switch on a null String throws NullPointerException, so null is turned away first.
        if (channel == null) {
            return null;
        }
        switch (channel) {
            // Matching is exact and case-sensitive. "xiaomi" gives com.xiaomi.market, while
            // "Xiaomi" or any unlisted channel falls to default and gets null.
            case "huawei":
                return new MarketHandler("com.huawei.appmarket");
            case "xiaomi":
                return new MarketHandler("com.xiaomi.market");
            case "oppo":
                return new MarketHandler("com.oppo.market");
            case "vivo":
                return new MarketHandler("com.bbk.appstore");
            default:
                return null;
        }
    }
}
