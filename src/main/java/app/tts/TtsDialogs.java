package app.tts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.example.novelaarmerge.R;

import host.AppHost;
import qe.MultiRolesTtsDialogListener;
import qe.TtsDialogListener;
import novel.util.NovelActivityUtils;
import tts.TtsClickStat;
import novel.ui.NovelUtils;
import app.novel.ui.tts.dialog.TtsDialogFragment;
import app.novel.ui.toast.ToastBuilder;
import app.novel.reward.ReaderTtsRewardManager;
import app.tts.bean.TtsMultiRolesInfo;
import app.tts.bean.TtsRewardInfo;

/**
 * Builds and shows the listening dialogs: the global listening guide, two reward trial dialogs,
 * the multi-role voice trial dialog and, after a network check, the mobile-network dialog. Each
 * fills a TtsDialogFragment.Builder with strings, colors and a callback, attaches a new
 * TtsSwitchController as helper and shows it on an activity. Every entry point returns without
 * showing anything while the shared disabled flag is set.
 */
public abstract class TtsDialogs {

    /**
     * Shared switch read by every method here; TtsSwitchController sets and clears it.
     */
    public static boolean disabled;

    /**
     * 显示全局听书引导弹窗
     *
     * @param isSupport             是否支持全局听书
     * @param callback              支持或者不支持的回调
     * @param isFromGuideInBookShelf 是否来自书架
     */
    public static void showGlobalTtsGuideDialog(final boolean isSupport
            , final TtsResultCallback<Boolean> callback, boolean isFromGuideInBookShelf) {
        final Activity activity = AppHost.getTopActivity();
        // No top activity or a disabled switch means no dialog and no callback.
        if (activity == null || disabled) {
            return;
        }
        String title;
        String desc;
        String button1Text;
        int button1TextColor;
        String iconUrl = null;
        // Supported gets the upgrade texts, an icon and the NC1 color; unsupported gets downgrade
        // texts without icon, with the bookshelf message when that flag is set.
        if (isSupport) {
            title = activity.getString(R.string.novel_global_tts_guide_dialog_title_upgrade);
            desc = activity.getString(R.string.novel_global_tts_guide_dialog_message_upgrade);
            button1Text = activity.getString(R.string.novel_global_tts_trail_now_button);
            iconUrl = "novel_global_tts_upgrade_dialog_icon";
            button1TextColor = NovelUtils.getColor(R.color.NC1);
        } else {
            title = activity.getString(R.string.novel_global_tts_guide_dialog_title_downgrade);
            if (isFromGuideInBookShelf) {
                desc = activity.getString(R.string.novel_global_tts_guide_dialog_message_downgrade_bookshelf);
            } else {
                desc = activity.getString(R.string.novel_global_tts_guide_dialog_message_downgrade);
            }
            button1Text = activity.getString(R.string.novel_global_tts_not_support_button);
            button1TextColor = NovelUtils.getColor(R.color.GC1);
        }
        TtsDialogFragment.Builder builder = new TtsDialogFragment.Builder<>();
        builder.title = title;
        builder.desc = desc;
        builder.align = AlignTextView.Align.ALIGN_CENTER;
        builder.button1Text = button1Text;
        builder.button1Color = button1TextColor;
        builder.iconUrl = iconUrl;
        // The close control is hidden; ConfirmCallback reports isSupport to the callback when the
        // dialog starts.
        builder.closeVisible = false;
        builder.callback = new ConfirmCallback(callback, isSupport);
        builder.helper = new TtsSwitchController();
        builder.build().show(activity);
    }

    /**
     * 免费试用提示弹窗
     */
    public static void showTrialDialogForBook(Activity activity, TtsRewardInfo entity, String source) {
        if (activity == null || entity == null || disabled) {
            return;
        }
        // Once an earlier reward's time has run out, the no-time title is shown instead.
        String title = ReaderTtsRewardManager.getInstance().expireTime > 0 ? entity.noTimeTitle : entity.title;
        String desc = entity.content;
        String button1Text = entity.noVipBtn;
        // The ad show event is reported only when the non-VIP button has text.
        if (!TextUtils.isEmpty(button1Text)) {
            TtsClickStat.getInstance().reportAd("novel", "show", "afd"
                    , "1429", "tts_free", null, null, null);
        }
        int button1TextColor = NovelUtils.getColor(R.color.GC1);
        String button2Text = entity.vipBtn;
        int button2TextColor = NovelUtils.getColor(R.color.NC1);
        TtsDialogListener listener = new TtsDialogListener(entity);
        TtsDialogFragment.Builder builder = new TtsDialogFragment.Builder<>();
        builder.title = title;
        builder.desc = desc;
        builder.button1Text = button1Text;
        builder.button1Color = button1TextColor;
        builder.button2Text = button2Text;
        builder.button2Color = button2TextColor;
        // The caller's source string travels with the dialog as its data.
        builder.data = source;
        builder.callback = listener;
        builder.helper = new TtsSwitchController();
        builder.build().show(activity);
    }

