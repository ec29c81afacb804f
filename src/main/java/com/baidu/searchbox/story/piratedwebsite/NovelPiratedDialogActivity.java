/*
 * Shows one of several modal prompts over a reader, picked by the intent's dialog_type: a close
 * confirmation, a shelf add/remove message, or an add-to-shelf prompt whose style follows the
 * book's pirateReadExp flag. onCreate copies the intent extras into fields, registers the activity
 * with PiratedWebBridge, optionally blurs and fades in the background, and then builds the chosen
 * dialog. Button clicks go to listener objects built with this activity, and the static accessors
 * below let code holding only an activity reference read its fields or run the shelf outcomes. The
 * shelf outcomes report a click event, finish the activity and ask the bridge to schedule an exit
 * for currentUrl. The static dialogVisible and dialogType are shared across instances, and the
 * lifecycle callbacks are passed on to the registered listeners.
 */
package com.baidu.searchbox.story.piratedwebsite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import blur.BlurDialog;
import blur.DialogParamsBuilder;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.example.novelaarmerge.R;

import app.novel.act.LottieLoader;
import app.novel.browser2.NovelAppHelper;
import app.novel.pirated.ChapterOpenClickListener;
import app.novel.pirated.CloseClickListener;
import app.novel.pirated.DismissFinishListener;
import app.novel.pirated.PiratedWebBridge;
import app.novel.pirated.PirateBackgroundFader;
import app.novel.pirated.ReadClickListener;
import app.novel.pirated.ReadDetailClickListener;
import app.novel.pirated.ShelfConfirmEncodeListener;
import app.novel.pirated.ShelfConfirmHijackListener;
import app.novel.pirated.ShelfDeclineEncodeListener;
import app.novel.pirated.ShelfDeclineHijackListener;
import app.novel.pirated.ShelfToastRunnable;
import runtime.NovelRuntime;
import app.runtime.NightModeUtils;
import novel.ui.NovelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.novel.activity.TranslucentNovelActivity;
import vendor.vendor.novel.base.BrandType;
import novel.novel.sdk.shelf.base.ShelfManager;
import app.novel.core.framework.BaseNovelActivity;
import app.reader.ReadProgress;

public class NovelPiratedDialogActivity extends BaseNovelActivity {
    /**
     * Delay passed to NovelRuntime.postDelayed before the shelf toast runs, after a confirmed add.
     */
    private static final long ANIMATION_DURATION = 200;
    /**
     * Values of the dialog_type extra; the decision dialog's value is also passed on as
     * showPirateDialog's type.
     */
    private static final int DIALOG_DEFAULT_TYPE = 0;
    private static final int DIALOG_ADD_SHELF_TYPE = 1;
    private static final int DIALOG_DEC_TYPE = 2;

    /**
     * Static, so shared by every instance; only showPirateDialog sets it true, while
     * finishSilently and onDestroy reset it.
     */
    public static boolean dialogVisible = false;
    /**
     * Told of pause, resume and destroy in list order; null entries are skipped and the list is
     * emptied on destroy.
     */
    public List<LifecycleListener> listeners = new ArrayList<>();

