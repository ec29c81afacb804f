/*
 * Abstract broadcast receiver whose class load draws one random long and discards it.
 */
package app.novel2;

import android.content.BroadcastReceiver;

import java.util.Random;

public abstract class RandomSeedReceiver extends BroadcastReceiver {
    static {
        new Random(System.currentTimeMillis()).nextLong();
    }
}
