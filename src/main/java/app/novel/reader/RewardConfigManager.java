package app.novel.reader;

import app.novel.AdAuthInfo;

/**
 * Holds the reward ad settings shared by the reader's dialogs; authInfo stays null until one is
 * set.
 */
public final class RewardConfigManager {
    public static final RewardConfigManager INSTANCE = new RewardConfigManager();

    /**
     * Null until set, so readers must check it.
     */
    public AdAuthInfo authInfo;

    private RewardConfigManager() {
    }
}
