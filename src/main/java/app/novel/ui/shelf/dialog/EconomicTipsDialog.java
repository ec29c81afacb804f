/*
 * Shows a non-cancelable card pop-up filled from an EconomicData read from the fragment arguments
 * under "bookshelfEconomicData". The pop-up holds a title, a description, a button label, up to
 * three book covers and a fourth placeholder slot. onCreateView inflates the layout, then
 * bindViews looks up and tints every view and calls applyDrawables; only after that are texts and
 * covers written, so binding must come first. The close icon dismisses the dialog, and the button
 * dismisses it and logs a click through PayStatistics. Covers go through the static loadImage
 * helper, which logs load errors instead of throwing them.
 */
package app.novel.ui.shelf.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.pay.PayStatistics;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import app.novel.tasks.Logger;

import novel.reader.popup.PageShowReporter;

import app.novel.shelf.model.EconomicData;

import host.AppHost;

public class EconomicTipsDialog extends DialogFragment implements View.OnClickListener {
    public RelativeCardView rootLayout;
    public TextView titleView;
    public ImageView tipIcon;
    public TextView descView;
    public TextView button;
    public NovelContainerImageView bookImage1;
    public NovelContainerImageView bookImage2;
    public NovelContainerImageView bookImage3;
    public NovelContainerImageView bookImage4;
    public ImageView closeIcon;
    /**
     * Read only in bindViews, so it must be assigned before onCreateView runs for the page show to
     * be reported.
     */
    public PageShowReporter tipsHelper;
    /**
     * Filled from the arguments in onCreateView and read again in onClick for vipCmd.
     */
    public EconomicData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied against any container.
        View view = inflater.inflate(R.layout.novel_book_shelf_economic_tips_dialog, null);
        bindViews(view);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields null, which skips all text and cover setup and leaves the
            // layout's defaults in place.
            data = (EconomicData) args.get("bookshelfEconomicData");
            if (data != null) {
                if (titleView != null) {
                    titleView.setText(data.title);
                }
                if (descView != null) {
                    descView.setText(data.content);
                }
                if (button != null) {
                    button.setText(data.btnText);
                }
                // Slot 1 keeps the layout's own visibility, while slots 2 and 3 are switched to
                // VISIBLE only when they receive a cover; for example, cover2 set and cover3 empty
                // shows two covers.
                if (!TextUtils.isEmpty(data.cover1)) {
                    if (bookImage1 != null) {
                        loadImage(bookImage1, data.cover1);
                    }
                }
                if (!TextUtils.isEmpty(data.cover2)) {
                    if (bookImage2 != null)  {
                        bookImage2.setVisibility(View.VISIBLE);
                        loadImage(bookImage2, data.cover2);
                    }
                }
                if (!TextUtils.isEmpty(data.cover3)) {
                    if (bookImage3 != null) {
                        bookImage3.setVisibility(View.VISIBLE);
                        loadImage(bookImage3, data.cover3);
                    }
                }
                // The fourth slot gets no image, only the placeholder background, and appears when
                // count exceeds 3; for example, count 5 shows three covers plus the placeholder.
                if (data.count > 3) {
                    if (bookImage4 != null) {
                        bookImage4.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        button.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // Back presses and outside touches do not close the dialog, so the close icon and the
        // button are the only ways out.
        setCancelable(false);
        return view;
    }

    /**
     * The casts require each id in the layout to hold the matching view type. The page show is
     * reported here once per view creation.
     */
    public final void bindViews(View view) {
        rootLayout = (RelativeCardView) view.findViewById(R.id.root_layout);
        rootLayout.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.GC10));
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        tipIcon = (ImageView) view.findViewById(R.id.iv_tip_top);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        descView.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
        button = (TextView) view.findViewById(R.id.tv_btn);
        button.setTextColor(NovelUtils.getResourceColor(R.color.NC176));
        bookImage1 = (NovelContainerImageView) view.findViewById(R.id.iv_book1);
        bookImage2 = (NovelContainerImageView) view.findViewById(R.id.iv_book2);
        bookImage3 = (NovelContainerImageView) view.findViewById(R.id.iv_book3);
        bookImage4 = (NovelContainerImageView) view.findViewById(R.id.iv_book4);
        bookImage4.setBackgroundResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        applyDrawables();
        if (tipsHelper != null) {
            tipsHelper.reportPageShow();
        }
    }

    /**
     * Each null check covers a view that findViewById did not find. The placeholder background for
     * bookImage4 is set a second time here after bindViews.
     */
    public final void applyDrawables() {
        if (closeIcon != null) {
            closeIcon.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_shelf_pop_close));
        }
        if (button != null) {
            button.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_book_shelf_economic_dialog_button_background));
        }
        if (bookImage4 != null) {
            bookImage4.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud));
        }
        if (tipIcon != null) {
            tipIcon.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_book_shelf_economic_tips_icon));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set, which is why this runs in
        // onCreateDialog. The transparent window background lets the card's own shape show without
        // the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().
                getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Matches by view identity against the fields bound in bindViews.
        if (v == closeIcon) {
            dismiss();
        } else if (v == button) {
            dismiss();
            if (!TextUtils.isEmpty(data.vipCmd)) {
                try {
                    if (AppHost.getInstance() != null) {
                        AppHost.getInstance();
                    }
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            // Logged on every button click, whether or not vipCmd is empty.
            PayStatistics.logVipDiscountPopupEvent("click", "open_vip");
        }
    }

    /**
     * Returns without doing anything on a null view or an empty URI. An exception from setImageURI
     * is logged twice, as the exception and as its message, and is not rethrown.
     */
    public static void loadImage(NovelContainerImageView imageView, String uri) {
        if (imageView != null && !TextUtils.isEmpty(uri)) {
            try {
                imageView.setImageURI(uri);
            } catch (Exception e) {
                Logger.logException(e);
                Logger.logError(e.getMessage());
            }
        }
    }
}
