/*
 * A single-choice row of up to four text items. The outer vertical layout holds one horizontal
 * container, and addItem appends a TextView for each ChoiceItem with text colors and a background
 * that depend on the selected state. Selection is shown only through each child's selected flag:
 * setSelectedItem selects one child and clears the others through updateSelectedState. It then
 * calls onItemSelected on the chosen item's listener and clear() on the other items' listeners.
 * onMeasure spaces the children so the first sits at the left edge, the last at the right edge,
 * with equal gaps between them.
 */
package com.baidu.searchbox.novel.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import dialog.ChoiceItem;

import java.util.ArrayList;

import novel.ui.NovelUtils;

import novel.settings.ChoiceClickListener;

public class NovelSingleChoiceView extends LinearLayout {
    /**
     * Created in createChoiceView and used only when init adds the container; addItem builds its
     * own local params for each item.
     */
    public LinearLayout.LayoutParams layoutParams;
    public LinearLayout followingChoiceView;
    public ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
    public ChoiceItem selectedItem;
    /**
     * Pixel width shared by every item. Each addItem call overwrites it from its dimension
     * resource, so getItemSpace uses the latest value for all children.
     */
    public int itemWidth;
    public int itemHeight;
    public Resources resources;

    public NovelSingleChoiceView(Context context) {
        super(context);
        init();
    }

    public NovelSingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NovelSingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static ChoiceItem setSelectedChoiceItem(NovelSingleChoiceView view, ChoiceItem item) {
        view.selectedItem = item;
        return item;
    }

    public static ArrayList getItems(NovelSingleChoiceView view) {
        return view.items;
    }

    /**
     * Only clears the other children; it does not mark the child at index as selected.
     */
    public static void refreshSelectedState(NovelSingleChoiceView view, int index) {
        view.updateSelectedState(index);
    }

    public static LinearLayout getChoiceContainer(NovelSingleChoiceView view) {
        return view.followingChoiceView;
    }

    /**
     * createChoiceView must run before addView, because it creates both the container and
     * layoutParams, and both are null until then.
     */
    public final void init(){
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        resources = getResources();
        itemWidth = resources.getDimensionPixelSize(R.dimen.novel_dimens_80dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.novel_dimens_31_3dp);
        createChoiceView();
        addView(followingChoiceView ,layoutParams);
    }

    private int getItemSpace() {
        // The gap between neighbours is the leftover width divided over itemCnt - 1 gaps. With a
        // measured width of 720, itemWidth 160 and four items, (720 - 640) / 3 = 26 pixels.
        // onMeasure calls this only for child index 1 or above, so at least two children exist and
        // the divisor is never zero.
        int itemCnt = followingChoiceView.getChildCount();
        int itemTotalWidth = itemWidth * itemCnt;
        return  (getMeasuredWidth() - itemTotalWidth) / (itemCnt - 1);
    }

    private int getItemSpaceTwo() {
        return  (getWidth() - (itemWidth * 2)) / 2;
    }

