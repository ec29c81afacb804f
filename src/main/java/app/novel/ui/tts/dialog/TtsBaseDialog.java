/*
 * Renders a generic card dialog for text-to-speech prompts from a DialogParams object that must be
 * attached first with the static setParams. The card holds an optional top icon, a title, an
 * aligned description, an optional checkbox row and up to two buttons. onCreateView inflates and
 * binds the views, applies theme colors, then overrides texts and colors from the params. It
 * counts the visible buttons to decide which divider lines and spacer show, and then wires the
 * clicks. The params listener gets onShow when the view is created and, through its
 * ReaderBaseCallback callback, onDismiss when the dialog goes away. Either button or the close
 * icon dismisses the dialog, and the checkbox row toggles the checkbox.
 */
package app.novel.ui.tts.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import app.novel.dialog2.TypedToken;
import novel.ui.NovelUtils;
import app.novel.ad.AdSettings;
import app.runtime.NightModeUtils;
import qe.ReaderBaseCallback;

public class TtsBaseDialog<T> extends DialogFragment implements View.OnClickListener {

    /**
     * Every color field defaults to -1, meaning keep the theme color set by applyColors. Because
     * of this, the ARGB value -1 (opaque white) cannot be requested as a real color.
     */
    public static final class DialogParams<T> {
        public int titleColor = -1;
        public int descColor = -1;
        public int button1Color = -1;
        public int button2Color = -1;
        public int checkboxColor = -1;
        public boolean showClose = true;
        public AlignTextView.Align align = AlignTextView.Align.ALIGN_LEFT;
        public boolean checked;
        public String title;
        public String desc;
        public String button1Text;
        public String button2Text;
        public AdSettings listener;
        public TtsBaseDialog<T> dialog;
        public String checkboxText;
        public Drawable icon;
    }

    public RelativeCardView rootLayout;

    public ImageView iconTop;
    public TextView titleView;
    public AlignTextView descView;

    public TextView button1;
    public TextView button2;

    public View line1;
    public View line2;

    public ImageView closeIcon;

    public View checkboxLayout;
    public View checkBox;
    public TextView checkboxTips;

    public View spaceView;

    /**
     * When this is still null at onCreateView, the view keeps its layout defaults and theme colors
     * and no listener is notified.
     */
    public DialogParams<T> params;

    /**
     * Takes raw types, so the generic T is not checked when the params are attached.
     */
    public static void setParams(TtsBaseDialog ttsDialog, DialogParams dialogParams) {
        ttsDialog.params = dialogParams;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.novell_tts_base_dialog, null);
        bindViews(view);
        // Theme colors are applied before the params so that any param color other than -1
        // overrides them.
        applyColors();

