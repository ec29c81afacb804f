/*
 * Runs a short offline-download flow for one book: onCreate reads the book's ContentValues from
 * the intent and sends a message code (default 1) to a handler, and each later step is another
 * message on that same handler. Code 1 shows a loading view and starts an asynchronous size
 * request. Codes 2 and 3 toast a network error, and code 2 also closes the screen. Code 4 inspects
 * a returned Session and then downloads at once, asks code 5 to show a confirmation dialog, or
 * shows a pay dialog. The fields gid, lastCid and novelValues are shared state: requestStory fills
 * them and the static helpers read them.
 */
package com.baidu.searchbox.story;

import app.action.ActionInfo;
import app.action.Settings;
import app.novel.reader.DownloadAllListener;
import app.novel.reader.FinishOnClickListener;
import account.NovelUtils;
import app.novel.reader.PayDownloadCallback;
import app.novel.browser2.NovelAppHelper;
import app.novel.activity.TranslucentNovelActivity;
import app.novel.ui.toast.ToastBuilder;
import dialog.ChoiceItem;
import listener.NegativeClickAdapter;
import listener.PositiveClickAdapter;
import com.smart.system.advertisement.support.NetworkUtils;
import app.novel.Session;
import app.novel.home.BookShelfManager;
import app.novel.home.FreeInfo;
import app.novel.home.ItemSelectedCallback;
import app.novel.store.BookDataStore;
import text.StringUtils;
import app.reader.data.AdDelegateHolder;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import app.novel2.TaskDispatcher;
import app.novel.task.OfflineSizeTask;
import com.baidu.searchbox.reader.view.LoadingView;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayDownloadCoreStoryActivity extends TranslucentNovelActivity {
    /**
     * Gates the verbose logs in the handler; it is true only when NovelAppHelper.enabled is set.
     */
    public static final boolean DEBUG = false || NovelAppHelper.enabled;
    public Long gid; //小说id
    public String lastCid; //最后一章cid
    public ContentValues novelValues; //传入的小说信息

    /**
     * Holds the activity through a weak reference, so a queued message does not keep a closed
     * activity alive; each message re-reads the reference and is dropped if the activity is gone.
     */
    private static class MessageHandler extends Handler {
        public WeakReference<PayDownloadCoreStoryActivity> activityRef;

        public MessageHandler(PayDownloadCoreStoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }

            PayDownloadCoreStoryActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The loading view replaces whatever content was shown, so the translucent
                    // screen shows progress while requestStory starts the request.
                    activity.setContentView(new LoadingView(activity));
                    requestStory(activity);
                    break;
                // requestStory posts this code when no request could be started.
                case 2:
                    activity.finish();
                    ToastBuilder.makeText(activity, R.string.novel_net_error)
                            .show(false);
                    break;
                // Unlike code 2, the screen stays open.
                case 3:
                    ToastBuilder.makeText(activity, R.string.novel_net_error)
                            .show(false);
                    break;
                case 4: {
                    Session session = (Session) msg.obj;
                    // Only code 100 takes the download path; 200 and 101 have their own branches
                    // below, and any other code does nothing.
                    boolean isSuccess = session.state.code == 100;
                    if (isSuccess) {// 成功
                        // When gid is not above 0, the success path does nothing and the activity
                        // is not finished.
                        if (getGid(activity) > 0) {
                            //调用接口获取会员状态
                            BookShelfManager.getInstance().fetchBookDetail(getGid(activity), new ItemSelectedCallback() {
                                @Override
                                public void onItemSelected(FreeInfo freeInfo) {
                                    // A null FreeInfo, or one that is neither in the 7-day free
                                    // window nor carries a membership, takes the normal path,
                                    // where the session goes to code 5 so the user confirms in a
                                    // dialog. Otherwise the whole book downloads at once with no
                                    // dialog.
                                    if (freeInfo == null || (!freeInfo.in7DaysFree && freeInfo.membership == null)) {
                                        if (DEBUG) {
                                            Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
                                        }
                                        Message message = Message.obtain();
                                        message.what = 5;
                                        message.obj = session;
                                        getHandler(activity).sendMessage(message);
                                    } else {
                                        // in7DaysFree is checked first, so a reader who has both
                                        // gets the "7daysfree" session info.
                                        if (freeInfo.in7DaysFree) {
                                            BookShelfManager.getInstance().setSessionInfo("7daysfree", "");
                                        } else if (freeInfo.membership != null) {
                                            BookShelfManager.getInstance().setSessionInfo("membership", "");
                                        }
                                        // If novelValues is null, startDownload submits nothing,
                                        // but the screen still closes.
                                        startDownload(activity);
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    } else if (session.state.code == 200) {
                        if (DEBUG) {
                            Log.v("PayDownload", "PayDownload handleResponse result status isn't login.");
                        }
                        //非登录状态
                        new Settings();
                        NovelAppHelper.getContext();
                        new ActionInfo("login", "native", "novel_download");
                    } else if (session.state.code == 101) {
                        if (DEBUG) {
                            Log.v("PayDownload", "PayDownload handleResponse result status isn't pay.");
                        }
                        // This reads gid from novelValues, not from the gid field. With no values
                        // it passes null, and String.valueOf turns that into the text "null".
                        Long gid = getNovelValues(activity) != null ?
                                getNovelValues(activity).getAsLong("gid") : null;
                        NovelUtils.showPayDialog(activity, R.string.offline_pay_dialog_toast_text
                                , String.valueOf(gid), "", "offline");
                    }
                }
                break;
                case 5: {
                    Session session = (Session) msg.obj;
                    // The dialog is built before the reset below, so its size label still uses the
                    // returned length.
                    showOfflineDialogFor(activity, session);
                    BookDataStore store = BookDataStore.getInstance();
                    // When the store already holds info for this book, the session's startTime is
                    // zeroed after the dialog has taken its size.
                    if (store.getBookInfo(getGid(activity)) != null) {
                        session.setStartTime(0);
                    }
                    break;
                }

            }
        }
    }

    @SuppressLint("PrivateResource")
    public final void showOfflineDialog(Session session) {
        // Avoids attaching a dialog to a window that is closing.
        if (isFinishing()) {
            return;
        }
        String title = getString(R.string.story_offline);
        final String closeButtonTxt = "取消";
        final String offlineButtonTxt = "马上离线";

        View view = buildDialogView(getApplicationContext(), session);
        // Both button listeners receive this activity, so they can act on it when tapped.
        FinishOnClickListener closeButtonListener = new FinishOnClickListener(PayDownloadCoreStoryActivity.this);
        DownloadAllListener downloadAllListener = new DownloadAllListener(PayDownloadCoreStoryActivity.this);
        new BoxAlertDialog.Builder(this).setTitle(title).setView(view)
                .setNegativeButton(closeButtonTxt, new NegativeClickAdapter(closeButtonListener))
                .setPositiveButton(offlineButtonTxt, new PositiveClickAdapter(downloadAllListener))
                .setPositiveTextColor(R.color.GC1)
                .show();
    }

    @SuppressLint("PrivateResource")
    public final View buildDialogView(Context context, Session session) {
        RelativeLayout content = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.novel_download_dlg, null, false);

        TextView messageView = (TextView) content.findViewById(R.id.msg);
        messageView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC4));

        TextView sizeView = (TextView) content.findViewById(R.id.text1);
        sizeView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC1));
        ArrayList<ChoiceItem> sizeItems = buildSizeItems(session);

        // buildSizeItems always returns exactly one item, so get(0) always has an element.
        sizeView.setText(sizeItems.get(0).label);

        return content;
    }


    /**
     * Formats session.startTime as a byte count in 1024-based units and fills it into one of two
     * string templates, chosen by session.enabled. Example: 1572864 is at least 1048576 and below
     * 1073741824, so it becomes 1572864 / 1048576 = 1.5 and the label reads "1.5MB". A value of
     * 500 gives "500B", and 0 or a negative value gives "未知".
     */
    public final ArrayList<ChoiceItem> buildSizeItems(Session session) {
        ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();

        final int id = session.enabled ? R.string.novel_offline_total_title
                : R.string.novel_offline_pay_total_title;
        long length = session.startTime;
        String size;
        if (length <= 0) {
            size = "未知";
        } else if (length < 1024) {
            size = StringUtils.concat(length, "B");
        } else {
            float value;
            String unit;
            if (length < 1048576) {
                value = length / 1024.0f;
                unit = "KB";
            } else if (length < 1073741824) {
                value = length / 1048576.0f;
                unit = "MB";
            } else {
                value = length / 1073741824.0f;
                unit = "GB";
            }
            // The pattern keeps at most two decimals and drops trailing zeros, so 2048 bytes
            // becomes "2KB".
            size = new DecimalFormat("####.##").format(value) + unit;
        }
        final String label = getString(id, size);

        ChoiceItem item1 = new ChoiceItem(label, 100);
        items.add(item1);
        return items;
    }

    /**
     * Starts the size request only when novelValues exist, the network is connected and gid is
     * present and not negative. In any other case, or when executeAsync returns false, it posts
     * code 2 so the activity closes with a network-error toast. Note that gid 0 passes here, but
     * the success branch of code 4 needs gid above 0.
     */
    public static void requestStory(final PayDownloadCoreStoryActivity activity) {
        boolean hasRequest = false;
        if (activity.novelValues != null && NetworkUtils.isNetworkConnected(activity)) {
            activity.gid = activity.novelValues.getAsLong("gid");
            if (activity.gid != null && activity.gid >= 0) {
                activity.novelValues.getAsBoolean("key_exist_story");
                activity.lastCid = activity.novelValues.getAsString("key_last_cid");
                final OfflineSizeTask handler = new OfflineSizeTask(activity.gid);
                // An empty last-chapter id leaves the task's chapterId at its default.
                if (!TextUtils.isEmpty(activity.lastCid)) {
                    handler.chapterId = activity.lastCid;         //最后一章cid
                }
                handler.callback = (new PayDownloadCallback(activity));
                hasRequest = handler.executeAsync();
            }
        }
        if (!hasRequest) {
            Message message = Message.obtain();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
    }

    /** Starts the whole book's offline download at once, with the values the activity was given. */
    public static void startDownload(PayDownloadCoreStoryActivity activity) {
        ContentValues values = getNovelValues(activity);
        if (values != null) {
            // The flag is written into the same ContentValues object the activity holds, so it
            // stays set for any later read of novelValues.
            values.put("key_download_all", Boolean.TRUE);
            TaskDispatcher.getInstance(activity).submit(values);
        }
    }

    /**
     * These static accessors let the nested handler and its callbacks reach instance state through
     * the activity passed in.
     */
    public static Handler getHandler(PayDownloadCoreStoryActivity activity) {
        return activity.handler;
    }

    public static void showOfflineDialogFor(PayDownloadCoreStoryActivity activity, Session session) {
        activity.showOfflineDialog(session);
    }

    public static ContentValues getNovelValues(PayDownloadCoreStoryActivity activity) {
        return activity.novelValues;
    }

    public static Long getGid(PayDownloadCoreStoryActivity activity) {
        return activity.gid;
    }

    /**
     * Closes at once when the novel feature is off. Otherwise the intent's MSG_TYPE_KEY picks the
     * first handler step; the default, 1, starts the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isNovelFeatureEnabled()) {
            finish();
            return;
        }
        Intent startIntent = getIntent();
        this.novelValues = startIntent.getParcelableExtra("key_novel_values");
        int msgWhat = startIntent.getIntExtra("MSG_TYPE_KEY", 1);

        // The first step is sent as a message rather than run inline, so it runs after onCreate
        // returns.
        handler.sendEmptyMessage(msgWhat);
    }

    /**
     * Created with the instance, before onCreate runs; requestStory and the code-4 callback post
     * to it too.
     */
    public Handler handler = new MessageHandler(this);
    public static boolean sFlag = false;
}
