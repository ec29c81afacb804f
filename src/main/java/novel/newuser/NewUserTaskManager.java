/*
 * Singleton that turns new-user task state into user-facing prompts. onTaskUpdate handles a parsed
 * task reply. When the task is adopted and the required texts exist, it either launches the
 * floating guide or saves the raw JSON through NovelPrefs.saveSyncResult. checkTtsTask and
 * checkPendingTasks read per-task done and sync flags, stored as JSON under the pref_new_user
 * group, and call showCompletedTask for work that is done but not yet synced.
 */
package novel.newuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.reader.NovelPrefs;
import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;
import app.novel.tasks.Logger;

import org.json.JSONObject;

import vendor.vendor.lib.guide.model.data.GuideTaskInfo;

public class NewUserTaskManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile NewUserTaskManager instance;

    /**
     * Application context captured once, when the singleton is created.
     */
    public Context context;


    public void onTaskUpdate(NewUserTaskInfo taskInfo) {
        if (null == taskInfo ) {
            return;
        }
        // All six conditions must hold. nextTaskDescription and the two button descriptions may be
        // empty.
        if (taskInfo.adopted == 1
                && !TextUtils.isEmpty(taskInfo.title)
                && !TextUtils.isEmpty(taskInfo.bonusDescription)
                && !TextUtils.isEmpty(taskInfo.bonusImgDay)
                && !TextUtils.isEmpty(taskInfo.bonusImgNight)
                && !TextUtils.isEmpty(taskInfo.leftBtnCmd)
                ) {

            GuideTaskInfo guideTaskInfo = new GuideTaskInfo();
            guideTaskInfo.title = taskInfo.title;
            guideTaskInfo.bonusDescription = taskInfo.bonusDescription;
            guideTaskInfo.bonusImgDay = taskInfo.bonusImgDay;
            guideTaskInfo.bonusImgNight = taskInfo.bonusImgNight;
            guideTaskInfo.nextTaskDescription = taskInfo.nextTaskDescription;
            guideTaskInfo.leftBtnDescription = taskInfo.leftBtnDescription;
            guideTaskInfo.rightBtnDescription = taskInfo.rightBtnDescription;
            guideTaskInfo.leftBtnCmd = taskInfo.leftBtnCmd;
            guideTaskInfo.taskType = taskInfo.taskType;
            // When the home page is in the foreground or a reader was created, the guide opens now
            // and saveSyncResult receives null. Otherwise nothing is launched and the raw JSON is
            // saved.
            boolean isNote = NovelHomeActivity.inForeground || NovelCoreReaderManagerCallbackImpl.readerCreated;
            JSONObject taskJsonObject = null;
            if (!isNote) {
                taskJsonObject = taskInfo.rawJson;
            } else {
                Intent intent = new Intent(NovelAppHelper.getContext(), NovelFloatGuideActivity.class);
                intent.putExtra( "guide_type", "complete_new_user_task");
                intent.putExtra( "is_fullscreen", false);
                intent.putExtra( "extra", guideTaskInfo);
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppHelper.getContext().startActivity( intent);
            }
            NovelPrefs.saveSyncResult(taskJsonObject);
        }
    }

    public void showCompletedTask(String taskName) {
        Context context = getInstance().context;
        NovelUtils.isFeatureDisabled();
    }

    public static NewUserTaskManager getInstance() {
        if (instance == null) {
            synchronized (NewUserTaskManager.class) {
                if (instance == null) {
                    instance = new NewUserTaskManager();
                }
            }
        }
        return instance;
    }

    public NewUserTaskManager() {
        context = NovelAppHelper.getContext();
    }

    /**
     * Needs a non-empty account uid to touch storage. On the first call it seeds the tts record
     * with done and sync both false, then reads the done flag. If the flag is false, the record is
     * rewritten with done true and sync false, and showCompletedTask is called. With an empty uid,
     * ttsTaskDone stays false, but the second block rechecks the uid, so nothing is written or
     * shown.
     */
    public void checkTtsTask() {

        boolean ttsTaskDone = false;
        String uuid = account.NovelUtils.getAccountUid();
        NovelPrefs.ensureInit();
        if (!TextUtils.isEmpty(uuid)) {
            JSONObject ttsTaskJson = NovelPrefs.getTaskJson("pref_new_user", "tts");
            try {
                if (null == ttsTaskJson) {
                    ttsTaskJson = new JSONObject();
                    ttsTaskJson.put("pref_json_tts_task_done", false);
                    ttsTaskJson.put("pref_json_tts_task_sync", false);
                    NovelPrefs.saveTaskInfo("pref_new_user", "tts", ttsTaskJson, true);
                }
                ttsTaskDone = ttsTaskJson.optBoolean("pref_json_tts_task_done", false);
            } catch (Exception exception) {
                Logger.error("NovelNewUserManager", "get speak task status error:" + exception.getMessage());
            }
        }

        if (!ttsTaskDone) {

            try {
                JSONObject listenTaskJson = NovelPrefs.getTaskJson("pref_new_user", "tts");
                if (!TextUtils.isEmpty(uuid) && null != listenTaskJson) {
                    listenTaskJson.put("pref_json_tts_task_done", true);
                    listenTaskJson.put("pref_json_tts_task_sync", false);
                    NovelPrefs.saveTaskInfo("pref_new_user", "tts", listenTaskJson, true);
                    NewUserTaskManager.getInstance().showCompletedTask("tts");
                }
            } catch (Exception exception) {
                Logger.error("NovelNewUserManager", exception.getMessage());
            }
        }
    }

    /**
     * Checks the read task before the tts task and returns after the first one that is done but
     * unsynced, so at most one completion is shown per call. A missing record counts as not done.
     */
    public void checkPendingTasks() {
        JSONObject readTaskJson = NovelPrefs.getTaskJson("pref_new_user", "read");
        boolean done, synced;
        if (null != readTaskJson) {
            done = readTaskJson.optBoolean("pref_json_read_task_done", false);
            synced = readTaskJson.optBoolean("pref_json_read_task_sync", false);
            if (done && !synced) {
                showCompletedTask("read");
                return;
            }
        }

        JSONObject ttsTaskJson = NovelPrefs.getTaskJson("pref_new_user", "tts");
        if (null != ttsTaskJson) {
            done = ttsTaskJson.optBoolean("pref_json_tts_task_done", false);
            synced = ttsTaskJson.optBoolean("pref_json_tts_task_sync", false);
            if (done && !synced) {
                showCompletedTask("tts");
            }
        }
    }

}
