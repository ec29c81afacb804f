/*
 * Asks the user for a display name before opening a novel comment page, and skips the prompt when
 * a name is already stored. The activity only hosts an InputNameDialogFragment. The fragment
 * either finds a stored name and opens the comment page at once, or hides its dialog, shows a
 * loading view and runs NovelUserNameTask. The task callback turns the result into a Message with
 * a status from 0 to 6. InputHandler handles that status on the looper thread: it updates the
 * dialog's tip text, button and error icon, or opens the comment page and finishes the activity.
 */
package com.baidu.searchbox.discovery.novel;

import app.novel.NamedCount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.reader.view.LoadingView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import app.novel.act.BroadcastSender;

import java.lang.ref.WeakReference;

import app.novel.base.BaseDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.novel.task.NovelUserNameTask;

import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;



import app.novel.ui.toast.ToastBuilder;

import vendor.vendor.ui.base.page.activity.LineLayout;

import account.NovelUtils;

/**
 * Hosts the name dialog and has no UI of its own, so each path out of the dialog ends by finishing
 * this activity.
 */
public class NovelInputUserNameActivity extends LineLayout {
    public static final boolean DEBUG = NovelAppHelper.enabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once when isReady() is false, so no dialog fragment is added.
        if (!isReady()) {
            finish();
            return;
        }
        boolean successShow = false;
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("InputUserNameActivity");
            // Any fragment left under the same tag is dismissed and removed in the same
            // transaction, so only one name dialog is ever attached.
            if (prev != null) {
                ((InputNameDialogFragment) prev).dismiss();
                ft.remove(prev);
            }
            InputNameDialogFragment fragment = new InputNameDialogFragment();
            // The fragment is added without a container view; as a dialog fragment it shows its
            // dialog window instead.
            ft.add(fragment, "InputUserNameActivity");
            // Allowing state loss keeps the commit from throwing if the activity's state was
            // already saved.
            ft.commitAllowingStateLoss();
            successShow = true;
        }
        if (!successShow) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Owns the name dialog, the request for a name and the handling of its result. Results come
     * back through handler, which keeps only a weak reference to this fragment.
     */
    public static class InputNameDialogFragment extends BaseDialogFragment {
        public EditText inputView;
        public TextView tipView;
        /**
         * Read by onDismiss to decide whether the host activity also finishes; every assignment in
         * this class sets it to true.
         */
        public boolean finishOnDismiss = true;
        public Context context;
        public View loadingView;
        public Drawable mErrorIcon;
        /**
         * Built with the no-argument Handler constructor, so messages are handled on the looper of
         * the thread that creates the fragment. Here that is the activity's onCreate.
         */
        public Handler handler = new InputHandler(this);
        /**
         * Group id read from the "gid" extra and passed on to the comment page; it stays 0 when
         * the intent has no extras.
         */
        public long groupId;
        /**
         * Taken from "key_send_comment"; when true, a successful name lookup sets RESULT_OK before
         * the activity finishes.
         */
        public boolean sendComment;

        /**
         * Hides the spinner only when loadingView really is a LoadingView; a null view is skipped.
         */
        public static void stopLoading(InputNameDialogFragment dialog) {
            if (dialog.loadingView != null && dialog.loadingView instanceof LoadingView) {
                ((LoadingView) dialog.loadingView).hideLoading();
            }
        }

        /**
         * setCompoundDrawables draws a drawable at its own bounds, so the icon is first sized to
         * its intrinsic width and height. A null icon clears the right-hand drawable instead.
         */
        public static void applyErrorIcon(InputNameDialogFragment dialog) {
            if (dialog.mErrorIcon != null) {
                dialog.mErrorIcon.setBounds(0, 0,
                        dialog.mErrorIcon.getIntrinsicWidth(),
                        dialog.mErrorIcon.getIntrinsicHeight());
            }
            dialog.inputView.setCompoundDrawables(null, null, dialog.mErrorIcon, null);
        }

        /**
         * Holds the fragment weakly, so a queued message does not keep a destroyed fragment alive;
         * messages that arrive after it was collected are dropped.
         */
        private static class InputHandler extends Handler {
            public WeakReference<InputNameDialogFragment> fragmentRef;

            public InputHandler(InputNameDialogFragment dialog) {
                fragmentRef = new WeakReference<InputNameDialogFragment>(dialog);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (fragmentRef == null) {
                    return;
                }
                InputNameDialogFragment dialog = fragmentRef.get();
                if (dialog == null) {
                    return;
                }
                // Status codes: 0 is success, 1 repeat, 2 yellow, 3 error, 4 uid null, 5 format
                // error and 6 network failure. Only status 0 and status 5 carry a String in obj.
                int what = msg.what;
                String name = null;
                if (msg.obj instanceof String) {
                    name = (String) msg.obj;
                }
                // Results are applied to the dialog only while the fragment is attached and its
                // dialog exists, even if hidden; otherwise the same status is reported as a toast
                // so it is not lost.
                boolean isDialogActive = dialog.isAdded() && dialog.getDialog() != null;
                if (!isDialogActive) {
                    // The dialog is gone, so the result is reported as a toast
                    String tip = null;
                    // Status 0 and unknown codes give no toast, because tip stays null.
                    switch (what) {
                        case 1:
                            tip = NovelAppHelper.getContext().getResources().getString(
                                    R.string.novel_comment_tip_repeat);
                            break;
                        case 2:
                            tip = NovelAppHelper.getContext().getResources().getString(
                                    R.string.novel_comment_tip_yellow);
                            break;
                        case 3:
                        case 4:
                            tip = NovelAppHelper.getContext().getResources().getString(
                                    R.string.novel_comment_tip_error);
                            break;
                        case 5:
                            // A name longer than 8 characters gets the too-long tip; any other
                            // invalid name gets the general name-error tip. For example
                            // "abcdefghi" (9 characters) is too long, while "a b" is a name error.
                            if (name != null && name.length() > 8) {
                                tip = NovelAppHelper.getContext().getResources().getString(
                                        R.string.novel_comment_tip_too_long);
                            } else {
                                tip = NovelAppHelper.getContext().getResources().getString(
                                        R.string.novel_comment_tip_name_error);
                            }
                            break;
                        case 6:
                            tip = NovelAppHelper.getContext().getResources().getString(R.string.novel_net_error);
                            break;
                        default:
                            break;
                    }
                    if (tip != null) {
                        ToastBuilder.makeText(NovelAppHelper.getContext(), tip).setDuration(3).show(false);
                    }
                    return;
                }
                switch (what) {
                    case 0:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = success and name = " + name);
                        }
                        // An empty name means no name exists yet on the server, so the hidden
                        // dialog is shown again and the user is asked to type one.
                        if (TextUtils.isEmpty(name)) {
                            try {
                                stopLoading(dialog);
                                dialog.getDialog().show();
                                dialog.focusInput();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The name is saved before the page opens, so the next onResume finds
                            // it and skips the dialog.
                            NovelUtils.saveUserName(dialog.context, name);
                            dialog.openCommentPage(name);
                            dialog.setTipState(0);
                            dialog.getDialog().dismiss();
                            if (dialog.sendComment) {
                                dialog.getActivity().setResult(Activity.RESULT_OK);
                            }
                            dialog.getActivity().finish();
                        }
                        break;
                    case 1:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = repeat ");
                        }
                        // Statuses 1 to 3 re-enable the OK button and the input, which the OK
                        // click had disabled, then show the error icon and a red tip so the user
                        // can try another name.
                        dialog.setTipState(0);
                        applyErrorIcon(dialog);
                        if (dialog.inputView != null) {
                            dialog.inputView.setEnabled(true);
                        }
                        if (dialog.tipView != null) {
                            Resources rs = dialog.context.getResources();
                            dialog.tipView.setText(rs.getString(R.string.novel_comment_tip_repeat));
                            dialog.tipView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_input_tip_error_color));
                        }
                        break;
                    case 2:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = yellow ");
                        }
                        dialog.setTipState(0);
                        if (dialog.inputView != null) {
                            dialog.inputView.setEnabled(true);
                        }
                        applyErrorIcon(dialog);
                        if (dialog.tipView != null) {
                            Resources rs = dialog.context.getResources();
                            dialog.tipView.setText(rs.getString(R.string.novel_comment_tip_yellow));
                            dialog.tipView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_input_tip_error_color));
                        }
                        break;
                    case 3:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = error ");
                        }
                        dialog.setTipState(0);
                        if (dialog.inputView != null) {
                            dialog.inputView.setEnabled(true);
                        }
                        applyErrorIcon(dialog);
                        if (dialog.tipView != null) {
                            Resources rs = dialog.context.getResources();
                            dialog.tipView.setText(rs.getString(R.string.novel_comment_tip_error));
                            dialog.tipView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_input_tip_error_color));
                        }
                        break;
                    case 4:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = uid null ");
                        }
                        // Status 4 only shows the error icon; the tip text, the button and the
                        // input keep their current state.
                        applyErrorIcon(dialog);
                        break;
                    case 5:
                        if (DEBUG) {
                            Log.d("InputUserNameActivity", "status = format error ");
                        }
                        // Status 5 comes from the local format check in the OK click, so the name
                        // typed by the user is in msg.obj.
                        if (dialog.tipView != null) {
                            if (name != null && name.length() > 8) {
                                dialog.tipView.setText(dialog.context.getResources().getString(
                                        R.string.novel_comment_tip_too_long));
                            } else {
                                dialog.tipView.setText(dialog.context.getResources().getString(
                                        R.string.novel_comment_tip_name_error));
                            }
                            dialog.tipView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_input_tip_error_color));
                        }
                        applyErrorIcon(dialog);
                        break;
                    case 6:
                        // A network failure ends the whole flow: the spinner stops, a toast is
                        // shown and both the dialog and the activity close.
                        stopLoading(dialog);
                        ToastBuilder.makeTextRes(dialog.context, R.string.novel_net_error).show(false);
                        dialog.getDialog().dismiss();
                        dialog.getActivity().finish();
                        break;
                }
            }
        }

        /**
         * Maps a state to the OK button. 0 sets the plain label, enables it and clears the error
         * icon. 1 disables it and greys it out. 2 shows the "pushing" label and disables it. Only
         * 0 and 2 reach the shared colour line; state 1 returns early with its own colour, and
         * unknown states change nothing. Nothing happens when the dialog is not a BoxAlertDialog.
         */
        public final void setTipState(int state) {
            if (getDialog() != null && getDialog() instanceof BoxAlertDialog) {
                BoxAlertDialog dialog = (BoxAlertDialog) getDialog();
                BoxAlertDialog.Builder builder = dialog.builder;
                switch (state) {
                    case 0:
                        builder.setPositiveText("确定");
                        builder.setPositiveEnabled(true);
                        inputView.setCompoundDrawables(null, null, null, null);
                        break;
                    case 1:
                        builder.setPositiveText("确定");
                        builder.setPositiveEnabled(false);
                        builder.setPositiveTextColor(R.color.novel_input_tip_normal_color);
                        inputView.setCompoundDrawables(null, null, null, null);
                        return;
                    case 2:
                        builder.setPositiveText(getResources().getString(R.string.novel_comment_pushing));
                        builder.setPositiveEnabled(false);
                        break;
                    default:
                        return;
                }
                builder.setPositiveTextColor(R.color.novel_input_username_positive_normal);
            }
        }

        /**
         * Accepts 1 to 8 characters, each a CJK unified ideograph, an ASCII letter, a digit or an
         * underscore. For example "书友_01" passes, while "" and "abc def" fail. A null name fails
         * without running the regex.
         */
        public final boolean isValidName(String userName) {
            return userName == null ? false : userName.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,8}");
        }

        /**
         * Runs asynchronously and reports back only through handler, so the UI changes happen on
         * the handler's thread and not on the task's thread.
         */
        public final void fetchUserName(String userName) {
            NovelUserNameTask task = new NovelUserNameTask();
            task.userName = userName;
            task.callback = new ResultCallback() {
                @Override public void onResult(Object data) {
                    NamedCount info = (NamedCount) data;
                    int code = info.getCount();
                    // The status code becomes the message type; any other code stays 0 without a name
                    Message msg = new Message();
                    switch (code) {
                        case 0:
                            String name = info.getName();
                            if (name == null) {
                                // A null name from the server becomes "", which sends the handler
                                // down its "ask the user" branch.
                                name = "";
                            }
                            msg.what = 0;
                            msg.obj = name;
                            break;
                        case 1:
                            msg.what = 1;
                            break;
                        case 2:
                            msg.what = 2;
                            break;
                        case 3:
                            msg.what = 3;
                            break;
                        case 4:
                            msg.what = 4;
                            break;
                        case 5:
                            msg.what = 5;
                            break;
                    }
                    handler.sendMessage(msg);
                }

                @Override public void onFailure() {
                    // Failure is status 6; Message.obtain sets the handler as target, so
                    // sendToTarget delivers it.
                    Message msg = Message.obtain(handler, 6);
                    msg.sendToTarget();
                }
            };
            task.executeAsync();
        }

        public final void openCommentPage(String uid) {
            Intent intent;
            // The "key_from" extra picks the target page. 1 opens DiscoveryNovelCommentActivity;
            // any other value, and -1 when the extra is absent, opens
            // DiscoveryNovelWriteCommentActivity.
            int from = getActivity().getIntent().getIntExtra("key_from", -1);
            if (from == 1) {
                intent = new Intent(context, DiscoveryNovelCommentActivity.class);
            } else {
                intent = new Intent(context, DiscoveryNovelWriteCommentActivity.class);
            }
            intent.putExtra("username", uid);
            intent.putExtra("gid", groupId);
            NovelActivityUtils.startActivitySafely(context, intent);
        }

        public final void loadErrorIcon() {
            mErrorIcon = context.getResources().getDrawable(R.drawable.novel_input_error);
        }

        /**
         * Posting to a fresh Handler runs the soft-input request on a later turn of this thread's
         * message loop, after the caller's dialog.show() has returned.
         */
        public final void focusInput() {
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BroadcastSender.showSoftInput(context, inputView);
                }
            });
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (DEBUG) {
                Log.d("InputUserNameActivity", "onCancel");
            }
            // Cancelling, by back press or by an outside touch since the fragment is cancelable,
            // closes the dialog and finishes the host activity.
            getDialog().dismiss();
            getActivity().finish();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (DEBUG) {
                Log.d("InputUserNameActivity", "onDismiss");
            }
            // The DialogFragment's own dismiss handling runs first; the activity is finished
            // afterwards only when finishOnDismiss is set and the fragment is still attached to an
            // activity.
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Style 0 is DialogFragment's normal style, so only the theme changes the dialog's
            // look.
            int style = 0, theme = R.style.phone_numbers_selector_dialog;
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.d("FragmentManager",
                        "Setting style and theme for DialogFragment " + this + " to " + style + ", " + theme);
            }
            setStyle(style, theme);
            setCancelable(true);
            // The host activity is kept as the context for resources, the stored name and starting
            // the comment page. loadErrorIcon depends on it, so this assignment must come first.
            context = getActivity();
            loadErrorIcon();
            Intent intent = getActivity().getIntent();
            // groupId and sendComment are read only when the intent has an extras bundle;
            // otherwise they keep 0 and false.
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    groupId = bundle.getLong("gid");
                    sendComment = intent.getBooleanExtra("key_send_comment", false);
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Called on every resume, so returning to the activity checks the stored name again.
            String userName = NovelUtils.getUserName(context);
            if (TextUtils.isEmpty(userName)) {
                // The dialog stays hidden while the name is fetched; status 0 with an empty name
                // shows it again.
                getDialog().hide();
                if (loadingView == null) {
                    loadingView = new LoadingView(getActivity());
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                // A View can have only one parent, so a reused loadingView is detached from its
                // old parent before it is added to the decor view. Without that, addView would
                // throw.
                ViewGroup parent = (ViewGroup) loadingView.getParent();
                if (parent != null) {
                    parent.removeView(loadingView);
                }
                ((ViewGroup) getActivity().getWindow().getDecorView()).addView(loadingView, params);
                if (loadingView instanceof LoadingView) {
                    ((LoadingView) loadingView).showLoading();
                }
                // The stored name is empty here, so the task is asked with that empty value to
                // look up an existing name.
                fetchUserName(userName);
                // With an empty input, the OK button starts disabled.
                if (inputView != null && TextUtils.isEmpty(inputView.getText())) {
                    setTipState(1);
                }
            } else {
                // A stored name skips the prompt entirely.
                openCommentPage(userName);
                getDialog().dismiss();
                getActivity().finish();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The view is inflated with the activity context stored in onCreate, so onCreate must
            // run before this method.
            View view = LayoutInflater.from(context).inflate(R.layout.novel_input_name, null);
            tipView = (TextView) view.findViewById(R.id.tip_text);
            inputView = (EditText) view.findViewById(R.id.input_text);
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Each edit resets the tip to its normal text and colour, which clears any
                    // error message from an earlier result.
                    tipView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_input_tip_normal_color));
                    tipView.setText(R.string.novel_comment_tip);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the OK button disabled exactly while the field is empty.
                    if (TextUtils.isEmpty(inputView.getText())) {
                        setTipState(1);
                    } else {
                        setTipState(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The dialog does not exist yet on the first call, so one is built here; later calls
            // return the existing dialog.
            if (getDialog() == null) {
                BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(context).setTitle(R.string.novel_input_name);
                builder.setPositiveButton(R.string.novel_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = inputView.getText().toString();
                        // Only a name that passes the local format check is sent to the server; an
                        // invalid name skips the network and becomes status 5.
                        if (isValidName(userName)) {
                            fetchUserName(userName);

                            // OK shows the "pushing" label and the input is locked until the
                            // handler's result enables them again, so the name cannot be sent
                            // twice.
                            setTipState(2);
                            inputView.setEnabled(false);
                            finishOnDismiss = true;
                        } else {
                            if (DEBUG) {
                                Log.d("InputUserNameActivity", "user name is illegal");
                            }
                            Message msg = Message.obtain();
                            msg.what = 5;
                            msg.obj = userName;
                            // Goes through the handler instead of setting the tip directly, so
                            // invalid input uses the same status-5 path as the handler.
                            handler.sendMessage(msg);
                            finishOnDismiss = true;
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishOnDismiss = true;
                        // Cancel stores an empty name, so the next onResume treats the user as
                        // having no name and fetches again.
                        NovelUtils.saveUserName(context, "");
                    }
                });
                builder.setView(view);
                return builder.create();
            }
            return getDialog();
        }
    }
}