    /**
     * 免费试用提示弹窗
     */
    public static void showFreeTrialDialog(Activity activity, Intent intent) {
        if (activity == null || intent == null || disabled) {
            return;
        }
        // The entity comes from a Bundle extra named bundle holding a serializable entity; without
        // it nothing is shown.
        Bundle arguments = NovelTtsUtils.getIntentExtra(intent, "bundle", null);
        TtsRewardInfo entity = null;
        if (arguments != null) {
            entity = (TtsRewardInfo) arguments.getSerializable("entity");
        }
        if (entity == null) {
            return;
        }
        // Same title rule, report and layout as showTrialDialogForBook, but no source data is
        // attached.
        String title = ReaderTtsRewardManager.getInstance().expireTime > 0 ? entity.noTimeTitle : entity.title;
        String desc = entity.content;
        String button1Text = entity.noVipBtn;
        if (!TextUtils.isEmpty(button1Text)) {
            TtsClickStat.getInstance().reportAd("novel", "show", "afd"
                    , "1429", "tts_free", null, null, null);
        }
        int button1TextColor = NovelUtils.getColor(R.color.GC1);
        String button2Text = entity.vipBtn;
        int button2TextColor = NovelUtils.getColor(R.color.NC1);
        TtsDialogListener listener = new TtsDialogListener(entity);
        TtsDialogFragment.Builder builder = new TtsDialogFragment.Builder<>();
        builder.title = title;
        builder.desc = desc;
        builder.button1Text = button1Text;
        builder.button1Color = button1TextColor;
        builder.button2Text = button2Text;
        builder.button2Color = button2TextColor;
        builder.callback = listener;
        builder.helper = new TtsSwitchController();
        builder.build().show(activity);
    }

    /**
     * 多音色语音提示弹窗
     */
    public static void showMultiRolesTrialDialog(Activity activity, Intent intent) {
        if (activity == null || intent == null || disabled) {
            return;
        }
        Bundle arguments = NovelTtsUtils.getIntentExtra(intent, "bundle", null);
        TtsMultiRolesInfo entity = null;
        // A missing bundle_type reads as 0, which falls to the default case and shows nothing.
        int bundleType = 0;
        if (arguments != null) {
            entity = (TtsMultiRolesInfo) arguments.getSerializable("entity");
            bundleType = arguments.getInt("bundle_type");
        }
        if (entity == null) {
            return;
        }
        // The listener is built before the type check, even for types that show nothing.
        final MultiRolesTtsDialogListener listener = new MultiRolesTtsDialogListener(activity, entity);
        boolean isForAd = false;
        switch (bundleType) {
            // Type 1 reports an ad show and uses the ad message with a first button; type 2 shows
            // the plain message with an empty first button.
            case 1:
                TtsClickStat.getInstance().reportAd("novel", "show", "afd"
                        , "1429", "tts_multi", null, null, null);
                isForAd = true;
                // fall through: the ad variant shows the same dialog
            case 2:
                final String title = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title);
                String desc;
                String button1Text;
                if (isForAd) {
                    desc = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
                    button1Text = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_button1);
                } else {
                    desc = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
                    button1Text = "";
                }
                final int button1TextColor = NovelUtils.getColor(R.color.GC1);
                final String button2Text = activity.getString(R.string.novel_global_tts_open_vip_dialog_button);
                final int button2TextColor = NovelUtils.getColor(R.color.NC1);
                TtsDialogFragment.Builder builder = new TtsDialogFragment.Builder<>();
                builder.title = title;
                builder.desc = desc;
                builder.button1Text = button1Text;
                builder.button1Color = button1TextColor;
                builder.button2Text = button2Text;
                builder.button2Color = button2TextColor;
                // The bundle type travels as the dialog data.
                builder.data = bundleType;
                builder.callback = listener;
                builder.helper = new TtsSwitchController();
                builder.build().show(activity);
                break;
            default:
                break;
        }
    }

    /**
     * A null activity or a disabled switch returns without calling back. With no connection a
     * toast is shown and the callback gets null; otherwise the mobile-network dialog task is
     * posted.
     */
    public static void checkNetworkAndRun(Activity activity, TtsResultCallback<Object> callback) {
        if (activity == null) {
            return;
        }
        if (disabled) {
            return;
        }
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(activity, "网络已断开，请检查网络设置").show(false);
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // Posting through runOnUiThread lets this method be called from any thread.
        activity.runOnUiThread(new MobileNetworkDialogTask(activity, callback));
    }
}
