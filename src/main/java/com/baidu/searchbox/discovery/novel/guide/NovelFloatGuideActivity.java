package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.util.concurrent.CopyOnWriteArrayList;

import app.novel.browser2.NovelAppHelper;
import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;
import novel.reader.popup.TtsPopupPresenter;
import quabevel.TtsJiliDialogFragment;
import vendor.vendor.lib.guide.model.data.GuideTaskInfo;

/**
 * Screen that floats a guide dialog over the reader or the shelf. It is started with the extras
 * "guide_type" (which guide to show), "is_fullscreen" (lay the guide over the status bar) and,
 * depending on the guide, "extra". Guide views that live while it is open register a
 * LifecycleListener to hear of its create, resume and destroy.
 */
public class NovelFloatGuideActivity extends FragmentActivity {

    public static final String TAG = "NovelFloatGuideActivity";
    public static final String EXTRA_GUIDE_TYPE = "guide_type";
    public static final String EXTRA_FULLSCREEN = "is_fullscreen";
    public static final String EXTRA_EXTRA = "extra";

    public interface LifecycleListener {
        void onActivityCreate(Activity activity);

        void onActivityResume(Activity activity);

        void onActivityDestroy(Activity activity);
    }

    /**
     * Dispatch iterates a snapshot, so a listener may add or remove itself while it is being
     * called.
     */
    public static final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    public String guideType;
    public boolean fullScreen;

    public static void addLifecycleListener(LifecycleListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each event once.
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public static void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent there is no type, and the screen finishes.
        guideType = intent != null ? intent.getStringExtra(EXTRA_GUIDE_TYPE) : null;
        fullScreen = intent != null && intent.getBooleanExtra(EXTRA_FULLSCREEN, false);
        if (fullScreen) {
            // Set before any content is added to the window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (NovelAppHelper.enabled) {
            Log.d(TAG, "guide type " + guideType + ", fullscreen " + fullScreen);
        }
        // Listeners hear of the create before the guide is chosen, even when the screen then
        // finishes at once.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityCreate(this);
        }
        // No guide is shown for an unknown or missing type.
        if (guideType == null) {
            finish();
        } else if (guideType.equals("show_tts_jili_dialog")) {
            // The read-aloud reward dialog; it finishes this screen through its presenter.
            TtsJiliDialogFragment dialog = new TtsJiliDialogFragment();
            // The dialog's data comes from the "ttsJiliData" extra. All the extras also go in as
            // its arguments.
            dialog.dialogPresenter = new TtsPopupPresenter(this, (TtsJiliInfo) intent.getSerializableExtra("ttsJiliData"));
            dialog.setArguments(intent.getExtras());
            // The guide type is also the fragment's tag.
            dialog.show(getSupportFragmentManager(), guideType);
        } else if (guideType.equals("complete_new_user_task")) {
            // The finished new-user task; its buttons finish this screen.
            NovelNewUserTaskView taskView = new NovelNewUserTaskView(this);
            taskView.setData((GuideTaskInfo) intent.getSerializableExtra(EXTRA_EXTRA));
            setContentView(taskView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityResume(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are told after super.onDestroy has run.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityDestroy(this);
        }
    }
}
