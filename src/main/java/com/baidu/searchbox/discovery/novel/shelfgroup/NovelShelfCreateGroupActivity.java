/*
 * Runs a screen that creates a new bookshelf group or edits an existing one, depending on the
 * intent extras read in onCreate. onCreate reads the extras before initViews, because the title,
 * the save-button state and the prefilled fields all depend on them. Tapping a tag in the flow
 * layout calls bindGroupInfo: for a smart tag it fills the name, remembers the group and shows a
 * list of its books, and for any other tag it clears them. saveGroup creates the group with the
 * remembered group's book ids, or renames the existing one, and finishes on success. Taps outside
 * the two edit fields hide the keyboard, and onNightModeChanged recolours every view.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import host.AppHost;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holder.ActionBarHolder;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;
import com.baidu.searchbox.novel.common.ui.bdview.customs.ScrollView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.novel.browser2.NovelAppHelper;
import app.runtime.NightModeUtils;
import app.novel.shelf.CreateGroupFocusTask;
import app.novel.shelf.GroupNameValuePair;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.SyncState;
import novel.stats.NovelUtils;

import app.novel.core.framework.BaseNovelActivity;
import vendor.vendor.novel.shelf.group.model.BookGroupInfo;
import app.novel.ui.toast.ToastBuilder;

/**
 * 编辑分组
 */
public class NovelShelfCreateGroupActivity extends BaseNovelActivity implements View.OnClickListener {

    public ActionBarHolder mTitleBar;

    public TextView mRightText;

    public EditTextWrapper mNameEdit;

    public EditText mDescEdit;

    public View mNameEditLayout;

    /**
     * Defaults to true when the intent has no "is_create_group" extra; it picks the title text and
     * whether saveGroup creates or renames.
     */
    public boolean mIsCreate;

    public String mGroupId;

    public String mGroupName;

    public String mGroupDesc;

    public View mRootContainer;

    public TextView mNameText;

    public TextView mDescText;

    public ScrollView mScrollView;

    /**
     * Entry source from the intent, 0 when absent; any non-zero value hides the recommendation
     * area, and onResume maps it to a logging source.
     */
    public int mFrom;

    public Context mContext;

    /**
     * Kept as a field so onDestroy can detach the same watcher instance.
     */
    public TextWatcher mDescWatcher;

    public TextView mCurrCountText;

    public TextView mTotalCountText;

    public RelativeLayout mGroupInfoContainer;

    public TextView mGroupBookDescText;

    public TextView mGroupBookDescDetail;

    public LinearLayout mExpandArrow;

    /**
     * Recommended group picked last through a smart tag; its gids become the books of the new
     * group, and it is null after a non-smart tag or if no tag was tapped.
     */
    public BookGroupInfo currentGroup;

    public View mDivideLine;

    public View mLineOne;

    public View mLineTwo;

    public TextView mRecommendTipText;

    public LinearLayout mRecommendLayout;

    public NovelGroupFlowLayout mFlowLayout;

    /**
     * Full recommendation text from buildRecommendText, shown in the detail view when the expand
     * arrow is tapped.
     */
    public String mRecommendText;

    /**
     * 需要点击其它区域取消软键盘输入的view集合
     */
    public List<View> mEditViews;

