package app.novel.reader;

import app.novel.ads.NovelAdUtils;

/**
 * Posted to the main thread when a time reward has run out: the reader's ad state is refreshed,
 * as after a reward is granted, so the ads come back.
 */
public class RewardEndNotifier implements Runnable {
    public final RewardManager manager;

    public RewardEndNotifier(RewardManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Refreshing the shared ad state is the whole action.
        NovelAdUtils.updateAdShowState();
    }
}