    public ReadProgress bookInfo;
    public boolean nightMode;
    /**
     * Static; if the intent is null, the value left by an earlier instance is used for the switch
     * in onCreate.
     */
    public static int dialogType = DIALOG_DEFAULT_TYPE;
    public String currentUrl;
    public String bookName;
    /**
     * Copied from bookInfo.pirateReadExp and stays false when no book arrives with the intent.
     */
    public boolean pirateExp = false;
    public String decType;
    public long gid;
    public String needToast;
    /**
     * When false, the background fade animator in onCreate is not started.
     */
    public boolean needBackground = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any extra is read, so an invalid activity finishes without building a
        // dialog or registering with the bridge.
        if (!isActivityValid()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // Absent extras fall back to their defaults: background on, day mode, type 0, gid 0, and
        // null for the strings.
        if (intent != null) {
            needBackground = intent.getBooleanExtra("is_need_background", true);
            nightMode = intent.getBooleanExtra("is_night_mode", false);
            currentUrl = intent.getStringExtra("current_url");
            dialogType = intent.getIntExtra("dialog_type", DIALOG_DEFAULT_TYPE);
            bookName = intent.getStringExtra("book_name");
            decType = intent.getStringExtra("dec_type");
            gid = intent.getLongExtra("gid", 0L);
            needToast = intent.getStringExtra("need_toast");
            Bundle bundle = intent.getBundleExtra("book_info_bundle");
            if (bundle != null) {
                Serializable obj = bundle.getSerializable("book_info");
                // The instanceof test also rejects null; any other serialized type leaves bookInfo
                // null and pirateExp false.
                if (obj != null && obj instanceof ReadProgress) {
                    bookInfo = (ReadProgress) obj;
                    pirateExp = bookInfo.pirateReadExp;
                }
            }
        }
        // Registered before any dialog is built, so the bridge holds this instance while a dialog
        // is up.
        PiratedWebBridge.getInstance().setActivityRef(this);
        setTranslucent(false);
        if (needsBlurBackground()) {
            showBlurBackground();
        }

        // Type 1 without a book returns at once from showAddShelfDialog, so no content is set and
        // no event is reported; unknown types show nothing either.
        switch (dialogType) {
            case DIALOG_ADD_SHELF_TYPE:
                showAddShelfDialog(bookInfo);
                break;
            case DIALOG_DEFAULT_TYPE:  // 关闭
                showPirateDialog(0,null,null);
                break;
            case DIALOG_DEC_TYPE:
                showPirateDialog(DIALOG_DEC_TYPE,bookName,decType);
                break;
            default:
                break;
        }

        TranslucentNovelActivity.setSavedPadding(0, 0, 0, 0);
        if(needBackground){
            // Animates a fraction from 0 to 1 over the animator's default duration, and
            // PirateBackgroundFader gets every frame along with the colour evaluator.
            ValueAnimator v = ValueAnimator.ofFloat(0, 1);
            ArgbEvaluator evaluator = new ArgbEvaluator();
            v.addUpdateListener(new PirateBackgroundFader(this, evaluator));
            v.start();
        }
    }

