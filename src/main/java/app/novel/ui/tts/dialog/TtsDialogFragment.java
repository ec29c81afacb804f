/*
 * Shows a dialog with an optional animated icon, a title, a description, an optional checkbox row
 * and up to two buttons, all filled in from a Builder. The Builder is filled in directly, and
 * build then creates the fragment, links the Builder to it and copies the callback; show adds it
 * to an Activity's fragment manager. onCreateView inflates and themes the views, then applies the
 * Builder's values and turns on its TtsSwitchController. Clicks are routed to the DialogCallback,
 * and onDismiss turns the controller off again.
 */
package app.novel.ui.tts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import app.tts.TtsSwitchController;
import app.runtime.NightModeUtils;
import app.novel.act.LottieLoader;
import app.novel.dialog2.DialogCallback;
import novel.ui.NovelUtils;
import text.StringUtils;

public class TtsDialogFragment<T> extends DialogFragment implements View.OnClickListener {

    /**
     * View fields stay null until onCreateView calls bindViews, and each one is null-checked
     * because the layout may lack that id.
     */
    public RelativeCardView rootCard;
    public ImageView iconView, closeView;
    public TextView titleView;
    public AlignTextView descView;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    public TextView button1, button2;
    public View divider1, divider2;
    public View spaceView;
    /**
     * Set through attachBuilder by Builder.build, which also copies the Builder's callback into
     * the callback field below.
     */
    public Builder<T> builder;
    public DialogCallback<T> callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.novel_global_tts_dialog, null);
        bindViews(root);
        // Theme colors are applied before the Builder's values, so any Builder color other than -1
        // overrides them; a color of -1 keeps the theme color.
        applyTheme();
        Builder<T> builder = this.builder;
        if (builder != null) {
            if (this.callback != null) {
                // onSelect gets the Builder's data each time the view is created, before any
                // content is set.
                this.callback.onSelect(builder.data);
            }
            TtsSwitchController helper = builder.helper;
            if (helper != null) {
                // Paired with disableTts in onDismiss.
                helper.enableTts();
            }
            if (this.iconView != null && builder.iconUrl != null) {
                LottieLoader lottieLoader = new LottieLoader();
                if (NightModeUtils.isActive()) {
                    // In night mode the name passed to the loader is built from iconUrl plus
                    // "_night"; for example "icon" becomes "icon_night".
                    lottieLoader.load(this.iconView.getContext(), this.iconView.getResources(), this.iconView, StringUtils.append(builder.iconUrl, new StringBuilder(), "_night").toString());
                } else {
                    lottieLoader.load(this.iconView.getContext(), this.iconView.getResources(), this.iconView, builder.iconUrl);
                }
                this.iconView.setVisibility(View.VISIBLE);
            }

            if (this.titleView != null) {
                this.titleView.setText(builder.title);
                // -1 means no override. Opaque white is also -1 as an int, so it cannot be chosen
                // through the Builder.
                if (builder.titleColor != -1) {
                    this.titleView.setTextColor(builder.titleColor);
                }
            }

            if (this.descView != null) {
                this.descView.setAlign(builder.align);
                this.descView.setText(builder.desc);
                if (builder.descColor != -1) {
                    this.descView.setTextColor(builder.descColor);
                }
            }

            if (this.checkboxLayout != null) {
                // Null or empty text hides the whole row. If checkboxTips is missing, the row
                // keeps its inflated visibility.
                if (TextUtils.isEmpty(builder.checkboxText)) {
                    this.checkboxLayout.setVisibility(View.GONE);
                } else {
                    if (checkboxTips != null) {
                        checkboxTips.setText(builder.checkboxText);
                        this.checkboxLayout.setVisibility(View.VISIBLE);
                        this.checkbox.setSelected(builder.checkboxChecked);
                        if (builder.checkboxColor != -1) {
                            checkboxTips.setTextColor(builder.checkboxColor);
                        }
                    }
                }
            }

            // Counts the visible buttons, from 0 to 2, to choose the spacer and divider layout
            // below.
            int showCount = 0;
            if (this.button1 != null) {
                if (!TextUtils.isEmpty(builder.button1Text)) {
                    this.button1.setText(builder.button1Text);
                    if (builder.button1Color != -1) {
                        this.button1.setTextColor(builder.button1Color);
                    }
                    this.button1.setVisibility(View.VISIBLE);
                    showCount++;
                } else {
                    this.button1.setVisibility(View.GONE);
                }
            }

            if (this.button2 != null) {
                if (TextUtils.isEmpty(builder.button2Text)) {
                    this.button2.setVisibility(View.GONE);
                } else {
                    this.button2.setText(builder.button2Text);
                    if (builder.button2Color != -1) {
                        this.button2.setTextColor(builder.button2Color);
                    }
                    this.button2.setVisibility(View.VISIBLE);
                    showCount++;
                }
            }

            // With one button, for example only button2Text set, the spacer and the first divider
            // are shown and the second divider is hidden. With none, both dividers are hidden.
            // With two, the layout keeps its inflated visibilities.
            if (showCount == 1) {
                this.spaceView.setVisibility(View.VISIBLE);
                if (this.divider1 != null) {
                    this.divider1.setVisibility(View.VISIBLE);
                }
                if (this.divider2 != null) {
                    this.divider2.setVisibility(View.GONE);
                }
            } else {
                if (showCount == 0) {
                    if (this.divider1 != null) {
                        this.divider1.setVisibility(View.GONE);
                    }
                    if (this.divider2 != null) {
                        this.divider2.setVisibility(View.GONE);
                    }
                }
            }
            if (this.closeView != null) {
                // closeVisible defaults to true in Builder.
                this.closeView.setVisibility(builder.closeVisible ? View.VISIBLE : View.GONE);
            }
        }

        // Click listeners are set even when no Builder is attached.
        if (this.button1 != null) {
            this.button1.setOnClickListener(this);
        }
        if (this.button2 != null) {
            this.button2.setOnClickListener(this);
        }
        if (this.closeView != null) {
            this.closeView.setOnClickListener(this);
        }
        if (this.checkboxLayout != null) {
            this.checkboxLayout.setOnClickListener(this);
        }
        // Back and outside taps cannot cancel the dialog; only the close icon or a button
        // dismisses it.
        setCancelable(false);
        return root;
    }

    /**
     * Looks up each child by id; an id missing from the layout leaves its field null.
     */
    public final void bindViews(View root) {
        this.rootCard = root.findViewById(R.id.root_layout);
        this.iconView = (ImageView) root.findViewById(R.id.iv_top_icon);
        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        this.descView = (AlignTextView) root.findViewById(R.id.tv_desc);
        this.button1 = (TextView) root.findViewById(R.id.tv_btn_1);
        this.button2 = (TextView) root.findViewById(R.id.tv_btn_2);
        this.divider1 = root.findViewById(R.id.v_line_1);
        this.divider2 = root.findViewById(R.id.v_line_2);
        this.closeView = (ImageView) root.findViewById(R.id.iv_close);
        this.checkboxLayout = root.findViewById(R.id.checkbox_layout);
        this.checkbox = root.findViewById(R.id.checkbox);
        this.checkboxTips = root.findViewById(R.id.checkbox_tips);
        this.spaceView = root.findViewById(R.id.space_view);
    }

    /**
     * Colors come from shared color resources. The checkbox drawable is chosen by night mode once,
     * at view creation, and is not chosen again here when the mode later changes.
     */
    public final void applyTheme() {
        RelativeCardView cardView = this.rootCard;
        if (cardView != null) {
            cardView.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.GC10));
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        TextView textView2 = this.descView;
        if (textView2 != null) {
            textView2.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
        }
        TextView textView3 = this.checkboxTips;
        if (textView3 != null) {
            textView3.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        int color = NovelUtils.getResourceColor(R.color.GC34);
        View view = this.divider1;
        if (view != null) {
            view.setBackgroundColor(color);
        }
        View view2 = this.divider2;
        if (view2 != null) {
            view2.setBackgroundColor(color);
        }
        if (this.checkbox != null) {
            this.checkbox.setBackground(NovelUtils.getResourceDrawable(NightModeUtils.isActive() ? R.drawable.novel_tts_multi_roles_checkbox_selector_night : R.drawable.novel_tts_multi_roles_checkbox_selector));
        }
        if (this.closeView != null) {
            this.closeView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * Close calls onCancel, the first button onStart and the second onFinish, and the dialog is
     * dismissed after each even when the callback is null. A checkbox tap only toggles and
     * reports, and the dialog stays open.
     */
    @Override
    public void onClick(View view) {
        if (view == this.closeView) {
            DialogCallback<T> dialogCallback = this.callback;
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
        } else if (view == this.button1) {
            DialogCallback<T> dialogCallback2 = this.callback;
            if (dialogCallback2 != null) {
                dialogCallback2.onStart();
            }
        } else if (view == this.button2) {
            DialogCallback<T> dialogCallback3 = this.callback;
            if (dialogCallback3 != null) {
                dialogCallback3.onFinish();
            }
        } else if (view == this.checkboxLayout) {
            // The toggle happens first so setLoading gets the new state: an unselected box becomes
            // selected and setLoading(true) is called.
            this.checkbox.setSelected(!this.checkbox.isSelected());
            DialogCallback<T> dialogCallback4 = this.callback;
            if (dialogCallback4 != null) {
                dialogCallback4.setLoading(this.checkbox.isSelected());
                return;
            }
            return;
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.requestWindowFeature(1);
        // A transparent window background leaves only the card's own background visible.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs after every dismissal, so a first-button tap leads to onStart followed by
        // onDismiss, and only then is the TTS controller turned off.
        super.onDismiss(dialogInterface);
        DialogCallback<T> dialogCallback = this.callback;
        if (dialogCallback != null) {
            dialogCallback.onDismiss();
        }
        Builder<T> builder = this.builder;
        if (builder != null) {
            TtsSwitchController helper = builder.helper;
            if (helper != null) {
                helper.disableTts();
            }
        }
    }

    /**
     * Fields are public and set directly before build. Every color defaults to -1, the close icon
     * to visible and the description to left alignment.
     */
    public static final class Builder<T> {
        public TtsDialogFragment<T> fragment;
        public DialogCallback<T> callback;
        public T data;
        public TtsSwitchController helper;

        public String iconUrl, title, desc, checkboxText, button1Text, button2Text;
        public int titleColor = -1, descColor = -1, button1Color = -1, button2Color = -1, checkboxColor = -1;
        public boolean checkboxChecked, closeVisible = true;
        public AlignTextView.Align align = AlignTextView.Align.ALIGN_LEFT;

        /**
         * Each call creates a new fragment and replaces the earlier one. The callback is copied
         * now, so changing the callback field after build does not reach the fragment.
         */
        public Builder<T> build() {
            this.fragment = new TtsDialogFragment<>();
            TtsDialogFragment.attachBuilder(this.fragment, this);
            this.fragment.callback = callback;
            return this;
        }

        /**
         * Does nothing if build was never called or the activity is null. Any exception from show
         * is printed and swallowed, and the Builder's class name serves as the fragment tag.
         */
        public Builder<T> show(Activity activity) {
            if (this.fragment != null && activity != null) {
                try {
                    fragment.show(activity.getFragmentManager(), Builder.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

    }

    /**
     * Static setter used by build to give the fragment the Builder it reads in onCreateView and
     * onDismiss.
     */
    public static <T> void attachBuilder(TtsDialogFragment<T> fragment, Builder<T> builder) {
        fragment.builder = builder;
    }
}
