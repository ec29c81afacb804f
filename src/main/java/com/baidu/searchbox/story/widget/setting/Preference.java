package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;
import preference.PreferenceAdapter;
import preference.OnPreferenceTreeClickListener;
import preference.PreferenceManager;
import app.runtime.NightModeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><strong>Note:</strong> It's very easy for {@link Preference} subclasses to
 * accidentally override some of {@link Preference}'s methods, for instance,
 * {@link #getView(View, ViewGroup)}. Before overriding any of those methods,
 * proceed with caution and look through the
 * {@link Preference} source to see how it is used internal to the framework.
 * Failure to properly override these methods for <em>simple</em> usages may end
 * up anywhere from losing your change in callback notifications to crashing.
 */
public class Preference implements Comparable<Preference> {
    public long id;

    public int order = DEFAULT_ORDER;

    public int titleColor; //标题颜色。可外部设置。

    public int backgroundResource; //背景图片
    public int iconResId;
    public Drawable icon;
    public Drawable subtitleDrawable;

    public boolean tipImg;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence summary;    
    public CharSequence tipText;    

    public Intent intent;

    public String type;

    public Bundle extras;

    public String key;

    public boolean persistent = false;

    public boolean enabled = true;

    public boolean visible = true;

    public boolean selectable = true;

    public boolean dependencyMet = true;

    /**
     * Used internally to indicate whether or not the view should be disabled
     * when its dependency is false.
     */
    public boolean shouldDisableView = true;

    /**
     * Set when the base implementation of the instance state save/restore was reached.
     */
    public boolean superStateCalled;

    public int layoutResource = R.layout.bdreader_setting_preference;

    public int widgetLayoutResource;

    /**
     * The preferences that depend on this one.
     */
    public List<Preference> dependents;

    public boolean customLayout = false;

    public String dependencyKey;

    public Object defaultValue;

    public Context context;

    public PreferenceManager preferenceManager;

    public OnPreferenceChangeListener onChangeListener;

    public OnPreferenceClickListener onClickListener;

    /**
     * Observes changes to this Preference and its descendants, if any.
     */
    public ChangeObserver changeObserver;

    public int bottomMargin;

    public View view;

    public int frameColor = 0;

    /**
     * The default value for {@link #order} for all {@link Preference}s not
     * explicitly set.
     */
    private static final int DEFAULT_ORDER = Integer.MAX_VALUE;

    /**
     * Interface definition for a callback to be invoked when the value of this
     * {@link Preference} has been changed by the user and is about to be set
     * and/or persisted. This gives the client a chance to prevent setting
     * and/or persisting the value.
     */
    public interface OnPreferenceChangeListener {
        /**
         * Called when a Preference has been changed by the user. This is
         * called before the state of the Preference is about to be updated and
         * before the state is persisted.
         *
         * @param preference The changed Preference.
         * @param newValue   The new value of the Preference.
         * @return True to update the state of the Preference with the new value.
         */
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    /**
     * Interface definition for a callback to be invoked when a {@link Preference}
     * is clicked.
     */
    public interface OnPreferenceClickListener {
        /**
         * Called when a Preference has been clicked.
         *
         * @param preference The Preference that was clicked.
         * @return True if the click was handled.
         */
        boolean onPreferenceClick(Preference preference);
    }

    /**
     * Marks the object that is notified when a {@link Preference} changes;
     * it is expected to be a {@link PreferenceAdapter}.
     */
    public interface ChangeObserver {
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource.
     *
     * @param context   The Context this is associated with.
     * @param attrs     The attributes of the XML tag that is inflating the
     *                  Preference.
     * @param defStyle  The default style to apply to this Preference.
     */
    public Preference(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Preference, defStyle, 0);

        for(int i = a.getIndexCount() - 1; i >= 0; i--){
            int index = a.getIndex(i);
            if (index == R.styleable.Preference_pref_icon) {
                iconResId = a.getResourceId(index, 0);
            } else if (index == R.styleable.Preference_key) {
                key = a.getString(index);
            } else if (index == R.styleable.Preference_title) {
            	a.getResourceId(index, 0);
                title = a.getString(index);
            } else if (index == R.styleable.Preference_pref_subtitle) {
            	a.getResourceId(index, 0);
                subtitle = a.getString(index);
            } else if (index == R.styleable.Preference_summary) {
                summary = a.getString(index);
            } else if (index == R.styleable.Preference_tipText) {
                tipText = a.getString(index);
            } else if (index == R.styleable.Preference_tipImg) {
                tipImg = a.getBoolean(index, false);
            } else if (index == R.styleable.Preference_order) {
                order = a.getInt(index, order);
            } else if (index == R.styleable.Preference_pref_layout) {
                layoutResource = a.getResourceId(index, layoutResource);
            } else if (index == R.styleable.Preference_widgetLayout) {
                widgetLayoutResource = a.getResourceId(index, widgetLayoutResource);
            } else if (index == R.styleable.Preference_enabled) {
                enabled = a.getBoolean(index, true);
            } else if (index == R.styleable.Preference_selectable) {
                selectable = a.getBoolean(index, true);
            } else if (index == R.styleable.Preference_persistent) {
                persistent = a.getBoolean(index, persistent);
            } else if (index == R.styleable.Preference_dependency) {
                dependencyKey = a.getString(index);
            } else if (index == R.styleable.Preference_novel_defaultValue) {
                defaultValue = onGetDefaultValue(a, index);
            } else if (index == R.styleable.Preference_shouldDisableView) {
                shouldDisableView = a.getBoolean(index, shouldDisableView);
            }
        }

        a.recycle();

        // Hacky way for custom layout support
        if (!getClass().getName().startsWith("com.baidu.android.ext.widget.preference")) {
            customLayout = true;
        }
    }

    /**
     * Perform inflation from XML with the default preference style.
     *
     * @param context The Context this is associated with.
     * @param attrs   The attributes of the XML tag that is inflating the
     *                Preference.
     */
    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    /**
     * Constructor without attributes.
     *
     * @param context The Context this is associated with.
     */
    public Preference(Context context) {
        this(context, null);
    }

    /**
     * @return The {@link Context} for this Preference.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the {@link SharedPreferences} where this Preference can read and
     * write its data.
     *
     * @return The {@link SharedPreferences} where this Preference reads and
     * writes to.
     */
    public SharedPreferences getSharedPreferences() {
        if (preferenceManager == null) {
            return null;
        }
        return preferenceManager.getSharedPreferences();
    }

    /**
     * Compares Preference objects based on order (if set), otherwise alphabetically on
     * the titles.
     *
     * @param another The Preference to compare to this one.
     */
    @Override
    public int compareTo(Preference another) {
        if (order != DEFAULT_ORDER || another.order != DEFAULT_ORDER) {
            // Do order comparison
            return order - another.order;
        } else if (title == null) {
            // Both orders are unset here; a null title sorts after any titled preference, and two
            // null titles compare as greater each way.
            return 1;
        } else if (another.title == null) {
            return -1;
        } else {
            // Case-insensitive comparison of the titles, character by character
            int length = title.length();
            int anotherLength = another.title.length();
            int minLength = length < anotherLength ? length : anotherLength;
            for (int i = 0; i < minLength; i++) {
                // A difference in the first differing lowercased character decides, so "Apple"
                // sorts before "banana" (a=97 against b=98 gives -1).
                int diff = Character.toLowerCase(title.charAt(i))
                        - Character.toLowerCase(another.title.charAt(i));
                if (diff != 0) {
                    return diff;
                }
            }
            // With one title a prefix of the other, the shorter sorts first: "Font" against "Font
            // size" gives 4 - 9 = -5.
            return length - anotherLength;
        }
    }

    public final void setChangeObserver(ChangeObserver changeObserver) {
        this.changeObserver = changeObserver;
    }

    /**
     * Should be called when the data of this {@link Preference} has changed.
     * Notifies the adapter that shows this Preference.
     */
    public void notifyChanged() {
        if (changeObserver != null) {
            ((PreferenceAdapter) changeObserver).notifyDataSetChanged();
        }
    }

    /**
     * Posts the adapter refresh instead of running it now; removing the pending runnable first
     * merges several calls before the next handler turn into one refresh.
     */
    public void postNotifyChanged() {
        if (changeObserver != null) {
            PreferenceAdapter adapter = (PreferenceAdapter) changeObserver;
            adapter.handler.removeCallbacks(adapter.notifyRunnable);
            adapter.handler.post(adapter.notifyRunnable);
        }
    }

    /**
     * Sets the visibility of the root view of a preference. Use this method to
     * hide specific preferences.
     *
     * @param visible If visible should be true.
     */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    /**
     * Returns the visibility of the root view of a preference.
     *
     * @return True if visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Called when the dependency changes.
     *
     * @param dependency The Preference that this Preference depends on.
     * @param disableDependent Set true to disable this Preference.
     */
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        // Only acts when the state flips: dependencyMet equals disableDependent exactly when the
        // stored state disagrees with the new one, which also stops repeated notifications.
        if (dependencyMet == disableDependent) {
            dependencyMet = !disableDependent;

            // Recursively notify all dependents of this change, from the bottom up
            notifyDependencyChange(isEffectivelyDisabled());

            notifyChanged();
        }
    }

    /**
     * Called by a preference to indicate that the state for this preference has changed.
     *
     * @param disableDependents Set true to disable this Preference's dependents.
     */
    public void notifyDependencyChange(boolean disableDependents) {
        // Sends each dependent the given state; does nothing when nobody has registered as a
        // dependent.
        final List<Preference> dependents = this.dependents;
        if (dependents == null) {
            return;
        }

        final int dependentsCount = dependents.size();
        for (int i = 0; i < dependentsCount; i++) {
            dependents.get(i).onDependencyChanged(this, disableDependents);
        }
    }

    /**
     * Registers the dependency of this {@link Preference} on another.
     */
    public void registerDependency() {
        // No dependency key means no dependency; an empty key is treated like null.
        if (TextUtils.isEmpty(dependencyKey)) {
            return;
        }

        Preference dependencyPref = findPreference(dependencyKey);
        if (dependencyPref != null) {
            if (dependencyPref.dependents == null) {
                dependencyPref.dependents = new ArrayList<>();
            }
            // Adding is not checked for duplicates, so registering twice would notify this
            // preference twice per change.
            dependencyPref.dependents.add(this);

            // Syncs the initial state at once, so a dependent of an already disabled preference
            // starts disabled.
            onDependencyChanged(dependencyPref, dependencyPref.isEffectivelyDisabled());
        } else {
            // A dependency key that names no preference in the root group is a configuration error
            // and fails fast.
            throw new IllegalStateException("Dependency \"" + dependencyKey
                    + "\" not found for preference \"" + key + "\" (title: \"" + title + "\"");
        }
    }

    /**
     * Unregisters the dependency of this {@link Preference} on another.
     */
    public void unregisterDependency() {
        // Removes this preference only if the key still resolves; if the dependency is gone from
        // the tree, nothing is removed.
        if (dependencyKey != null) {
            final Preference oldDependency = findPreference(dependencyKey);
            if (oldDependency != null) {
                if (oldDependency.dependents != null) {
                    oldDependency.dependents.remove(this);
                }
            }
        }
    }

    /**
     * Finds a {@link Preference} based on its key in the root group of the hierarchy.
     *
     * @param key The key of the {@link Preference} to retrieve.
     * @return The {@link Preference} with the key, or null.
     */
    public Preference findPreference(String key) {
        // Looks up from the manager's root group, so this returns null until the preference is
        // attached to a manager with a root.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (preferenceManager == null) {
            return null;
        }
        PreferenceGroup root = preferenceManager.preferenceRoot;
        Preference preference = null;
        if (root != null) {
            preference = root.findPreference((CharSequence) key);
        }
        return preference;
    }

    /**
     * Returns true if this Preference is currently not enabled, either by
     * itself or because its dependency is not met.
     *
     * @return True if this Preference is effectively disabled.
     */
    public boolean isEffectivelyDisabled() {
        return !isEnabledNow();
    }

    /**
     * Sets whether this Preference is selectable.
     *
     * @param selectable Set true to make this Preference selectable.
     */
    public void setSelectable(boolean selectable) {
        if (this.selectable != selectable) {
            this.selectable = selectable;
            notifyChanged();
        }
    }

    /**
     * @return Whether this Preference is selectable.
     */
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Returns whether the Preference is allowed to persist.
     *
     * @return True if the Preference is allowed to persist.
     */
    public boolean isPersistent() {
        return persistent;
    }

    /**
     * Checks whether the Preference should persist.
     *
     * @return True if the Preference is attached to a manager, is persistent and has a key.
     */
    public boolean shouldPersist() {
        // Persisting needs all three: an attached manager, the persistent flag and a non-empty
        // key.
        return preferenceManager != null && isPersistent() && hasKey();
    }

    /**
     * Returns whether the Preference is enabled.
     * @see #setEnabled(boolean)
     *
     * @return True if the Preference is enabled.
     */
    public boolean isEnabledNow() {
        // A preference counts as enabled only when its own flag is set and its dependency is met.
        return enabled && dependencyMet;
    }

    /**
     * Sets whether this Preference is enabled. If disabled, it will
     * not handle clicks.
     *
     * @param enabled Set true to enable it.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

            // Enabled state can change dependent preferences' states, so notify
            notifyDependencyChange(isEffectivelyDisabled());

            notifyChanged();
        }
    }

    /**
     * Checks whether this Preference has a valid key.
     *
     * @return True if the key exists and is not a blank string, false otherwise.
     */
    public boolean hasKey() {
        return !TextUtils.isEmpty(key);
    }

    /**
     * Checks whether this Preference uses a custom layout.
     * @return True if this Preference uses a custom layout.
     */
    public boolean isCustomLayout() {
        return customLayout;
    }

    public StringBuilder getCombinedText() {
        // Joins title and summary with single spaces and trims the trailing one: "Font" and
        // "Large" give "Font Large"; both empty give "".
        StringBuilder view = new StringBuilder();
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            view.append(title).append(' ');
        }
        CharSequence summary = getSummary();
        if (!TextUtils.isEmpty(summary)) {
            view.append(summary).append(' ');
        }
        // Drops the trailing separator left by the last appended part.
        if (view.length() > 0) {
            view.setLength(view.length() - 1);
        }
        return view;
    }

    /**
     * Binds the created View to the data for this Preference.
     * <p>
     * This is a good place to grab references to custom Views in the layout and
     * set properties on them.
     * <p>
     * Make sure to call through to the superclass's implementation.
     *
     * @param view The View that shows this Preference.
     */
    public void bindView(View view) {
        this.view = view;
        // Forces a night or day title color on every bind, replacing any color set before.
        setTitleColor(NightModeUtils.isActive() ? R.color.novel_ad_info_night_color : R.color.GC1);

        LinearLayout frame = (LinearLayout) view.findViewById(R.id.frame);
        if (null != frame) {
            // Any non-zero frame color gives the same fixed background; the value itself is not
            // used as the color.
            if (frameColor != 0) {
                frame.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
            }

            // Assumes the frame's parent is a LinearLayout; other layout params would throw
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frame.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            frame.setLayoutParams(layoutParams);
        }

        // Sets the managed data
        final TextView titleView = (TextView) view.findViewById(R.id.title);
        if (titleView != null) {
            final CharSequence tempTitle = getTitle();
            if (!TextUtils.isEmpty(tempTitle)) {
                titleView.setText(tempTitle);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            //标题颜色，未设置时使用默认颜色。
            titleView.setTextColor(NovelUtils.getResourceColor(titleColor == 0 ? R.color.novel_preference_text_color_title : titleColor));

            //背景图片不为0则显示并添加到titleView
            if(backgroundResource != 0){
                titleView.setBackground(getContext().getResources().getDrawable(backgroundResource));
            }
        }

        final TextView subtitleView = (TextView) view.findViewById(R.id.subtitle);
        if (subtitleView != null) {
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(subtitleDrawable, null, null, null);

            final CharSequence tempSubtitle = getSubtitle();
            subtitleView.setText(tempSubtitle);
            // The subtitle view stays visible when it has only a drawable and no text.
            if (TextUtils.isEmpty(tempSubtitle) && subtitleDrawable == null) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }

        final TextView summaryView = (TextView) view.findViewById(R.id.summary);
        if (summaryView != null) {
            final CharSequence tempSummary = getSummary();
            if (!TextUtils.isEmpty(tempSummary)) {
                summaryView.setText(tempSummary);
                summaryView.setVisibility(View.VISIBLE);
                // Rows with a summary get the taller minimum height, rows without one the shorter.
                if (frame != null) {
                    frame.setMinimumHeight(getContext().getResources()
                            .getDimensionPixelSize(R.dimen.bdreader_dimens_60dp));
                }
            } else {
                summaryView.setVisibility(View.GONE);
                if (frame != null) {
                    frame.setMinimumHeight(getContext().getResources()
                            .getDimensionPixelSize(R.dimen.bdreader_dimens_41_73dp));
                }
            }
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (imageView != null) {
            if (iconResId != 0 || icon != null) {
                // The icon is loaded once from the resource id and cached in the field, so later
                // changes to iconResId do not take effect after the first bind.
                if (icon == null) {
                    icon = getContext().getResources().getDrawable(iconResId);
                }
                if (icon != null) {
                    imageView.setImageDrawable(icon);
                }
            }
            imageView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }

        final ImageView moreView = (ImageView) view.findViewById(R.id.more_indicator);
        if (moreView != null) {
            // The more-indicator shows whether a click would launch an intent.
            moreView.setVisibility(intent != null ? View.VISIBLE : View.GONE);
        }

        boolean showTip = false;
        final TextView tipTextView = (TextView) view.findViewById(R.id.tip_text);
        if (tipTextView != null) {
            final CharSequence tempTipText = getTipText();
            if (!TextUtils.isEmpty(tempTipText)) {
                tipTextView.setText(tempTipText);
                tipTextView.setVisibility(View.VISIBLE);
                showTip = true;
            } else {
                tipTextView.setVisibility(View.GONE);
            }
        }

        // The tip image is only shown when there is no tip text
        final ImageView tipImageView = (ImageView) view.findViewById(R.id.tip_img);
        if(tipImageView != null){
            if(showTip || !tipImg){
                tipImageView.setVisibility(View.GONE);
            }else{
                tipImageView.setVisibility(View.VISIBLE);
            }
        }

        // Views are enabled or disabled from the combined state only when shouldDisableView is
        // set; otherwise the view keeps its own state.
        if (shouldDisableView) {
            setEnabledRecursive(this.view, isEnabledNow());
        }

        this.view.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the enabled state to the view and all of its descendants.
     */
    public final void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    public void onPrepareClick(){}

    /**
     * Sets an {@link Intent} which will be asked to be started when this Preference
     * is clicked. If a click listener is also set with
     * {@link #setOnClickListener(Object)} and the
     * listener handles the click, the intent will not be fired.
     *
     * @param intent The intent associated with this Preference.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Returns the intent to be used when the Preference is clicked.
     *
     * @return The intent.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Called when this Preference is attached to set its initial value, either
     * from the persisted value or from the given default value.
     *
     * @param restorePersistedValue True if a persisted value exists.
     * @param defaultValue          The default value, when nothing is persisted.
     */
    public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // By default, we don't care
    }

    /**
     * Reads the default value attribute. Subclasses return their own value; the default is null.
     */
    public Object onGetDefaultValue(TypedArray a, int index) {
        return null;
    }

    /**
     * @return The key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Base define a view layout.
     *
     * @param layoutResId The layout resource id.
     */
    public void setLayoutResource(int layoutResId) {
        // Any change away from the current layout marks this preference as custom.
        if (layoutResId != layoutResource) {
            // Layout changed
            customLayout = true;
        }
        layoutResource = layoutResId;
    }

    /**
     * Gets the layout resource that will be shown for this Preference.
     *
     * @return The layout resource.
     */
    public int getLayoutResource() {
        return layoutResource;
    }

    /**
     * Defines a widget view layout.
     *
     * @param widgetLayoutResId The layout resource id.
     */
    public void setWidgetLayoutResource(int widgetLayoutResId) {
        if (widgetLayoutResId != widgetLayoutResource) {
            customLayout = true;
        }
        widgetLayoutResource = widgetLayoutResId;
    }

    /**
     * Gets the layout resource that will be shown as the widget
     * layout in the list.
     *
     * @return The layout resource.
     */
    public int getWidgetLayoutResource() {
        return widgetLayoutResource;
    }

    /**
     * Gets the View that shows this Preference.
     *
     * @param convertView The old View to reuse, if possible. If null, a new View is created.
     * @param parent      The parent that this View will eventually be attached to
     * @return The View that displays this Preference.
     */
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(parent);
        }
        bindView(convertView);
        return convertView;
    }

    /**
     * Creates a View that shows this Preference.
     * @param parent The parent that this View will eventually be attached to
     * @return The View for this Preference.
     */
    public View createView(ViewGroup parent) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to parent, so the list can add the row itself while the
        // parent's layout params still apply.
        final View layout = layoutInflater.inflate(layoutResource, parent, false);

        final ViewGroup widgetFrame = (ViewGroup) layout.findViewById(R.id.widget_frame);
        if (widgetFrame != null) {
            // A zero widget layout hides the widget frame, so the layout takes no space for it.
            if (widgetLayoutResource != 0) {
                layoutInflater.inflate(widgetLayoutResource, widgetFrame);
            } else {
                widgetFrame.setVisibility(View.GONE);
            }
        }

        return layout;
    }

    /**
     * Returns the ordering of this Preference.
     * 
     * @return The ordering of this Preference.
     */
    public int getOrder() {
        return order;
    }

    /**
     * Sets the ordering of this Preference.
     *
     * @param order The ordering of this preference. A lower value will be shown first.
     */
    public void setOrder(int order) {
        if (order != this.order) {
            this.order = order;
            
            // Reorder the list
            postNotifyChanged();
        }
    }

    public void setFrameColor(int color) {
        this.frameColor = color;
    }

    /**
     * Gets the subtitle for this Preference.
     *
     * @return The subtitle.
     */
    public CharSequence getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the subtitle for this Preference and notifies the change if it differs.
     *
     * @param subtitle The subtitle.
     */
    public void setSubtitle(CharSequence subtitle) {
        // Notifies only on a real change: null to text, text to null, or text to different text.
        if (subtitle == null && this.subtitle != null || subtitle != null && !subtitle.equals(this.subtitle)) {
            this.subtitle = subtitle;
            notifyChanged();
        }
    }

    /**
     * Gets the text of the summary for this Preference.
     *
     * @return The summary text.
     */
    public CharSequence getSummary() {
        return summary;
    }

    /**
     * Gets the tip text for this Preference.
     *
     * @return The tip text.
     */
    public CharSequence getTipText() {
        return tipText;
    }

    /**
     * Gets the title for this Preference.
     *
     * @return The title.
     */
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Returns the extras Bundle object associated with this preference,
     * which can be used for storing arbitrary data.
     *
     * @return The extras object.
     */
    public Bundle getExtras() {
        // Created lazily, so the result is never null.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    /**
     * A null argument clears the listener; an object of any other type is ignored and the current
     * listener is kept.
     */
    public void setOnClickListener(Object obj) {
        OnPreferenceClickListener onPreClickListener = null;
        if (obj != null) {
            if ((obj instanceof OnPreferenceClickListener)) {
                onPreClickListener = (OnPreferenceClickListener) obj;
            } else {
                return;
            }
        }

        onClickListener = onPreClickListener;
    }

    public void onClick(PreferenceScreen preferenceScreen) {
        // Disabled preferences, including ones disabled through a dependency, ignore clicks.
        if (!isEnabledNow()) {
            return;
        }
        // Runs before the listeners, so it runs even when a listener then handles the click.
        onPrepareClick();

        // Click handling order: own listener, then the manager's tree listener, then the intent;
        // the first that handles the click stops the rest.
        if (onClickListener != null
                && onClickListener.onPreferenceClick(this)) {
            return;
        }

        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            OnPreferenceTreeClickListener listener = preferenceManager
                    .onPreferenceTreeClickListener;
            if (preferenceScreen != null && listener != null
                    && listener.onPreferenceTreeClick(preferenceScreen, this)) {
                return;
            }
        }

        if (intent != null) {
            Context context = getContext();
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * A null argument clears the listener; an object of any other type is ignored and the current
     * listener is kept.
     */
    public void setOnChangeListener(Object obj) {
        OnPreferenceChangeListener onPreferenceChangeListener = null;
        if (obj != null) {
            if ((obj instanceof OnPreferenceChangeListener)) {
                onPreferenceChangeListener = (OnPreferenceChangeListener) obj;
            } else {
                return;
            }
        }

        onChangeListener = onPreferenceChangeListener;
    }

    /**
     * Get type of Preference.
     *
     * @return The type of Preference instance.
     */
    public String getType() {
        return type;
    }

    @SuppressLint("NewApi")
    public final void commitEditor(SharedPreferences.Editor editor) {
        // During a manager transaction nothing is written here. A manager is required; without one
        // this throws NullPointerException.
        if (!preferenceManager.inTransaction) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                try {
                    // apply() writes asynchronously; commit() is the blocking fallback.
                    editor.apply();
                    return;
                } catch (AbstractMethodError unused) {
                    // The editor implementation has no apply method, fall back to commit
                }
            }

            editor.commit();
        }
    }

    public void onRestoreState(Bundle state) {
        restoreHierarchyState(state);
    }

    public void onSaveState(Bundle state) {
        saveHierarchyState(state);
    }

    public void restoreHierarchyState(Bundle container) {
        if (hasKey()) {
            Parcelable state = container.getParcelable(key);
            if (state != null) {
                // Reset before the callback so it can be checked that the base method was reached.
                superStateCalled = false;
                onRestoreInstanceState(state);
                if (!superStateCalled) {
                    throw new IllegalStateException("Derived class did not call super.onRestoreInstanceState()");
                }
            }
        }
    }

    public void onRestoreInstanceState(Parcelable state) {
        superStateCalled = true;
        // The base class accepts only the empty state; a subclass must consume its own state and
        // pass the rest up.
        if (state != AbsSavedState.EMPTY_STATE && state != null) {
            throw new IllegalArgumentException("Wrong state class -- expecting Preference State");
        }
    }

    public void saveHierarchyState(Bundle container) {
        if (hasKey()) {
            // Reset before the callback, then checked, so every override must call the base
            // method.
            superStateCalled = false;
            Parcelable state = onSaveInstanceState();
            if (!superStateCalled) {
                throw new IllegalStateException("Derived class did not call super.onSaveInstanceState()");
            }
            if (state != null) {
                // Shouldn't store null
                container.putParcelable(key, state);
            }
        }
    }

    public Parcelable onSaveInstanceState() {
        superStateCalled = true;
        return AbsSavedState.EMPTY_STATE;
    }

    /**
     * Called when a key event is dispatched to this Preference view.
     *
     * @param v       The View that the event is from.
     * @param keyCode The code for the physical key that was pressed
     * @param event   The KeyEvent object containing full information about
     *                the event.
     * @return True if this event was consumed.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * A {@link AbsSavedState} to save the current instance state.
     */
    public static class SavedState extends AbsSavedState {
        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Get the {@link PreferenceManager} that manages this Preference object's tree.
     *
     * @return The {@link PreferenceManager}.
     */
    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    /**
     * Called when this Preference has been attached to a preference hierarchy.
     * Make sure to call the super implementation.
     *
     * @param preferenceManager The PreferenceManager of the hierarchy.
     */
    public void onAttached(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;

        // Takes a new id from the manager on each attach.
        id = preferenceManager.getNextId();

        // A stored value wins over the XML default; the default is passed only when nothing is
        // stored for the key.
        if (shouldPersist() && getSharedPreferences().contains(key)) {
            onSetInitialValue(true, null);
        } else if (defaultValue != null) {
            onSetInitialValue(false, defaultValue);
        }
    }

    public boolean callChangeListener(Object newValue) {
        // With no listener every change is accepted.
        return onChangeListener == null ? true : onChangeListener.onPreferenceChange(this, newValue);
    }

    public boolean persistBoolean(boolean value) {
        if (shouldPersist()) {
            // Shouldn't store data unless different from current
            if (value == getPersistedBoolean(!value)) {
                return true;
            }

            SharedPreferences.Editor editor = preferenceManager.getEditor();
            editor.putBoolean(key, value);
            commitEditor(editor);
            return true;
        }
        // Returns false when the preference cannot persist; true also when the value was already
        // stored.
        return false;
    }

    public boolean getPersistedBoolean(boolean defaultReturnValue) {
        if (!shouldPersist()) {
            return defaultReturnValue;
        }

        return preferenceManager.getSharedPreferences().getBoolean(key, defaultReturnValue);
    }

    public boolean persistString(String value) {
        if (shouldPersist()) {
            // Shouldn't store data unless different from current
            if (TextUtils.equals(value, getPersistedString(null))) {
                return true;
            }

            SharedPreferences.Editor editor = preferenceManager.getEditor();
            editor.putString(key, value);
            commitEditor(editor);
            return true;
        }
        return false;
    }

    public String getPersistedString(String defaultReturnValue) {
        if (!shouldPersist()) {
            return defaultReturnValue;
        }

        return preferenceManager.getSharedPreferences().getString(key, defaultReturnValue);
    }

    public long getId() {
        return id;
    }

    public void setBottomMargin(int margin) {
        if (bottomMargin != margin) {
            bottomMargin = margin;
            notifyChanged();
        }
    }

    public void setBottomMarginRes(int id) {
        // The dimension is rounded down to whole pixels.
        final int margin = context.getResources().getDimensionPixelOffset(id);
        setBottomMargin(margin);
    }

    /**
     * Sets the color resource used for the title.
     */
    public void setTitleColor(int attrId){
        // Stores a color resource id; zero means the default title color is used at bind time.
        if(titleColor == attrId){
            return;
        }
        titleColor = attrId;
    }

    @Override
    public String toString() {
        return getCombinedText().toString();
    }
}