        if (null != params) {
            if (params.listener != null) {
                // Fires on each onCreateView, so a recreated view reports another show.
                params.listener.onShow();
            }

            if (iconTop != null && params.icon != null) {
                iconTop.setImageDrawable(params.icon);
                iconTop.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(params.title);
                if (params.titleColor != -1) {
                    titleView.setTextColor(params.titleColor);
                }
            }
            if (descView != null) {
                descView.setAlign(params.align);
                descView.setText(params.desc);
                if (params.descColor != -1) {
                    descView.setTextColor(params.descColor);
                }
            }

            if (checkboxLayout != null) {
                // An empty checkboxText hides the whole row. Otherwise the label, the selected
                // state from params.checked and the optional color are applied, but only if
                // checkboxTips was found.
                if (TextUtils.isEmpty(params.checkboxText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else {
                    if (checkboxTips != null) {
                        checkboxTips.setText(params.checkboxText);
                        checkboxLayout.setVisibility(View.VISIBLE);
                        checkBox.setSelected(params.checked);
                        if (params.checkboxColor != -1) {
                            checkboxTips.setTextColor(params.checkboxColor);
                        }
                    }
                }
            }

            // Drives the divider layout. For example, button1Text "OK" with an empty button2Text
            // gives a count of 1: the spacer and line1 become visible and line2 is hidden. A count
            // of 2 leaves the lines and spacer as the layout defines them.
            int buttonCount = 0;
            if (button1 != null) {
                if (!TextUtils.isEmpty(params.button1Text)) {
                    button1.setText(params.button1Text);
                    if (params.button1Color != -1) {
                        button1.setTextColor(params.button1Color);
                    }
                    button1.setVisibility(View.VISIBLE);
                    buttonCount++;
                } else {
                    button1.setVisibility(View.GONE);
                }
            }
            if (button2 != null) {
                if (TextUtils.isEmpty(params.button2Text)) {
                    button2.setVisibility(View.GONE);
                } else {
                    button2.setText(params.button2Text);
                    if (params.button2Color != -1) {
                        button2.setTextColor(params.button2Color);
                    }
                    button2.setVisibility(View.VISIBLE);
                    buttonCount++;
                }
            }

            if (buttonCount == 1) {
                spaceView.setVisibility(View.VISIBLE);
                if (line1 != null) {
                    line1.setVisibility(View.VISIBLE);
                }
                if (line2 != null) {
                    line2.setVisibility(View.GONE);
                }
            } else if (buttonCount == 0) {
                if (line1 != null) {
                    line1.setVisibility(View.GONE);
                }
                if (line2 != null) {
                    line2.setVisibility(View.GONE);
                }
            }
            if (closeIcon != null) {
                closeIcon.setVisibility(params.showClose ? View.VISIBLE : View.GONE);
            }
        }

        // Listeners are attached even when params is null, so the buttons and close icon can still
        // dismiss the dialog.
        if (button1 != null) {
            button1.setOnClickListener(this);
        }
        if (button2 != null) {
            button2.setOnClickListener(this);
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(this);
        }
        if (checkboxLayout != null) {
            checkboxLayout.setOnClickListener(this);
        }
        // Back presses and outside touches are ignored, so only the click handlers close the
        // dialog.
        setCancelable(false);
        return view;
    }

    /**
     * Picks the night or day checkbox selector from NightModeUtils at view creation, so switching
     * modes later does not restyle an open dialog. Line1 and line2 share a single GC34 color
     * lookup.
     */
    public final void applyColors() {
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.GC10));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        if (descView != null) {
            descView.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
        }
        if (checkboxTips != null) {
            checkboxTips.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        int colorGC34 = NovelUtils.getResourceColor(R.color.GC34);
        if (line1 != null) {
            line1.setBackgroundColor(colorGC34);
        }
        if (line2 != null) {
            line2.setBackgroundColor(colorGC34);
        }
        if (checkBox != null) {
            Drawable drawable = NovelUtils.getResourceDrawable(NightModeUtils.isActive() ?
                    R.drawable.novel_tts_multi_roles_checkbox_selector_night : R.drawable.novel_tts_multi_roles_checkbox_selector
            );
            checkBox.setBackground(drawable);
        }
        if (closeIcon != null) {
            closeIcon.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * The listener must be a ReaderBaseCallback, because the cast here would throw for any other
     * AdSettings.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params != null && params.listener != null) {
            ((ReaderBaseCallback) params.listener).callback.onDismiss();
        }
    }

    /**
     * Only looks views up and does no styling. It must run before applyColors and the params step,
     * which read these fields.
     */
    public final void bindViews(View view) {

        rootLayout = (RelativeCardView) view.findViewById(R.id.root_layout);

        iconTop = (ImageView) view.findViewById(R.id.iv_top_icon);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (AlignTextView) view.findViewById(R.id.tv_desc);

        button1 = (TextView) view.findViewById(R.id.tv_btn_1);
        button2 = (TextView) view.findViewById(R.id.tv_btn_2);

        line1 = view.findViewById(R.id.v_line_1);
        line2 = view.findViewById(R.id.v_line_2);

        closeIcon = (ImageView) view.findViewById(R.id.iv_close);

        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        checkBox = view.findViewById(R.id.checkbox);
        checkboxTips = (TextView) view.findViewById(R.id.checkbox_tips);

        spaceView = view.findViewById(R.id.space_view);
    }

    /**
     * The base implementation ignores the token, and subclasses may override it.
     */
    public void setCallback(TypedToken<T> callback) {
        // no-op by default
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon || v == button1 || v == button2) {
            dismiss();
        } else if (v == checkboxLayout) {
            // Changes only the view's selected state; params.checked is not updated.
            checkBox.setSelected(!checkBox.isSelected());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As with the pop-up above, the title feature is requested before any content is set. The
        // transparent background leaves only the card visible.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().
                getDrawable(android.R.color.transparent));
        return dialog;
    }
}
