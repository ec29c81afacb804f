/*
 * Vertical LinearLayout that inflates the subcategory list layout and adds it as its child,
 * keeping the binding to that layout.
 */
package com.smart.app.jijia.freenovel.category.level.two.subcategory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.CategoryViewSubcateogryListBinding;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * The subcategories of the subcategory list screen, laid out in a flow.
 */
public class SubcategoryListView extends LinearLayout {
    private final CategoryViewSubcateogryListBinding binding;

    public SubcategoryListView(Context context) {
        this(context, null);
    }

    public SubcategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this as parent but not attached, so the root gets layout params for this
        // view and is then added once by addView.
        binding = CategoryViewSubcateogryListBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.category_view_subcateogry_list, this, false));
        addView(binding.getRoot());
    }
}
