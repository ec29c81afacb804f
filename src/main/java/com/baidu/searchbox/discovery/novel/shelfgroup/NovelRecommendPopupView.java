/*
 * A guide popup that offers up to three recommended book groups, lets the user pick one and, on
 * confirm, starts a login flow for that group's books. initViews inflates the layout, pre-selects
 * the first item and registers this view as the click listener for the close control, confirm
 * button and three items. bindData stores the groups and fills items according to the list type.
 * onClick moves selectedIndex through setSelectedStatus and, on confirm, reads dataList at that
 * index, logs a click and closes the hosting guide activity, so bindData has to run before
 * confirm.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import account.NovelUtils;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.novel.shelf.ShelfHolder;



import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class NovelRecommendPopupView extends FrameLayout implements View.OnClickListener {
    public NovelRecommendItemView firstItem;
    public NovelRecommendItemView secondItem;
    public NovelRecommendItemView thirdItem;
    public RelativeLayout rootContainer;
    public Context context;
    public TextView titleView;
    public TextView descView;
    public TextView recommendButton;
    /**
     * First, second and third item in fixed order, so a list index equals selectedIndex and the
     * index into dataList.
     */
    public List<NovelRecommendItemView> itemViews;
    public List<BookGroupInfo> dataList;
    /**
     * 1 or 2 in the shown code; picks the description, which items get data and the logged event
     * type.
     */
    public int listType;
    /**
     * -1 until initViews finds the first item and selects it.
     */
    public int selectedIndex = -1;

    /**
     * Acts only when hosted by NovelFloatGuideActivity: finishes it and clears the shelf's syncing
     * flag.
     */
    public final void dismissGuide() {
        if (context != null && (context instanceof NovelFloatGuideActivity)) {
            ((NovelFloatGuideActivity) context).finish();
            ShelfHolder.shared.setSyncing(false);
        }
    }

    /**
     * A negative index is ignored; otherwise exactly the matching item is selected and every other
     * one deselected.
     */
    private void setSelectedStatus(int index) {
        if (index < 0) {
            return;
        }
        if (itemViews != null) {
            int count = itemViews.size();
            for (int i = 0; i < count; i++) {
                boolean selected = i == index;
                itemViews.get(i).setSelected(selected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_close) {
            dismissGuide();
        } else if (v.getId() == R.id.tv_recommend) {
            // selectedIndex is 0 unless another item was tapped.
            BookGroupInfo data = dataList.get(selectedIndex);
            if (data != null) {
                String groupName = data.name;
                String groupId = data.groupId;
                List<String> bookIdList = data.bookIds;
                if (bookIdList != null && bookIdList.size() > 0) {
                    Set<Long> longIds = new HashSet<>();
                    for (String bookIdString : bookIdList) {
                        // The set drops duplicate ids, so "1", "1", "2" yields two entries.
                        longIds.add(NovelUtils.parseLongOrDefault(bookIdString));
                    }
                    if (longIds.size() > 0) {
                        NovelUtils.startLoginForBooks(NovelAppHelper.getContext(),
                                groupName, groupId, longIds);
                    }
                }
                String type = null;
                // Any other list type logs with a null event type.
                if (listType == 1) {
                    type = "booklist_guide_popup";
                } else if (listType == 2) {
                    type = "booklist_select_popup";
                }
                novel.stats.NovelUtils.logEventWithComefrom("novel", "click", type,
                        "confirm", null, null, null);
                dismissGuide();
            }
        } else if (v.getId() == R.id.first_book_list) {
            selectedIndex = 0;
            setSelectedStatus(selectedIndex);
        } else if (v.getId() == R.id.second_book_list) {
            // The second and third items only become visible in bindData for type 2 with enough
            // groups, so hidden items cannot be chosen.
            if (secondItem.getVisibility() == VISIBLE) {
                selectedIndex = 1;
                setSelectedStatus(selectedIndex);
            }
        } else if (v.getId() == R.id.third_book_list) {
            if (thirdItem.getVisibility() == VISIBLE) {
                selectedIndex = 2;
                setSelectedStatus(selectedIndex);
            }
        }
    }

    public void bindData(int type, List<BookGroupInfo> bookGroups) {
        // Null or empty lists are ignored and leave earlier data in place.
        if (bookGroups != null && bookGroups.size() > 0) {
            this.listType = type;
            this.dataList = bookGroups;
            int textId = type == 1 ? R.string.novel_recommend_group_book_list_desc : R.string.novel_recommend_book_list_desc;
            CharSequence description = context.getResources().getText(textId);
            descView.setText(description);
            // Type 1 fills only the first item, so only index 0 can be chosen.
            if (type == 1) {
                firstItem.setData(bookGroups.get(0));
            } else if (type == 2) {
                firstItem.setData(bookGroups.get(0));
                if (bookGroups.size() > 1) {
                    secondItem.setVisibility(VISIBLE);
                    secondItem.setData(bookGroups.get(1));
                }
                if (bookGroups.size() > 2) {
                    thirdItem.setVisibility(VISIBLE);
                    thirdItem.setData(bookGroups.get(2));
                }
            }
        }
    }

    public NovelRecommendPopupView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.novel_shelf_recommend_booklist, this, true);
        rootContainer = findViewById(R.id.rl_root_container);
        titleView = findViewById(R.id.tv_recommend_dialog_title);
        descView = findViewById(R.id.tv_recommend_dialog_desc);
        recommendButton = findViewById(R.id.tv_recommend);
        LinearLayout closeView = findViewById(R.id.ll_close);
        firstItem = findViewById(R.id.first_book_list);
        secondItem = findViewById(R.id.second_book_list);
        thirdItem = findViewById(R.id.third_book_list);
        // Pre-selects the first item, so confirming without a tap uses the first group.
        if (firstItem != null) {
            firstItem.setSelected(true);
            selectedIndex = 0;
        }
        itemViews = new ArrayList<>();
        itemViews.add(firstItem);
        itemViews.add(secondItem);
        itemViews.add(thirdItem);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
        if (recommendButton != null) {
            recommendButton.setOnClickListener(this);
        }
        if (firstItem != null) {
            firstItem.setOnClickListener(this);
        }
        if (secondItem != null) {
            secondItem.setOnClickListener(this);
        }
        if (thirdItem != null) {
            thirdItem.setOnClickListener(this);
        }
        applyTheme();
    }

    /**
     * Applies fixed colours and backgrounds to the popup and then to each item card.
     */
    public final void applyTheme() {
        Resources resources = context.getResources();
        if (rootContainer != null) {
            rootContainer.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_popup_bg));
        }
        if (titleView != null) {
            titleView.setTextColor(resources.getColor(R.color.novel_color_000000));
        }
        if (descView != null) {
            descView.setTextColor(resources.getColor(R.color.novel_color_666666));
        }
        if (recommendButton != null) {
            recommendButton.setTextColor(resources.getColor(R.color.novel_color_ffffff));
            recommendButton.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_button_bg));
        }
        if (firstItem != null) {
            firstItem.applyTheme();
        }
        if (secondItem != null) {
            secondItem.applyTheme();
        }
        if (thirdItem != null) {
            thirdItem.applyTheme();
        }
    }
}
