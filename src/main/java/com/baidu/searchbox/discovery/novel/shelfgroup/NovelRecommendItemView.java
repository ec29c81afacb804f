/*
 * Shows one recommended book group as a card with its name, a highlighted book count and up to
 * three cover images. initViews inflates the item layout and looks up the child views once, from
 * every constructor. setData then fills those views from a BookGroupInfo, and applyTheme sets
 * fixed colours and backgrounds on them.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.List;

import novel.ui.NovelUtils;

import app.novel.home.BookShelfManager;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class NovelRecommendItemView extends LinearLayout {
    public LinearLayout rootContainer;
    public TextView nameView;
    public TextView countView;
    /**
     * Holder of the third cover, hidden together with verticalDecorTwo when a group has exactly
     * two books.
     */
    public LinearLayout thirdImageContainer;
    public NovelContainerImageView coverImageFirst;
    public NovelContainerImageView coverImageSecond;
    public NovelContainerImageView coverImageThird;
    public View verticalDecorOne;
    public View verticalDecorTwo;

    public NovelRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NovelRecommendItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Loads covers for the first up to three book ids through BookShelfManager; the list needs at
     * least one entry, which setData checks.
     */
    private void setNovelCoverImg(List<String> bookIds) {
        coverImageFirst.setImageURI(BookShelfManager.getInstance().getCoverUrlByKey(bookIds.get(0)));
        if (bookIds.size() > 1) {
            coverImageSecond.setImageURI(BookShelfManager.getInstance().getCoverUrlByKey(bookIds.get(1)));
        }
        if (bookIds.size() > 2) {
            coverImageThird.setImageURI(BookShelfManager.getInstance().getCoverUrlByKey(bookIds.get(2)));
        }
    }

    // Highlights everything except the first and last character
    public final SpannableString createCountSpan(String count) {
        if (TextUtils.isEmpty(count)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(count);
        int normalColor = NovelUtils.getResourceColor(R.color.novel_color_ee6420_day);
        ForegroundColorSpan normalForegroundColorSpan = new ForegroundColorSpan(normalColor);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; e.g. for "(12)" the span covers indexes 1 to 3,
        // colouring "12".
        spannableString.setSpan(normalForegroundColorSpan, 1, count.length() - 1, 33);
        return spannableString;
    }

    public final void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById finds them.
        layoutInflater.inflate(R.layout.novel_shelf_recommend_booklist_item, this, true);
        this.rootContainer = findViewById(R.id.ll_root_container);
        nameView = findViewById(R.id.tv_book_list_name);
        countView = findViewById(R.id.tv_book_count);
        coverImageFirst = findViewById(R.id.iv_first_img);
        coverImageSecond = findViewById(R.id.iv_second_img);
        coverImageThird = findViewById(R.id.iv_third_img);
        thirdImageContainer = findViewById(R.id.ll_third_img);
        verticalDecorOne = findViewById(R.id.vertical_decor_view_one);
        verticalDecorTwo = findViewById(R.id.vertical_decor_view_two);
    }

    public void applyTheme() {
        Resources resources = getContext().getResources();
        if (rootContainer != null) {
            rootContainer.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_item_bg));
        }
        if (nameView != null) {
            nameView.setTextColor(resources.getColor(R.color.novel_color_000000));
        }
        if (countView != null) {
            countView.setTextColor(resources.getColor(R.color.novel_color_999999));
        }
        if (verticalDecorOne != null) {
            verticalDecorOne.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }
        if (verticalDecorTwo != null) {
            verticalDecorTwo.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }
    }

    /**
     * A null group is ignored, and an empty name leaves the previous name text in place.
     */
    public void setData(BookGroupInfo bookGroup) {
        if (bookGroup == null) {
            return;
        }
        String name = bookGroup.name;
        if (!TextUtils.isEmpty(name) && nameView != null) {
            nameView.setText(name);
        }
        List<String> bids = bookGroup.bookIds;
        int bookCount;
        if (bids != null) {
            bookCount = bids.size();
            if (bookCount > 0) {
                if (countView != null) {
                    // The count string comes from a resource format, and its inner characters are
                    // coloured by createCountSpan.
                    String countString = String.format(getResources().getString(R.string.novel_recommend_book_list_count), bookCount);
                    SpannableString countSpan = createCountSpan(countString);
                    if (countSpan != null) {
                        countView.setText(countSpan);
                    }
                }
                // Only exactly two books hides the third slot; one book leaves it visible, and
                // three or more fill it.
                if (bookCount == 2) {
                    if (thirdImageContainer != null) {
                        thirdImageContainer.setVisibility(GONE);
                    }
                    if (verticalDecorTwo != null) {
                        verticalDecorTwo.setVisibility(GONE);
                    }
                }
                // Reached only when the group has at least one book id.
                setNovelCoverImg(bids);
            }
        }
    }
}
