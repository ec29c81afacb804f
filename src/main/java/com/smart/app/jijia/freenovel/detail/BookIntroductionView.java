/*
 * Shows a book's introduction cut to three lines. A tap anywhere on the view toggles it between
 * the cut and full length and turns the arrow icon to match.
 */
package com.smart.app.jijia.freenovel.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.DetailViewBookIntroductionBinding;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * The book's introduction on the detail page: three lines, expanded in full by a tap.
 */
public class BookIntroductionView extends LinearLayout {
    private static final int SHRUNK_LINES = 3;
    private final DetailViewBookIntroductionBinding binding;
    private boolean expanded;

    public BookIntroductionView(Context context) {
        this(context, null);
    }

    public BookIntroductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.detail_view_book_introduction, this, true);
        // Inflating with attachToRoot true adds the layout's root as this view's first child.
        // Binding to child 0 therefore relies on no other child being added before it.
        binding = DetailViewBookIntroductionBinding.bind(getChildAt(0));
        binding.introductionContent.setMaxLines(SHRUNK_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE lifts the line limit in practice. The icon is turned 180 degrees
            // while expanded and back to 0 when shrunk.
            binding.introductionContent.setMaxLines(expanded ? Integer.MAX_VALUE : SHRUNK_LINES);
            binding.shrunkenIcon.setRotation(expanded ? 180f : 0f);
        });
    }

    public void setIntroduction(CharSequence text) {
        binding.introductionContent.setText(text);
    }
}
