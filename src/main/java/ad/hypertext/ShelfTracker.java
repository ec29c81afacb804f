/*
 * Tracks a bookshelf ad's lifecycle as an AdStatus on a shared instance, starting at AD_PREPARE.
 * Freezing leaves both removed states untouched, and a shelf refresh turns a prepared or frozen ad
 * back to shown when a task is set. No method here moves a removed state back to an active one;
 * the mark methods only switch between the two removed states.
 */
package ad.hypertext;

import java.util.Stack;

import com.novel.reader.ad.state.AdStatus;
import app.novel.tasks.AbstractNovelTask;

public class ShelfTracker {

    public AbstractNovelTask adTask;
    public Stack<AbstractNovelTask> adStack;
    public AdStatus status = AdStatus.AD_PREPARE;
    public boolean enabled = true;
    public static ShelfTracker instance = new ShelfTracker();
    public boolean paused = false;

    public ShelfTracker() {
        adStack = new Stack<>();
    }

    public void freezeIfActive() {
        AdStatus status = this.status;
        // Any state other than the two removed ones, including AD_SHOW, becomes AD_FREEZE.
        if (status != AdStatus.AD_VIP_REMOVE && status != AdStatus.AD_REMOVE) {
            this.status = AdStatus.AD_FREEZE;
        }
    }

    public void markRemoved() {
        status = AdStatus.AD_REMOVE;
    }

    public void markVipRemoved() {
        status = AdStatus.AD_VIP_REMOVE;
    }

    /**
     * True for AD_PREPARE, AD_SHOW and AD_FREEZE, so a frozen ad still counts as active.
     */
    public boolean isActive() {
        AdStatus status = this.status;
        return status == AdStatus.AD_PREPARE || status == AdStatus.AD_SHOW
                || status == AdStatus.AD_FREEZE;
    }

    /**
     * The shelf's data was refreshed: an ad that is there and not removed (prepared or frozen) is
     * shown again.
     */
    public void onShelfRefresh() {
        if (adTask != null && (status == AdStatus.AD_PREPARE || status == AdStatus.AD_FREEZE)) {
            status = AdStatus.AD_SHOW;
        }
    }
}
