/*
 * Builds its layout in code: a 3:4 cover on the left and a column of three text views that takes
 * the remaining width. bindData fills the texts and starts the cover load, while setNight only
 * recolours, so the two can be called in any order after construction. applyColors runs at the end
 * of the constructor, so a new card shows day colours.
 */
package com.baidu.searchbox.novel.operate.litereader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.comments.RecommendBook;
import novel.ui.NovelUtils;

/**
 * The book recommendation card between the lite reader's pages: the cover, the book's name, its
 * category and author, and the recommendation words, in day or night colours.
 */
public class BookRecommedView extends LinearLayout {
    public String itemType;
    public boolean night;
    public RecommendBook book;
    public final NovelContainerImageView coverView;
    public final TextView nameView;
    public final TextView infoView;
    public final TextView wordsView;

    public BookRecommedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels for this screen; it pads the card and separates the cover from
        // the texts.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        coverView = new NovelContainerImageView(context);
        int coverWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The height is four thirds of the width: 60dp on a density-2 screen gives 120 by 160
        // pixels.
        addView(coverView, new LayoutParams(coverWidth, coverWidth * 4 / 3));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoView = new TextView(context);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        wordsView = new TextView(context);
        wordsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Longer recommendation words are cut at two lines.
        wordsView.setMaxLines(2);
        texts.addView(nameView);
        texts.addView(infoView);
        texts.addView(wordsView);
        // A width of 0 with weight 1 gives the text column all the width left after the cover and
        // the padding.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Called last because it sets the colours of all three text views, which must exist first.
        applyColors();
    }

    /** The ad slot's item type this card stands in. */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNight(boolean night) {
        this.night = night;
        applyColors();
    }

    public void bindData(RecommendBook book) {
        this.book = book;
        // A null book is stored, but the previous texts and cover stay on screen.
        if (book == null) {
            return;
        }
        nameView.setText(book.bookName);
        // Adds " · " only when both category and author are present; a category with no author
        // shows the category alone.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(book.category)) {
            info.append(book.category);
        }
        if (!TextUtils.isEmpty(book.authorName)) {
            if (info.length() > 0) {
                info.append(" · ");
            }
            info.append(book.authorName);
        }
        infoView.setText(info);
        wordsView.setText(book.recommendWords);
        // Starts loading the cover from imageUrl into coverView, passing 0 as the last argument.
        NovelUtils.loadImage(coverView, book.imageUrl, 0);
    }

    public final void applyColors() {
        int primary = night ? 0xFF666666 : 0xFF333333;
        int secondary = night ? 0xFF555555 : 0xFF999999;
        nameView.setTextColor(primary);
        infoView.setTextColor(secondary);
        wordsView.setTextColor(secondary);
        setBackgroundColor(night ? 0xFF191919 : 0xFFFFFFFF);
    }
}
