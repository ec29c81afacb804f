/*
 * Shows the reading preferences screen and passes each choice straight to the shared ReadSettings
 * instance. onCreate applies the stored night mode, colors the status bar and inflates the
 * binding. initDrawables then loads the two background templates, marks the stored values with
 * refreshSelections, and only then attaches listeners. Each option group works the same way: a
 * click stores a number in the settings, resets every button of the group to a copy of the
 * unselected background, and gives the clicked button the selected one. There is no separate save
 * step; every click or toggle is handed to the settings at once.
 */
package com.smart.app.jijia.pelnevel.reader.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.smart.app.jijia.JJPelneVel.databinding.ReadingSettingsActivitySettingsBinding;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

import com.smart.app.jijia.freenovel.utils.StatusBarUtils;

/**
 * @Desc 阅读设置
 */
public class ReadingSettingsActivity extends BaseActivity {

    /**
     * 视图绑定实例
     */
    private ReadingSettingsActivitySettingsBinding binding;
    /**
     * 设置实例
     */
    private final ReadSettings settings = ReadSettings.getInstance();

    /**
     * 处于未选中状态时的样式
     */
    private Drawable unselectedDrawable;

    /**
     * 处于选中状态时的样式
     */
    private Drawable selectedDrawable;

    /**
     * 创建页面
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 进入 Activity 前，应用一下主题模式
        boolean nightMode = settings.isNightMode();
        // The local night mode is set on the AppCompat delegate before super.onCreate, so the
        // activity is created with day or night resources already chosen.
        applyNightMode(nightMode);

        super.onCreate(savedInstanceState);

        // 设置状态栏与导航栏颜色
        applyStatusBarTheme(nightMode);

        // 页面绘制
        binding = ReadingSettingsActivitySettingsBinding.inflate(getLayoutInflater());
        // initDrawables must run after this, because refreshing selections and binding listeners
        // both use the inflated views.
        setContentView(binding.getRoot());

        // 初始化样式
        initDrawables();
    }

    /**
     * 应用主题模式
     *
     * @param nightMode 是否是夜间模式
     */
    private void applyNightMode(boolean nightMode) {
        // Only YES or NO is passed, so this screen follows the reader's own setting rather than
        // the system-wide mode.
        int localNightMode = nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        getDelegate().setLocalNightMode(localNightMode);
    }