    @SuppressLint("PrivateResource")
    public final void showPirateDialog(int type,String bookName, String decType) {

        setContentView(R.layout.novel_pirated_website_dialog);
        ViewGroup backView = findViewById(R.id.novel_pirated_guide_bg);
        TextView titleView = findViewById(R.id.novel_pirated_dig_title);
        TextView descView = findViewById(R.id.novel_pirated_dig_desc);
        TextView cancelBtn = findViewById(R.id.novel_cancel_btn);
        TextView confirmBtn = findViewById(R.id.novel_confirm_btn);
        View landScapeSpaceLine = findViewById(R.id.novel_space_line_hor);
        View portraitSpaceLine = findViewById(R.id.novel_space_line_ver);
        // The cancel button gets the close-confirm text because it is wired to CloseClickListener
        // below, while the confirm button keeps the reader open.
        if (type == 0) { // close
            titleView.setText(getResources().getString(R.string.novel_close_hint_title));
            descView.setText(getResources().getString(R.string.novel_close_hint));
            cancelBtn.setText(getResources().getString(R.string.novel_close_confirm_btn));
            confirmBtn.setText(getResources().getString(R.string.novel_close_cancel_btn));
        } else if(type == DIALOG_DEC_TYPE) {  // dec
            // Returning here leaves the layout's own texts, no colours, no click listeners, and
            // dialogVisible unchanged.
            if(TextUtils.isEmpty(bookName) || TextUtils.isEmpty(decType)) {
                return;
            }
            // decType "1" shows the add text and opens the read detail, "0" shows the delete text
            // and opens the chapter; any other value keeps the layout's title, description and
            // confirm text, and leaves the confirm button without a listener.
            if (decType.equals("1")) {
                titleView.setText(getResources().getString(R.string.novel_add_to_shelf_title));
                descView.setText(String.format(getResources().getString(R.string.novel_dec_add_shelf_hint), bookName));
                confirmBtn.setText(getResources().getString(R.string.novel_dec_add_confirm_btn));
                confirmBtn.setOnClickListener(new ReadDetailClickListener(this));
            } else if (decType.equals("0")) {
                titleView.setText(getResources().getString(R.string.novel_dec_del_shelf_title));
                descView.setText(String.format(getResources().getString(R.string.novel_dec_del_shelf_hint), bookName));
                confirmBtn.setText(getResources().getString(R.string.novel_dec_del_confirm_btn));
                confirmBtn.setOnClickListener(new ChapterOpenClickListener(this));
            }
            cancelBtn.setText(getResources().getString(R.string.novel_dec_cancel_btn));
        }

        // Night styling follows the is_night_mode extra, not NightModeUtils as the encode shelf
        // dialog does.
        if (nightMode) {
            backView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_pirated_guide_bg_night));
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_title_color));
            descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_desc_color));
            cancelBtn.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_title_color));
        } else {
            backView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_pirated_guide_bg));
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_feed_title_txt_color_cu));
            descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_ad_video_detail_description));
            cancelBtn.setTextColor(NovelUtils.getResourceColor(R.color.novel_feed_title_txt_color_cu));
        }

        confirmBtn.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_cc3388ff));
        portraitSpaceLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_space_line_color));
        landScapeSpaceLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_space_line_color));

        dialogVisible = true;
        // The type is passed on so the close handler can tell the close prompt from the decision
        // prompt.
        cancelBtn.setOnClickListener(new CloseClickListener(this,type));
        // Only the close prompt wires the read action and reports a show event, using pipe code 3
        // and the book's raw JSON, or an empty string without a book.
        if (type == 0) {
            confirmBtn.setOnClickListener(new ReadClickListener(this));
            ReadProgress bookInfo = this.bookInfo;
            NovelUtils.reportPopupEventCommon("show", "", 3, bookInfo == null ? "" : bookInfo.rawJson);
        }
    }

    public final void showBlurBackground() {
        BlurDialog blurDialog = new BlurDialog(this);
        DialogParamsBuilder dialogParamsBuilder = new DialogParamsBuilder();
        dialogParamsBuilder.type = 1;
        dialogParamsBuilder.backgroundColor = NovelUtils.getResourceColor(R.color.novel_color_a5000000);
        dialogParamsBuilder.fullScreen = false;
        dialogParamsBuilder.lightMode = false;
        dialogParamsBuilder.changeDecorView = true;
        // build() runs twice, once for the dialog parameters and once for the window parameters,
        // both from the same builder values.
        blurDialog.applyParams(dialogParamsBuilder.build());
        blurDialog.applyWindowParams(dialogParamsBuilder.build());
        applyBlurDialog(blurDialog);
    }

    /**
     * Pipe code 3 is used when the book's pirateReadExp is set and 2 when it is not, while openSid
     * always comes from this.bookInfo rather than the argument; book must be non-null.
     */
    public final void onAddShelfDeclined(ReadProgress book) {
        int pipeCode;
        String openSid;
        if (book.pirateReadExp) {
            pipeCode = 3;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        } else {
            pipeCode = 2;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        }
        NovelUtils.reportPopupEventCommon("click", "no", pipeCode, openSid);
        // The activity finishes before the bridge schedules the exit for the URL it was opened
        // with.
        finish();
        PiratedWebBridge.getInstance().scheduleExit(false, currentUrl);
    }

    /**
     * Same pipe code rule as the decline path, followed by adding the book to the shelf through
     * the application context.
     */
    public final void onAddShelfConfirmed(ReadProgress book) {
        int pipeCode;
        String openSid;
        if (book.pirateReadExp) {
            pipeCode = 3;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        } else {
            pipeCode = 2;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        }
        NovelUtils.reportPopupEventCommon("click", "yes", pipeCode, openSid);
        ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(book);
        finish();
        PiratedWebBridge.getInstance().scheduleExit(false, currentUrl);
        // The toast runs 200 after finish, with a runnable that still holds this activity and the
        // book.
        NovelRuntime.postDelayed(new ShelfToastRunnable(this, book), ANIMATION_DURATION);
    }

    public void showAddShelfDialog(ReadProgress book) {
        // A null book returns before any dialog or event, so the activity stays without content.
        if (book == null) {
            return;
        }
        if (book.pirateReadExp) {
            showHijackShelfDialog(book);
        } else {
            showEncodeShelfDialog(book);
        }
        int pipeCode;
        String openSid;
        if (book.pirateReadExp) {
            pipeCode = 3;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        } else {
            pipeCode = 2;
            openSid = bookInfo != null ? bookInfo.rawJson : "";
        }
        // Reported after the dialog is built; e.g. a book with pirateReadExp true shows the hijack
        // dialog and reports pipe code 3.
        NovelUtils.reportPopupEventCommon("show", "popup", pipeCode, openSid);
    }

    @SuppressLint("PrivateResource")
    public final void showHijackShelfDialog(ReadProgress book) {
        if (book == null) {
            return;
        }
        // An empty view becomes the content, so the window has a plain content view behind the
        // alert dialog.
        View view = new View(this);
        setContentView(view);
        // Dismissing the alert in any way runs DismissFinishListener, as well as the button
        // listeners.
        new BoxAlertDialog.Builder(this)
                .setTitle(R.string.novel_add_to_shelf_title)
                .setMessage(R.string.novel_add_to_shelf_hint)
                .setPositiveButton("加入书架", new ShelfConfirmHijackListener(this, book))
                .setNegativeButton("稍后再说", new ShelfDeclineHijackListener(this, book))
                .setPositiveTextColor(R.color.GC7)
                .setOnDismissListener(new DismissFinishListener(this))
                .show();
        // Logged with the book id after the dialog is shown.
        NovelRuntime.logStatEvent("novel_hijack", "show",
                "reader_close_popup", "addshelf", null, book.id, null);
    }

    public final void showEncodeShelfDialog(ReadProgress book) {
        if (book == null) {
            return;
        }
        // The layout follows the current orientation, and both variants must hold every id looked
        // up below.
        setContentView(account.NovelUtils.isPortrait()
                ? R.layout.novel_add_to_shelf_dlg
                : R.layout.novel_add_to_shelf_dlg_hor);

        ViewGroup backView = findViewById(R.id.shelf_pos_guide_bg);
        TextView titleView = findViewById(R.id.shelf_pos_guide_title);
        TextView descView = findViewById(R.id.shelf_pos_guide_desc);
        LottieAnimationView imageView = findViewById(R.id.novel_add_to_shelf_image);
        TextView cancelBtn = findViewById(R.id.novel_cancel_btn);
        TextView confirmBtn = findViewById(R.id.novel_confirm_btn);
        View landScapeSpaceLine = findViewById(R.id.novel_space_line_hor);
        View portraitSpaceLine = findViewById(R.id.novel_space_line_ver);
        View maskView = findViewById(R.id.v_night_mask);
        // The mask view is optional in the layout, and it shows only while night mode is active.
        if (maskView != null) maskView.setVisibility(NightModeUtils.isActive() ? View.VISIBLE : View.GONE);

        backView.setBackgroundResource(NightModeUtils.isActive()
                ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night
                : R.drawable.novel_shelf_position_guide_bg_add_shelf);

        // Only day mode replaces the button backgrounds; night mode keeps the layout's own
        // backgrounds.
        if (!NightModeUtils.isActive()) /* day mode */ {
            cancelBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_left_light);
            confirmBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_right_light);
        }

        titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_title_color));
        descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_desc_color));
        cancelBtn.setTextColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_title_color));
        if (confirmBtn != null) {
            // The confirm colour is a fixed ARGB value for each mode, not a colour resource.
            confirmBtn.setTextColor(NightModeUtils.isActive() ? 0xff773214 : 0xffff5519);
        }
        portraitSpaceLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_space_line_color));
        landScapeSpaceLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_pos_guide_space_line_color));

        NovelAppHelper.getContext();
        // set lottie color filter
        int filterColor = NovelUtils.getCoverLayerColor();
        // SRC_ATOP tints the animation's drawn pixels with the cover-layer colour.
        imageView.setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
        LottieLoader lottieLoader = new LottieLoader();
        // If loading the animation runs out of memory, garbage collection is requested and the
        // view is left without its animation, while the buttons below are still wired.
        try {
            lottieLoader.load(this, getResources(),
                    imageView,
                    NightModeUtils.isActive() ? "novel_add_to_shelf_night" : "novel_add_to_shelf_light");
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        if (BrandType.WANGMENG == BrandType.BAIDU) {
            NovelUtils.loadLottieAnimation(imageView, "lottie/shelf/playing_shelf.json", "images/shelf/", 1.0f,
                    0, 0, null);
        }
        // Both buttons hold the book so the decline and confirm paths can read its pirateReadExp
        // flag.
        cancelBtn.setOnClickListener(new ShelfDeclineEncodeListener(this, book));
        confirmBtn.setOnClickListener(new ShelfConfirmEncodeListener(this, book));
        NovelRuntime.logStatEvent("novel_encode", "show",
                "reader_close_popup", "addshelf", null, book.id, null);
    }

    /**
     * Static accessors take the activity explicitly, so code holding only a reference can read its
     * fields.
     */
    public static String getCurrentUrl(NovelPiratedDialogActivity activity) {
        return activity.currentUrl;
    }

    public static void declineAddShelf(NovelPiratedDialogActivity activity, ReadProgress book) {
        // Passes through to onAddShelfDeclined, which reads the book's flag, so book must be
        // non-null.
        activity.onAddShelfDeclined(book);
    }

    public static ReadProgress getBookInfo(NovelPiratedDialogActivity activity) {
        return activity.bookInfo;
    }

    public static void confirmAddShelf(NovelPiratedDialogActivity activity, ReadProgress book) {
        // Passes through to onAddShelfConfirmed, which also adds the book to the shelf.
        activity.onAddShelfConfirmed(book);
    }

    public static String getNeedToast(NovelPiratedDialogActivity activity) {
        return activity.needToast;
    }

    public static boolean isPirateExp(NovelPiratedDialogActivity activity) {
        return activity.pirateExp;
    }

    public static long getGid(NovelPiratedDialogActivity activity) {
        return activity.gid;
    }

    /** The chapter of the book the dialog was opened with, or null without a book. */
    public static String getChapterId(NovelPiratedDialogActivity activity) {
        return activity.bookInfo == null ? null : activity.bookInfo.chapterId;
    }

    /** The read button: the dialog goes away and the pirated reader stays open. */
    public void startReading() {
        finishSilently();
    }

    public void finishSilently() {
        // Records the close time on NovelBookShelfTab and turns off the transition animation
        // before finishing.
        dialogVisible = false;
        NovelBookShelfTab.lastDialogCloseTime = System.currentTimeMillis();
        overridePendingTransition(0, 0);
        dialogVisible = false;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // When the activity is invalid it returns after super, so listeners are not notified or
        // cleared and dialogVisible keeps its value.
        super.onDestroy();
        if (!isActivityValid()) {
            return;
        }
        // The list must not change during these callbacks, since an ArrayList iterator throws on
        // concurrent modification.
        Iterator<LifecycleListener> itr = listeners.iterator();
        while (itr.hasNext()) {
            LifecycleListener l = itr.next();
            if (l == null) {
                continue;
            }
            l.onDestroy(NovelPiratedDialogActivity.this);
        }
        dialogVisible = false;
        listeners.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each non-null listener is notified after the base class has handled the pause.
        Iterator<LifecycleListener> itr = listeners.iterator();
        while (itr.hasNext()) {
            LifecycleListener l = itr.next();
            if (l == null) {
                continue;
            }
            l.onPause(NovelPiratedDialogActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each non-null listener is notified after the base class has handled the resume.
        Iterator<LifecycleListener> itr = listeners.iterator();
        while (itr.hasNext()) {
            LifecycleListener l = itr.next();
            if (l == null) {
                continue;
            }
            l.onResume(NovelPiratedDialogActivity.this);
        }
    }

    /**
     * Callbacks receive the activity typed as a plain Activity, in the list order of listeners.
     */
    public interface LifecycleListener {
        void onPause(Activity activity);

        void onResume(Activity activity);

        void onDestroy(Activity activity);
    }
}