    /**
     * Keeps the save button usable only while the name has at least one character; the length is
     * not trimmed here, so a name of only spaces still enables it, while saveGroup trims before
     * saving.
     */
    class GroupNameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mNameEdit.getText().length() > 0) {
                mRightText.setClickable(true);
                mRightText.setEnabled(true);
            } else {
                mRightText.setClickable(false);
                mRightText.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class GroupDescWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the trimmed length, so "  ab " shows 2.
            String descString = mDescEdit.getText().toString().trim();
            int currCount = descString.length();
            setCurrentCount(currCount);
        }
    }

    @SuppressLint("PrivateResource")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base activity is not ready, the screen closes before any field is set; onDestroy
        // checks the same condition before touching views.
        if (!isInitialized()) {
            finish();
            return;
        }
        setPendingTransition(R.anim.novel_styles_slide_in_from_bottom, R.anim.novel_styles_hold, R.anim.novel_styles_hold,
                R.anim.novel_styles_slide_out_to_bottom);
        mContext = this;
        Intent intent = getIntent();
        // A missing extra means create mode.
        mIsCreate = intent.getBooleanExtra("is_create_group", true);
        mGroupId = intent.getStringExtra("group_id");
        mGroupName = intent.getStringExtra("group_name");
        mGroupDesc = intent.getStringExtra("group_description");
        mFrom = intent.getIntExtra("from", 0);
        // Must run after the extras are read: initTitleBar chooses the title from mIsCreate, and
        // initViews checks mFrom and mGroupName.
        initViews();
        // For any non-zero source, the group info, the recommendation tip and the tag flow layout
        // are all hidden.
        if (mFrom != 0) {
            if (null != mGroupInfoContainer) {
                mGroupInfoContainer.setVisibility(View.GONE);
            }
            if (null != mRecommendLayout) {
                mRecommendLayout.setVisibility(View.GONE);
            }
            if (null != mFlowLayout) {
                mFlowLayout.setVisibility(View.GONE);
            }
        }

        // Applies the colours once at startup for whichever mode is currently active.
        boolean nightMode = NightModeUtils.isActive();
        onNightModeChanged(nightMode);
    }

    public final void initViews() {
        setContentView(R.layout.activity_novel_shelf_create_group);
        // The title bar is set up before the other views because initTitleBar assigns mRightText,
        // which is used further down.
        mTitleBar = this.getActionBarHolder();
        initTitleBar();
        mScrollView = (ScrollView) findViewById(R.id.root_scroll_container);
        mRootContainer = findViewById(R.id.root_container);
        mNameEditLayout = findViewById(R.id.ll_group_name_edit_lay);
        mNameText = (TextView) findViewById(R.id.tv_name);
        mDescText = (TextView) findViewById(R.id.tv_desc);
        mCurrCountText = (TextView) findViewById(R.id.tv_curr_count);
        mTotalCountText = (TextView) findViewById(R.id.tv_total_count);
        mNameEdit = (EditTextWrapper) findViewById(R.id.et_group_name);
        mNameEdit.addTextWatcher(new GroupNameWatcher());
        mDescEdit = (EditText) findViewById(R.id.et_group_desc);
        mDescWatcher = new GroupDescWatcher();
        mDescEdit.addTextChangedListener(mDescWatcher);
        mGroupBookDescText = (TextView) findViewById(R.id.tv_group_book_desc);
        mGroupBookDescDetail = (TextView) findViewById(R.id.tv_group_book_desc_detail);
        mGroupInfoContainer = (RelativeLayout) findViewById(R.id.rl_group_info_container);
        mRecommendTipText = (TextView) findViewById(R.id.tv_recommend_group_tip);
        mRecommendLayout = (LinearLayout) findViewById(R.id.ll_recommend_group);
        mDivideLine = findViewById(R.id.horizontal_divide_line);
        mLineOne = findViewById(R.id.horizontal_line_one);
        mLineTwo = findViewById(R.id.horizontal_line_two);
        mExpandArrow = (LinearLayout) findViewById(R.id.ll_expand_arrow);
        mExpandArrow.setOnClickListener(this);
        mFlowLayout = (NovelGroupFlowLayout) findViewById(R.id.ef_flowlayout);
        mFlowLayout.setOnTagClickedListener(new NovelGroupFlowLayout.OnTagClickedListener() {
            @Override
            public void onTagClicked(int index, boolean isSmartGroup, BookGroupInfo group) {
                bindGroupInfo(index, isSmartGroup, group);
            }
        });

        // These are the views whose on-screen bounds isTouchOutsideEditViews tests before it hides
        // the keyboard.
        mEditViews = new ArrayList<View>();
        mEditViews.add(mNameEdit);
        mEditViews.add(mDescEdit);

        // Only for source 0 is focus taken off the inner text field of the name wrapper.
        if (mFrom == 0) {
            EditText descEdit = mNameEdit.getEditText();
            if (null != descEdit) {
                descEdit.clearFocus();
            }
        }

        // 设置原组和术语备注
        if (!TextUtils.isEmpty(mGroupName)) {
            // A prefilled name makes the save button usable at once; without a name it starts
            // disabled and only GroupNameWatcher can enable it.
            mRightText.setEnabled(true);
            mRightText.setClickable(true);
            mNameEdit.setText(mGroupName);
            // Places the cursor after the prefilled name.
            mNameEdit.setSelection(mNameEdit.getText().length());
        } else {
            mRightText.setEnabled(false);
            mRightText.setClickable(false);
        }
        if (!TextUtils.isEmpty(mGroupDesc)) {
            // The counter is then set directly from the untrimmed length of the description passed
            // in the intent.
            mDescEdit.setText(mGroupDesc);
            int currCount = mGroupDesc.length();
            setCurrentCount(currCount);
        }
    }

    @SuppressLint("PrivateResource")
    public final void initTitleBar() {
        // Create mode shows the create title, and edit mode shows the edit title.
        int titleStringId = mIsCreate ? R.string.novel_shelf_group_create_title : R.string.novel_shelf_group_edit_title;
        setTitleText(this.getResources().getString(titleStringId));
        mTitleBar.actionBar.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_white));
        setShadowVisible(false);
        // The left view is the cancel button, which finishes the screen through onClick; the right
        // text zone is the save button handled in the same method.
        TextView leftView = (TextView) mTitleBar.actionBar.findViewById(R.id.left_first_view);
        mRightText = (TextView) mTitleBar.actionBar.findViewById(R.id.titlebar_right_txtzone1_txt);
        mTitleBar.actionBar.setLeftZoneVisibility(View.VISIBLE);
        mTitleBar.actionBar.setLeftTitleVisibility(View.VISIBLE);
        ActionBarHolder titlebar = mTitleBar;
        String leftTitle = this.getResources().getString(R.string.novel_shelf_group_edit_cancel);
        BdActionBar actionBar = titlebar.actionBar;
        if (actionBar != null) {
            actionBar.setLeftTitle(leftTitle);
        }
        leftView.setClickable(true);
        leftView.setOnClickListener(this);
        mTitleBar.actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mTitleBar.actionBar.setRightTxtZone1Text(this.getResources().getString(R.string.novel_shelf_group_edit_save));
        mTitleBar.actionBar.setRightTxtZone1Clickable(true);
        mRightText.setOnClickListener(this);
        setTitleBarVisible(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event can hide the keyboard, and it then goes through the normal
        // Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = this.getCurrentFocus();
            // The keyboard is hidden for the focused view's window when the tap lands outside
            // every edit field.
            if (isTouchOutsideEditViews(currentFocus, ev)) {
                AppHost.hideSoftInput(this, currentFocus.getWindowToken());
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other events go straight to the window and then to onTouchEvent, the same fallback
            // order that Activity uses by default.
            if (getWindow() != null) {
                return getWindow().superDispatchTouchEvent(ev) || this.onTouchEvent(ev);
            }
            return onTouchEvent(ev);
        }
    }

    @SuppressLint("PrivateResource")
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // The status bar is refreshed only when the base class flag needsRefresh is set; the
        // action bar is updated every time.
        if (this.needsRefresh) {
            updateStatusBar();
        }
        updateActionBar();
        
        // Each view is null-checked, so a view that has not been found yet is skipped instead of
        // failing.
        if (mRootContainer != null) {
            mRootContainer.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_f5f5f5));
        }

        if (mNameText != null) {
            mNameText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mDescText != null) {
            mDescText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mNameEditLayout != null) {
            mNameEditLayout.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_white));
        }

        if (mDescEdit != null) {
            mDescEdit.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_white));
            mDescEdit.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_pos_guide_desc_color));
            mDescEdit.setHintTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mCurrCountText != null) {
            // The count text is the only view here, besides the lines below, that picks a
            // different colour resource for night and day.
            int color = isNightMode ? R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day;
            mCurrCountText.setTextColor(novel.ui.NovelUtils.getResourceColor(color));
        }

        if (mTotalCountText != null) {
            mTotalCountText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mGroupInfoContainer != null) {
            mGroupInfoContainer.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_white));
        }

        if (mGroupBookDescText != null) {
            mGroupBookDescText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mGroupBookDescDetail != null) {
            mGroupBookDescDetail.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (mRecommendTipText != null) {
            mRecommendTipText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666));
        }

        // The line colour is resolved once and shared by the two horizontal lines and the divider.
        int horizontalLineColor = isNightMode ? R.color.novel_color_303030 : R.color.novel_color_e0e0e0;
        horizontalLineColor = novel.ui.NovelUtils.getResourceColor(horizontalLineColor);
        if (mLineOne != null) {
            mLineOne.setBackgroundColor(horizontalLineColor);
        }

        if (mLineTwo != null) {
            mLineTwo.setBackgroundColor(horizontalLineColor);
        }

        if (mDivideLine != null) {
            mDivideLine.setBackgroundColor(horizontalLineColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules CreateGroupFocusTask on the name field's message queue to run after a 100 ms
        // delay on each resume.
        mNameEdit.postDelayed(new CreateGroupFocusTask(this), 100);

        // Source 1 is logged as "create_group_button" and source 0 as "create_group_menu"; any
        // other value gets an empty string.
        String from =
                mFrom == 1 ? "create_group_button" : ((mFrom == 0) ? "create_group_menu" : "");
        // Source 2 is never logged, so a value such as 3 logs a show event with an empty source.
        if (mFrom != 2) {
            NovelUtils.logEventWithComefrom("novel", "show", "edit_group", from, null, null,
                    null);
        }
    }

    /**
     * Returns true, meaning hide the keyboard, unless the focused view is a text field and the
     * touch lies strictly inside at least one edit view. Bounds are window coordinates and
     * exclusive, so a touch exactly on an edge counts as outside. Example: the name field sits at
     * (0,100) with size 300x50, giving the rect 0,100,300,150; a touch at (10,120) is inside it,
     * so outsideInputs ends at 1 of 2 and the method returns false. A null focus returns true.
     */
    public boolean isTouchOutsideEditViews(View view, MotionEvent ev) {
        boolean shouldHideInput = true;
        if (null != view) {
            if (view instanceof EditText || view instanceof EditTextWrapper) {
                if (null != mEditViews && mEditViews.size() > 0) {
                    List<Rect> rects = new ArrayList<Rect>();
                    int outsideInputs = 0;
                    for (View editView : mEditViews) {
                        int[] location = {0, 0};
                        editView.getLocationInWindow(location);
                        int left = location[0], top = location[1];
                        int bottom = top + editView.getHeight();
                        int right = left + editView.getWidth();
                        rects.add(new Rect(left, top, right, bottom));
                    }
                    for (Rect rect : rects) {
                        if (ev.getX() > rect.left && ev.getX() < rect.right) {
                            if (ev.getY() > rect.top && ev.getY() < rect.bottom) {
                                continue;
                            }
                        }
                        // Counts a rect as missed when the touch is outside it horizontally or
                        // vertically.
                        outsideInputs++;
                    }
                    // Hide the keyboard only if the touch missed all the rects.
                    shouldHideInput = (outsideInputs == rects.size());
                }
            }
        }
        return shouldHideInput;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_right_txtzone1_txt) {
            saveGroup();
        } else if (v.getId() == R.id.left_first_view) {
            finish();
        } else if (v.getId() == R.id.ll_expand_arrow) {
            if (mExpandArrow != null) {
                mExpandArrow.setVisibility(View.GONE);
            }
            if (mGroupBookDescText != null) {
                mGroupBookDescText.setVisibility(View.GONE);
            }
            if (mGroupBookDescDetail != null) {
                mGroupBookDescDetail.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mRecommendText)) {
                    mGroupBookDescDetail.setText(mRecommendText);
                }
            }
        }
    }

    public final void saveGroup() {
        boolean result = false;
        // Both fields are trimmed before saving, so "  Fav  " is saved as "Fav".
        String groupName = mNameEdit.getText().trim();
        String groupDesc = mDescEdit.getText().toString().trim();
        if (mIsCreate) {
            BookGroupInfo group = currentGroup;
            // With no recommended group chosen, null is passed as the book list.
            List bookIds = group != null ? group.gids : null;
            result = ShelfGroupManager.getInstance().createGroupWithGids(groupName, groupDesc, bookIds);
            if (result) {
                ToastBuilder.makeText(
                        NovelAppHelper.getContext(),
                        getResources().getString(R.string.novel_shelf_group_create_success)
                ).show(false);
            }
            // The source stays empty unless a recommended group was chosen.
            String source = "";
            if (currentGroup != null) {
                source = currentGroup.source;
                Map<String, String> groupMap = new HashMap();
                groupMap.put("auto_group_name", groupName);
                NovelUtils.logEventWithComefrom("novel", "click", "edit_group", "auto_group_save", groupName, null, null);
            }
            // The name pair is added to the shared SyncState.entries set, which is created on
            // first use, whether or not the create call succeeded.
            GroupNameValuePair nameValuePair = new GroupNameValuePair("", groupName, source);
            if (SyncState.entries == null) {
                SyncState.entries = new HashSet<>();
            }
            SyncState.entries.add(nameValuePair);

            NovelUtils.logEventWithComefrom("novel", "click", "edit_group", "group_save", null, null, null);
        } else {
            // In edit mode with an empty group id, nothing is called and result stays false.
            if (!TextUtils.isEmpty(mGroupId)) {
                result = ShelfGroupManager.getInstance()
                        .renameGroup(mGroupId, groupName, groupDesc);
                if (result) {
                    ToastBuilder
                            .makeText(NovelAppHelper.getContext(), getResources().getString(
                                    R.string.novel_shelf_group_modify_success))
                            .show(false);
                }

                NovelUtils.logEventWithComefrom("novel", "click", "edit_group", "modify_group_save", null, null, null);
            }
        }
        // Any false result, from either mode, shows the name-exists toast and keeps the screen
        // open; only a success finishes it.
        if (!result) {
            ToastBuilder.makeText(mContext, getResources()
                    .getString(R.string.novel_shelf_group_name_exists))
                    .show(false);
        } else {
            finish();
        }
    }

    public void setCurrentCount(int currCount) {
        // Null-checked because GroupDescWatcher can fire through setText in initViews.
        if (mCurrCountText != null) {
            mCurrCountText.setText(String.valueOf(currCount));
        }
    }

    /**
     * Handles a tag tap: it first collapses the description back to its one-line form and then
     * fills the form from the tag.
     */
    public final void bindGroupInfo(int from, boolean isSmartGroup, BookGroupInfo k) {
        mGroupBookDescDetail.setVisibility(View.GONE);
        mExpandArrow.setVisibility(View.GONE);
        mGroupBookDescText.setVisibility(View.VISIBLE);

        // A smart tag fills the name with the group's name, remembers the group for saveGroup,
        // builds the book list text and scrolls to the top.
        if (isSmartGroup) {
            currentGroup = k;
            mNameEdit.setText(k.name);
            mNameEdit.setSelection(mNameEdit.getText().length());

            mRecommendText = buildRecommendText(k);
            if (!TextUtils.isEmpty(mRecommendText)) {
                mGroupBookDescText.setText(mRecommendText);
            }
            mScrollView.fullScroll(View.FOCUS_UP);

            Map<String, String> groupMap = new HashMap();
            groupMap.put("auto_group_name", k.name);
            NovelUtils.logEventWithComefrom("novel", "click", "edit_group", "auto_group_name", k.name, null, null);
        } else {
            // A non-smart tag clears the remembered group and the name, and restores the default
            // description text.
            currentGroup = null;
            mNameEdit.setText("");
            mGroupBookDescText.setText(getResources().getString(R.string.novel_group_book_desc));
        }

        // The expand arrow is shown only when the last line of the summary's current layout has
        // ellipsized characters, meaning the text is cut off.
        boolean showArrow = false;
        if (mGroupBookDescText != null) {
            Layout l = mGroupBookDescText.getLayout();
            int lines = l.getLineCount();
            if (lines > 0) {
                showArrow = (l.getEllipsisCount(lines - 1) > 0);
            }
        }
        if (showArrow) {
            mExpandArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the prefix string followed by each book name wrapped in 《》; for names [A, B] it gives
     * prefix + "《A》《B》". An empty list yields the prefix alone, and a null group or null list
     * yields "".
     */
    public final String buildRecommendText(BookGroupInfo k) {
        if (null != k && null != k.bookNames) {
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.novel_recommend_book_list_prefix));
            int size = k.bookNames.size();
            for (int i = 0; i < size; i++) {
                sb.append("《");
                sb.append(k.bookNames.get(i));
                sb.append("》");
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clean-up runs only if onCreate got past its readiness check, since before that no views
        // or watcher exist.
        if (isInitialized()) {
            if (mDescEdit != null) {
                mDescEdit.removeTextChangedListener(mDescWatcher);
            }
            mDescWatcher = null;
        }
    }
}