    @SuppressLint("PrivateResource")
    public final void createChoiceView() {
        // The null check means repeated calls keep the existing container and its children.
        if (null == followingChoiceView) {
            followingChoiceView = new LinearLayout(getContext());
            followingChoiceView.setOrientation(LinearLayout.HORIZONTAL);
            followingChoiceView.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
            setFocusable(true);
            setFocusableInTouchMode(true);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            followingChoiceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * itemWidth is a dimension resource id, not pixels. Once four children exist, further calls
     * are ignored, and a null item adds nothing.
     */
    public void addItem(ChoiceItem item,int itemWidth){
        if (followingChoiceView.getChildCount() >= 4)
            return;

        this.itemWidth = resources.getDimensionPixelSize(itemWidth);
        if(item != null){
            TextView noteItems = new TextView(getContext());
            noteItems.setText(item.label);
            noteItems.setGravity(Gravity.CENTER);
            // ColorStateList takes the first state set that matches, so the selected entry has to
            // come before the empty set, which matches every state. Selected items use NC67 and
            // all others use GC1.
            int textColors[] = { NovelUtils.getResourceColor(R.color.NC67),NovelUtils.getResourceColor(R.color.GC1) };
            int states[][] = { { android.R.attr.state_selected }, { } };
            noteItems.setTextColor(new ColorStateList(states, textColors));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth,itemHeight);
            followingChoiceView.addView(noteItems,layoutParams);
            items.add(item);

            GradientDrawable selectedDrawb = null;
            GradientDrawable normalDrawb = null;
            StateListDrawable stateListDrawable = null;
            selectedDrawb = (GradientDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_reader_set_preference_single_item_s);
            selectedDrawb.setColor(NovelUtils.getResourceColor(R.color.GC54));
            normalDrawb = (GradientDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_reader_set_preference_single_item_n);
            // mutate() gives this item its own drawable state, so the states added below do not
            // leak into other drawables loaded from the same resource. The selected state is added
            // before the catch-all empty state for the same first-match reason.
            stateListDrawable = (StateListDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_reader_set_preference_single_item_selector_bg).mutate();
            stateListDrawable.addState(new int[]{android.R.attr.state_selected},selectedDrawb);
            stateListDrawable.addState(new int[]{},normalDrawb);

            // The background and the initial selection go to the child at item.index. item.index
            // must therefore equal the position this item takes in the row: 0 for the first one
            // added, and so on.
            followingChoiceView.getChildAt(item.index).setBackgroundDrawable(stateListDrawable);
            if(item.selected){
                followingChoiceView.getChildAt(item.index).setSelected(true);
            }
            noteItems.setOnClickListener(new ChoiceClickListener(this, item));
        }
    }

    /**
     * A negative index does nothing. Listeners run only when the selected item has one: that
     * listener gets onItemSelected(index), then every other item that has a listener gets clear().
     */
    public void setSelectedItem(int index){
        if(index >= 0){
            followingChoiceView.getChildAt(index).setSelected(true);
            updateSelectedState(index);
            if(findItem(index) != null){
                selectedItem = findItem(index);
                if(selectedItem.listener != null){
                    selectedItem.listener.onItemSelected(index);
                    for(int i = 0 ;i < this.items.size() ;i++){
                        if(items.get(i).index != index){
                            if(items.get(i).listener != null){
                                items.get(i).listener.clear();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search on ChoiceItem.index, not on list position. Returns the first match, or null
     * when no item has that index.
     */
    public final ChoiceItem findItem(int index){
        for(int i = 0;i < items.size();i++){
            if(items.get(i).index == index)
                return items.get(i);
        }
        return null;
    }

    public final void updateSelectedState(int selectedIndex){
        if(selectedIndex >= 0){
            for(int i = 0;i < followingChoiceView.getChildCount();i++){
                if(i != selectedIndex){
                    followingChoiceView.getChildAt(i).setSelected(false);
                }
            }
            invalidate();
        }
    }

    public LinearLayout getFollowingChoiceView(){
        return followingChoiceView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Margins are written into the children's LayoutParams. Child 0 gets no left margin, each
        // later child gets a left margin of getItemSpace(), and the last child also gets no right
        // margin. With a single child, only the first branch runs.
        for (int i = 0 ;i < followingChoiceView.getChildCount(); i++){
            if(i == 0) {
                ((LinearLayout.LayoutParams) followingChoiceView.getChildAt(i).getLayoutParams()).leftMargin = 0;
            }
            else if(i == (followingChoiceView.getChildCount() - 1)){
                ((LinearLayout.LayoutParams) followingChoiceView.getChildAt(i).getLayoutParams()).leftMargin = getItemSpace();
                ((LinearLayout.LayoutParams) followingChoiceView.getChildAt(i).getLayoutParams()).rightMargin = 0;
            }
            else
                ((LinearLayout.LayoutParams)followingChoiceView.getChildAt(i).getLayoutParams()).leftMargin = getItemSpace();
        }
    }
}