    /**
     * 初始化样式
     */
    private void initDrawables() {
        // These two instances serve as templates; each button gets its own copy, since a Drawable
        // set on several views shares its state between them.
        this.unselectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_unselected);
        // Both templates must be loaded before refreshSelections and the click handlers, which
        // copy them.
        this.selectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_selected);

        // 刷新选中的样式
        refreshSelections();

        // 绑定事件监听
        bindListeners();
    }

    /**
     * 复制样式，使每个视图持有独立的实例
     *
     * @param drawable 样式模板
     * @return 独立的样式实例
     */
    private Drawable copyOf(Drawable drawable) {
        // newDrawable builds a separate instance from the shared constant state, and mutate
        // detaches its changeable state, so altering one button's background leaves the others
        // alone.
        Drawable.ConstantState state = drawable.getConstantState();
        // Without a constant state, the template itself is returned and may end up on several
        // buttons.
        return state != null ? state.newDrawable(getResources()).mutate() : drawable;
    }

    /**
     * 应用状态栏与导航栏主题
     *
     * @param nightMode 是否是夜间模式
     */
    private void applyStatusBarTheme(boolean nightMode) {
        // 设置状态栏、状态栏上的内容颜色
        int result = nightMode ? R.color.black : R.color.white;
        // The resolved color, black in night mode and white otherwise, is passed to both
        // StatusBarUtils calls below.
        int whiteColor = getResources().getColor(result);

        StatusBarUtils.setStatusBarColor(this, whiteColor);
        StatusBarUtils.setLightStatusBar(this, whiteColor, false, false);
    }

    /**
     * 刷新选中的样式
     */
    private void refreshSelections() {
        // 翻页风格
        highlightPageStyle();

        // 翻页效果
        highlightColor();

        // 屏幕方向
        highlightOption();

        // 间隔时长
        highlightInterval();

        // 单击屏幕翻页
        boolean clickTurnPage = settings.isClickTurnPage();
        // The switches are set here, before bindListeners attaches their change listeners, so
        // restoring the stored state does not write the same values back to the settings.
        this.binding.tbClickTurnPage.setChecked(clickTurnPage);

        // 音量键翻页
        boolean volumeButtonTurnPage = settings.isVolumeButtonTurnPage();
        this.binding.tbVolumeButtonTurnPage.setChecked(volumeButtonTurnPage);
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // 返回按钮监听
        this.binding.ivBack.setOnClickListener(this::onBackClicked);

        // 翻页样式选择的监听
        bindPageStyleClicks();

        // 翻页效果选择的监听
        bindColorClicks();

        // 屏幕方向选择的监听
        bindOptionClicks();

        // 息屏间隔时间选择的监听
        bindIntervalClicks();

        // 音量键翻页事件
        this.binding.tbVolumeButtonTurnPage.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onFirstSwitchChanged(buttonView, isChecked));

        // 翻页点击动作事件监听
        this.binding.tbClickTurnPage.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onSecondSwitchChanged(buttonView, isChecked));
    }

    /**
     * 返回按钮点击时事件
     *
     * @param view 被点击的视图
     */
    private void onBackClicked(View view) {
        // Closing is all the back button does; every choice was already handed to the settings
        // when it was made.
        finish();
    }

    /**
     * 音量键翻页 状态切换
     *
     * @param compoundButton 状态按钮
     * @param isChecked      选中状态
     */
    private void onFirstSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only isChecked is used; the new state is stored on every toggle.
        settings.setVolumeButtonTurnPage(isChecked);
    }

    /**
     * 单击屏幕翻页 状态切换
     *
     * @param compoundButton 状态按钮
     * @param isChecked      选中状态
     */
    private void onSecondSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Same pattern as the volume-key switch, for the tap-to-turn setting.
        settings.setClickTurnPage(isChecked);
    }

    /**
     * 绑定用于选择翻页样式的点击事件
     */
    private void bindPageStyleClicks() {
        // 边框背景
        Drawable borderDrawable =
                ContextCompat.getDrawable(this, R.drawable.rounded_rectangle_corner_40_border_color_ff5454);

        // 第一项事件监听
        this.binding.btnPageStyleOne.setOnClickListener(
                (view) -> selectPageStyleOne(borderDrawable, view));

        // 第二项事件监听
        this.binding.btnPageStyleTwo.setOnClickListener(
                (view) -> selectPageStyleTwo(borderDrawable, view));

        // 第三项事件监听
        this.binding.btnPageStyleThree.setOnClickListener(
                (view) -> selectPageStyleThree(borderDrawable, view));
    }

    /**
     * 选中第一项翻页样式
     *
     * @param borderDrawable 边框背景
     * @param view           绑定的当前视图
     */
    private void selectPageStyleOne(Drawable borderDrawable, View view) {
        // The three buttons store 1, 2 and 3. All backgrounds are reset before this button gets
        // the border; in the other order, the reset would overwrite it. One border instance from
        // bindPageStyleClicks is shared by the three handlers, and it never sits on two buttons at
        // once because the reset replaces the previous holder first.
        settings.setPageStyle(1);

        // 先清除全部背景
        resetPageStyleBackgrounds();

        // 设置当前选中背景
        this.binding.btnPageStyleOne.setBackground(borderDrawable);
    }

    /**
     * 选中第二项翻页样式
     *
     * @param borderDrawable 边框背景
     * @param view           绑定的当前视图
     */
    private void selectPageStyleTwo(Drawable borderDrawable, View view) {
        // Same order as style one, storing 2.
        settings.setPageStyle(2);

        // 先清除全部背景
        resetPageStyleBackgrounds();

        // 设置当前选中背景
        this.binding.btnPageStyleTwo.setBackground(borderDrawable);
    }

    /**
     * 选中第三项翻页样式
     *
     * @param borderDrawable 边框背景
     * @param view           绑定的当前视图
     */
    private void selectPageStyleThree(Drawable borderDrawable, View view) {
        // Same order as style one, storing 3.
        settings.setPageStyle(3);

        // 先清除全部背景
        resetPageStyleBackgrounds();

        // 设置当前选中背景
        this.binding.btnPageStyleThree.setBackground(borderDrawable);
    }

    /**
     * 清除全部的翻页样式背景
     */
    private void resetPageStyleBackgrounds() {
        // Each button gets its own copy of the unselected template.
        this.binding.btnPageStyleOne.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnPageStyleTwo.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnPageStyleThree.setBackground(copyOf(this.unselectedDrawable));
    }

    /**
     * 高亮选中的翻页样式
     */
    private void highlightPageStyle() {
        // When the screen opens, the stored style is marked with this selected background, while a
        // click marks it with the border background from bindPageStyleClicks.
        Drawable selectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_selected);

        int pageStyle = settings.getPageStyle();

        // A stored style other than 1, 2 or 3 leaves all three buttons with their inflated
        // backgrounds.
        switch (pageStyle) {
            case 1:
                this.binding.btnPageStyleOne.setBackground(selectedDrawable);
                break;
            case 2:
                this.binding.btnPageStyleTwo.setBackground(selectedDrawable);
                break;
            case 3:
                this.binding.btnPageStyleThree.setBackground(selectedDrawable);
                break;
        }
    }

    /**
     * 绑定用于选择翻页效果的点击事件
     */
    private void bindColorClicks() {
        // 第一项事件监听
        this.binding.btnPageTurningNone.setOnClickListener(this::selectColorFour);

        // 第二项事件监听
        this.binding.btnPageTurningTranslation.setOnClickListener(this::selectColorZero);

        // 第三项事件监听
        this.binding.btnPageTurningSimulation.setOnClickListener(this::selectColorOne);

        // 第四项事件监听
        this.binding.btnPageTurningUpDown.setOnClickListener(this::selectColorThree);
    }

    /**
     * 选中第一个翻页效果
     *
     * @param view 绑定的当前视图
     */
    private void selectColorZero(View view) {
        // Button-to-value mapping for this group: Translation 0, Simulation 1, UpDown 3, None 4.
        // No button stores 2. highlightColor must use the same mapping, or the highlight on
        // reopening would not match the click.
        settings.setColor(0);

        // 重置按钮背景
        resetColorBackgrounds();

        // 设置选中的背景样式
        this.binding.btnPageTurningTranslation.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第二个翻页效果
     *
     * @param view 绑定的当前视图
     */
    private void selectColorOne(View view) {
        // Same reset-then-select order, storing 1 for Simulation.
        settings.setColor(1);

        // 重置按钮背景
        resetColorBackgrounds();

        // 设置选中的背景样式
        this.binding.btnPageTurningSimulation.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第三个翻页效果
     *
     * @param view 绑定的当前视图
     */
    private void selectColorThree(View view) {
        // Same reset-then-select order, storing 3 for UpDown.
        settings.setColor(3);

        // 重置按钮背景
        resetColorBackgrounds();

        // 设置选中的背景样式
        this.binding.btnPageTurningUpDown.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第四个翻页效果
     *
     * @param view 绑定的当前视图
     */
    private void selectColorFour(View view) {
        // Same reset-then-select order, storing 4 for None.
        settings.setColor(4);

        // 重置按钮背景
        resetColorBackgrounds();

        // 设置选中的背景样式
        this.binding.btnPageTurningNone.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 清除全部的翻页效果背景
     */
    private void resetColorBackgrounds() {
        // All four are reset, including the one about to be selected, which leaves exactly one
        // highlighted button after each click.
        this.binding.btnPageTurningNone.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnPageTurningTranslation.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnPageTurningSimulation.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnPageTurningUpDown.setBackground(copyOf(this.unselectedDrawable));
    }

    /**
     * 用于高亮选中的翻页效果方法
     */
    private void highlightColor() {
        Drawable selectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_selected);

        int color = settings.getColor();

        // A stored 2, or any other unmatched number, leaves all four buttons unhighlighted.
        switch (color) {
            case 0:
                this.binding.btnPageTurningTranslation.setBackground(selectedDrawable);
                break;
            case 1:
                this.binding.btnPageTurningSimulation.setBackground(selectedDrawable);
                break;
            case 3:
                this.binding.btnPageTurningUpDown.setBackground(selectedDrawable);
                break;
            case 4:
                this.binding.btnPageTurningNone.setBackground(selectedDrawable);
                break;
        }
    }

    /**
     * 绑定用于选择屏幕方向的点击事件
     */
    private void bindOptionClicks() {
        // 第一项事件监听
        this.binding.btnScreenLandscape.setOnClickListener(this::selectOptionTwo);

        // 第二项事件监听
        this.binding.btnScreenPortrait.setOnClickListener(this::selectOptionOne);
    }

    /**
     * 选中第一个屏幕方向选项
     *
     * @param view 当前被点击的视图
     */
    private void selectOptionOne(View view) {
        // Portrait stores 1 and landscape 2. With only two buttons, each handler sets both
        // backgrounds directly instead of calling a reset method.
        settings.setScreenOrientation(1);

        // 设置样式
        this.binding.btnScreenLandscape.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnScreenPortrait.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第二个屏幕方向选项
     *
     * @param view 当前被点击的视图
     */
    private void selectOptionTwo(View view) {
        // Mirror of selectOptionOne: landscape gets the selected copy and portrait the unselected
        // one.
        settings.setScreenOrientation(2);

        // 设置样式
        this.binding.btnScreenLandscape.setBackground(copyOf(this.selectedDrawable));
        this.binding.btnScreenPortrait.setBackground(copyOf(this.unselectedDrawable));
    }

    /**
     * 高亮选中的屏幕方向
     */
    private void highlightOption() {
        Drawable selectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_selected);

        int screenOrientation = settings.getScreenOrientation();
        // Any stored value other than 1 highlights landscape, so exactly one of the two buttons is
        // always marked when the screen opens.
        if (screenOrientation == 1) {
            this.binding.btnScreenPortrait.setBackground(selectedDrawable);
        } else {
            this.binding.btnScreenLandscape.setBackground(selectedDrawable);
        }
    }

    /**
     * 绑定息屏时间间隔的点击事件
     */
    private void bindIntervalClicks() {
        // 第一项事件监听
        this.binding.btnScreenTurnOffMinutes2.setOnClickListener(this::selectInterval120);

        // 第二项事件监听
        this.binding.btnScreenTurnOffMinutes5.setOnClickListener(this::selectInterval300);

        // 第三项事件监听
        this.binding.btnScreenTurnOffMinutes10.setOnClickListener(this::selectInterval600);

        // 第四项事件监听
        this.binding.btnScreenNotTurnOff.setOnClickListener(this::selectIntervalOff);
    }

    /**
     * 选中第一个息屏间隔时间
     *
     * @param view 当前被点击的视图
     */
    private void selectInterval120(View view) {
        // The four buttons store 120, 300, 600 and -1, and highlightInterval matches exactly these
        // numbers. Each handler resets the group before selecting, like the other groups.
        settings.setScreenTurnOffMinutes(120);

        // 重置按钮背景
        resetIntervalBackgrounds();

        // 设置选中背景
        this.binding.btnScreenTurnOffMinutes2.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第二个息屏间隔时间
     *
     * @param view 当前被点击的视图
     */
    private void selectInterval300(View view) {
        // Stores 300, then resets and selects as in selectInterval120.
        settings.setScreenTurnOffMinutes(300);

        // 重置按钮背景
        resetIntervalBackgrounds();

        // 设置选中背景
        this.binding.btnScreenTurnOffMinutes5.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第三个息屏间隔时间
     *
     * @param view 当前被点击的视图
     */
    private void selectInterval600(View view) {
        // Stores 600, then resets and selects as in selectInterval120.
        settings.setScreenTurnOffMinutes(600);

        // 重置按钮背景
        resetIntervalBackgrounds();

        // 设置选中背景
        this.binding.btnScreenTurnOffMinutes10.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 选中第四个息屏间隔时间
     *
     * @param view 当前被点击的视图
     */
    private void selectIntervalOff(View view) {
        // -1 is the value stored for the keep-on button, and highlightInterval checks for it.
        settings.setScreenTurnOffMinutes(-1);

        // 重置按钮背景
        resetIntervalBackgrounds();

        // 设置选中背景
        this.binding.btnScreenNotTurnOff.setBackground(copyOf(this.selectedDrawable));
    }

    /**
     * 清除全部的息屏间隔样式背景
     */
    private void resetIntervalBackgrounds() {
        // Copies keep the four buttons from sharing one mutable background.
        this.binding.btnScreenTurnOffMinutes2.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnScreenTurnOffMinutes5.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnScreenTurnOffMinutes10.setBackground(copyOf(this.unselectedDrawable));
        this.binding.btnScreenNotTurnOff.setBackground(copyOf(this.unselectedDrawable));
    }

    /**
     * 高亮用户选择的息屏间隔时间
     */
    private void highlightInterval() {
        // One freshly loaded instance, given to at most one button.
        Drawable selectedDrawable =
                ContextCompat.getDrawable(this, R.drawable.reading_settings_item_selected);

        int screenOff = settings.getScreenTurnOffMinutes();

        // Any stored number other than the four handled here highlights none of the buttons.
        switch (screenOff) {
            case -1:           // 常亮
                this.binding.btnScreenNotTurnOff.setBackground(selectedDrawable);
                break;
            case 120:          // 2分钟
                this.binding.btnScreenTurnOffMinutes2.setBackground(selectedDrawable);
                break;
            case 300:          // 5分钟
                this.binding.btnScreenTurnOffMinutes5.setBackground(selectedDrawable);
                break;
            case 600:          // 10分钟
                this.binding.btnScreenTurnOffMinutes10.setBackground(selectedDrawable);
                break;
        }
    }

}
