/*
 * Shows and hides a full-container pay preview view for a chapter and keeps a Show/Hide state that
 * the reader menu reads back. show stops voice playback, asks the reader launcher for the view and
 * refreshes the reader. It then either only flips the state, when shift-page mode is on, or
 * attaches the view to the container. Every state change goes through setVisibleState, which also
 * asks the menu controller to refresh the main menu. applyOrientation notifies the registered
 * ReadMenuListener and runs the reader's "screenOrientationPortrait" action.
 */
package reader.settings.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import reader.model.Chapter;

import trace.ReadTrace;

import app.reader.misc.DanmuGuide;

import java.util.ArrayList;

import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;

import app.voice.ActionBase;

import reader.view.ShiftPageViewController;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ReaderManager;

import app.reader.controller.ReaderController;

import reader.repository.ReaderEngine;

public class PayPreviewController {
    public View payView;

    /**
     * Starts as Hide; in this class only setVisibleState changes it.
     */
    public PayViewState state;
    /**
     * Assigned from outside (ReadSettingsMenuView registers itself) and may stay null, so each use
     * is checked first.
     */
    public ReadMenuListener menuListener;
    public Chapter payInfo;

    public Context context;

    public ViewGroup container;

    public ReaderController reader;

    public ArrayList<Integer> itemIds;

    public PayPreviewController(Context context, ViewGroup container, ReaderController reader) {
        this.state = PayViewState.Hide;
        this.context = context;
        this.container = container;
        this.reader = reader;
        this.itemIds = new ArrayList<>();
    }


    public boolean isShowing() {
        return state == PayViewState.Show;
    }

    /**
     * Updates state before notifying the menu controller so that updateMainMenuState sees the new
     * value; with no controller only the field changes.
     */
    public final void setVisibleState(boolean visibleState) {
        if (visibleState) {
            this.state = PayViewState.Show;
        } else {
            this.state = PayViewState.Hide;
        }

        MenuViewController controller = ReaderUtility.getMenuController();
        if (controller != null) {
            controller.updateMainMenuState();
        }

    }

    public boolean show(Chapter info) {
        // Playback is stopped before the view is fetched, so it stays stopped even when no view is
        // produced and show returns false.
        VoicePlayManager voiceManager = ReaderUtility.getReaderController().voicePlayManager;
        if (voiceManager != null) {
            voiceManager.setState(VoicePlayManager.State.STOP);
        }

        payView = ReaderManager.getInstance(this.context).launcher.getPayPreviewView(this.context, info);
        if (payView == null) {
            return false;
        } else {
            // Runs for every non-null view, including the shift-page path and the no-container
            // case that returns false.
            if (reader != null) {
                reader.refresh();
            }
            // In shift-page mode the view is never added to the container; only the state becomes
            // Show.
            if (ShiftPageViewController.isEnabled()) {
                setVisibleState(true);
                return true;
            } else if (container != null) {
                // Android throws IllegalStateException when a view that already has a parent is
                // added, so a view that is still attached is not added again.
                if (payView.getParent() == null) {
                    ViewGroup.LayoutParams payViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(payView, payViewParams);
                }
                payView.setVisibility(View.VISIBLE);
                DanmuGuide.getInstance().scheduleOpenGuide(false);

                setVisibleState(true);

                ReadTrace.log("canvas", "pay");
                ReadTrace.markChapter(info.chapterIndex);

                return true;
            }
            // With no container the state stays unchanged, although voice was already stopped and
            // the reader refreshed.
            return false;
        }
    }


    /**
     * Does nothing until a view has been fetched; afterwards the view becomes GONE but stays
     * attached to its container.
     */
    public void hide() {
        if (payView != null) {
            payView.setVisibility(View.GONE);
            setVisibleState(false);
        }
    }

    /**
     * Same test as isShowing.
     */
    public boolean isShown() {
        return state == PayViewState.Show;
    }

    /**
     * Needs both reader and context; the listener is notified before the ZLibrary check, so
     * onShown fires even when no library instance exists.
     */
    public void applyOrientation() {
        if (reader != null && context != null) {
            if (menuListener != null) {
                menuListener.onShown();
            }
            ReaderManager manager = ReaderManager.getInstance(context);
            ZLibrary lib = ZLibrary.Instance();
            if (lib == null) {
                return;
            }

            // When the stored orientation is "landscape", the portrait action runs here and a
            // non-zero nightMode switches the read mode to 2.
            if ("landscape".equals(lib.getOrientationOption().getValue())) {
                ReaderEngine engine = reader;
                Object[] args = new Object[0];
                ActionBase action = engine.actionMap.get("screenOrientationPortrait");
                if (action != null) {
                    action.execute(args);
                }
                if (manager.nightMode != 0) {
                    manager.setReadMode(2);
                }
            }

            // Runs whatever the stored orientation value is.
            ReaderEngine engine = reader;
            Object[] args = new Object[0];
            ActionBase action = engine.actionMap.get("screenOrientationPortrait");
            if (action != null) {
                action.execute(args);
            }
        }
    }
}
