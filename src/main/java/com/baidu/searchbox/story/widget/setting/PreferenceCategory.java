package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.example.novelaarmerge.R;

/**
 * A {@link PreferenceGroup} that shows a category header. The attributes
 * <var>withHeader</var> and <var>headerHeight</var> control the header's height.
 */
public class PreferenceCategory extends PreferenceGroup {
    /**
     * Default constructor of PreferenceCategory.
     * @param context references to application's current context
     */
    public PreferenceCategory(Context context) {
        this(context, null);
    }

    /**
     * Constructs PreferenceCategory instance with the inflation attributes.
     *
     * @param context The Context this is associated with
     * @param attrs The set of attributes
     */
    public PreferenceCategory(Context context, AttributeSet attrs) {
        // withHeader is passed here as the default style attribute.
        this(context, attrs, R.attr.withHeader);
    }

    @Override
    public boolean onAddPreference(Preference preference) {
        // Categories cannot nest.
        if (preference instanceof PreferenceCategory) {
            throw new IllegalArgumentException("Cannot add a PreferenceCategory directly "
                    + "to a PreferenceCategory");
        }

        // A disabled category disables the preferences added to it
        if (!(enabled && dependencyMet)) {
            preference.setEnabled(false);
        }

        return true;
    }

    /**
     * Constructs PreferenceCategory instance with the inflation attributes
     * and default style.
     *
     * @param context references to application's current context
     * @param attrs The set of attributes of the XML tag that is inflating the
     *            preference.
     * @param defStyle The default style to apply to this preference.
     */
    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Setting a new layout marks this category as a custom layout.
        setLayoutResource(R.layout.bdreader_setting_preference_category);

        // It isn't meant to be clickable.
        setSelectable(false);

        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceCategory, defStyle, 0);
        showHeader = arr.getBoolean(R.styleable.PreferenceCategory_withHeader, showHeader);
        // -1 means no height was given, and bindView then falls back to the title-based height.
        headerHeight = arr.getDimension(R.styleable.PreferenceCategory_headerHeight,
                -1f);

        final int dimensionPixelSize = context.getResources()
                .getDimensionPixelSize(R.dimen.bdreader_dimens_6_97dp);
        // Rows with no title use this small fixed height instead of wrapping their content.
        emptyLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dimensionPixelSize);

        arr.recycle();
    }

    public boolean showHeader = true;

    public float headerHeight = -1f;

    public AbsListView.LayoutParams titleLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT);

    public AbsListView.LayoutParams emptyLayoutParams;

    @Override
    public void bindView(View view) {
        // A hidden header still takes a one-pixel row.
        if (!showHeader) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        } else {
            // An explicit headerHeight beats the title-based choice; it is cut to whole pixels.
            if (headerHeight != -1f) {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) headerHeight));
            } else {
                final AbsListView.LayoutParams layoutParams;

                if (TextUtils.isEmpty(getTitle())) {
                    layoutParams = emptyLayoutParams;
                } else {
                    layoutParams = titleLayoutParams;
                }
                view.setLayoutParams(layoutParams);
            }
        }

        super.bindView(view);
    }

    @Override
    public boolean isEnabledNow() {
        return false;
    }

    /**
     * A category is not selectable.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
