/*
 * Maps a BMenuView menu id to reader engine actions, screen orientation changes, ad updates, auto
 * page flipping and analytics. Most branches look up a named action in the engine's actionMap and
 * run it only when it exists and isEnabled() is true. A missing or disabled action is skipped, but
 * the branch's other steps still run. The background, spacing and font branches also reset or
 * refresh ads and invalidate the ThanksTailManager bitmap. Ids 15 to 19 then call
 * scheduleSettingEnable. Ids with no case do nothing.
 */
package app.reader.menu;

import app.reader.data.AdDelegateHolder;
import app.reader.api.ReaderEvents;
import app.reader.misc.ThanksTailManager;
import app.voice.ActionBase;
import com.baidu.searchbox.reader.view.BMenuView;
import reader.repository.ReaderEngine;
import reader.settings.menu.ReadSettingsMenuView;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.util.ThreadUtils;
import reader.view.ShiftPageAdapter;
import reader.view.ShiftPageViewController;

public class ReaderMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuViewController controller;

    public ReaderMenuClickListener(MenuViewController menuViewController) {
        this.controller = menuViewController;
    }

    @Override
    public void onExitClick(int id) {
        ReaderEngine engine = null;
        switch (id) {
            // Ids 1 and 2 run the increase and decrease brightness actions with no arguments;
            // every path through these branches simply breaks.
            case 1: {
                engine = controller.reader;
                Object[] fArr = new Object[0];
                ActionBase actionBase = engine.actionMap.get("increaseBrightness");
                if (actionBase != null) {
                    if (actionBase.isEnabled()) {
                        actionBase.run(fArr);
                        break;
                    }
                } else {
                    break;
                }
                break;
            }
            case 2: {
                engine = controller.reader;
                Object[] fArr = new Object[0];
                ActionBase actionBase1 = engine.actionMap.get("decreaseBrightness");
                if (actionBase1 != null) {
                    if (actionBase1.isEnabled()) {
                        actionBase1.run(fArr);
                        break;
                    }
                } else {
                    break;
                }
                break;
            }
            // Ids 3 to 8 pick a background theme. Each runs its action with argument true,
            // refreshes ads, reports a background_color UBC event and passes its own id to
            // trackBackgroundColor. Id 3 runs the action before invalidating the thanks-tail
            // bitmap; ids 4 to 8 invalidate it first.
            case 3: {
                engine = controller.reader;
                Object[] fArr = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase1 = engine.actionMap.get("simple");
                if (actionBase1 != null) {
                    if (actionBase1.isEnabled()) {
                        actionBase1.run(fArr);
                    }
                }
                // This step and the ad refresh and tracking that follow run even when the theme
                // action is missing or disabled.
                ThanksTailManager.getInstance().invalidateBitmap();
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(3);
                break;
            }
            case 4:
                ThanksTailManager.getInstance().invalidateBitmap();
                engine = controller.reader;
                Object[] fArr1 = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase2 = engine.actionMap.get("eye_friendly");
                if (actionBase2 != null) {
                    if (actionBase2.isEnabled()) {
                        actionBase2.run(fArr1);
                    }
                }
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(4);
                break;
            case 5:
                ThanksTailManager.getInstance().invalidateBitmap();
                engine = controller.reader;
                Object[] fArr2 = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase3 = engine.actionMap.get("parchment");
                if (actionBase3 != null) {
                    if (actionBase3.isEnabled()) {
                        actionBase3.run(fArr2);
                    }
                }
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(5);
                break;
            case 6:
                ThanksTailManager.getInstance().invalidateBitmap();
                engine = controller.reader;
                Object[] fArr3 = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase4 = engine.actionMap.get("memory");
                if (actionBase4 != null) {
                    if (actionBase4.isEnabled()) {
                        actionBase4.run(fArr3);
                    }
                }
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(6);
                break;
            case 7:
                ThanksTailManager.getInstance().invalidateBitmap();
                engine = controller.reader;
                Object[] fArr4 = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase5 = engine.actionMap.get("darkyellow");
                if (actionBase5 != null) {
                    if (actionBase5.isEnabled()) {
                        actionBase5.run(fArr4);
                    }
                }
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(7);
                break;
            case 8:
                ThanksTailManager.getInstance().invalidateBitmap();
                engine = controller.reader;
                Object[] fArr5 = new Object[]{Boolean.valueOf(true)};
                ActionBase actionBase6 = engine.actionMap.get("gray");
                if (actionBase6 != null) {
                    if (actionBase6.isEnabled()) {
                        actionBase6.run(fArr5);
                    }
                }
                controller.refreshAds();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                ReadSettingsMenuView.trackBackgroundColor(8);
                break;
            // Ids 9 and 13 switch to portrait and landscape, and each logs menu item code "6" with
            // the read type code; the log is skipped when the controller has no logger.
            case 9:
                this.controller.setScreenOrientation("portrait");
                MenuViewController menuViewController = this.controller;
                String[] strArr = new String[]{"6", this.controller.getReadTypeCode()};
                if (menuViewController.logger != null) {
                    menuViewController.logger.inject(ReaderEvents.EVENT_CLICK_MENU_ITEM, strArr);
                    break;
                }
                break;
            // Id 12 hides the menu before opening preferences and, unlike the other action
            // branches, first checks that the engine exists. It then hides the thanks tail, drops
            // its view and bitmap references and logs menu item code "7".
            case 12:
                this.controller.hideMenu();
                if (this.controller.reader != null) {
                    engine = this.controller.reader;
                    Object[] fArr6 = new Object[0];
                    ActionBase actionBase7 = engine.actionMap.get("preferences");
                    if (actionBase7 != null) {
                        if (actionBase7.isEnabled()) {
                            actionBase7.run(fArr6);
                        }
                    }
                }

                ThanksTailManager.getInstance().hideThanks();
                ThanksTailManager.getInstance().thanksView = null;
                ThanksTailManager.getInstance().bitmap = null;
                MenuViewController menuViewController2 = this.controller;
                String[] strArr2 = new String[]{"7", this.controller.getReadTypeCode()};
                if (menuViewController2.logger != null) {
                    menuViewController2.logger.inject(ReaderEvents.EVENT_CLICK_MENU_ITEM, strArr2);
                }

                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "more_setting");
                break;
            case 13:
                this.controller.setScreenOrientation("landscape");
                MenuViewController menuViewController3 = this.controller;
                String[] strArr3 = new String[]{"6", this.controller.getReadTypeCode()};
                if (menuViewController3.logger != null) {
                    menuViewController3.logger.inject(ReaderEvents.EVENT_CLICK_MENU_ITEM, strArr3);
                    break;
                }
                break;
            case 14: // 自动翻页
                // The auto-flip task waits 500 ms when the current chapter exists and is ready,
                // after a forced repaint; otherwise it is posted with no delay.
                int i = 0;
                if (!(ReaderUtility.getCurrentChapter() == null || !ReaderUtility.getCurrentChapter().isReady())) {
                    ReaderUtility.repaintReader(true);
                    i = 500;
                }
                ShiftPageViewController shiftViewController = ReaderUtility.getShiftViewController();
                if (shiftViewController != null) {
                    ShiftPageAdapter shiftPageAdapter = shiftViewController.adapter;
                    if (shiftPageAdapter != null) {
                        // Chapter-end comment pages are removed from the shift adapter's page
                        // list, and the list is refreshed before auto flip starts.
                        for (PageItem pageItem : shiftPageAdapter.chapterPages) {
                            if (pageItem.type == PageErrorType.CHAPTER_END_COMMENT) {
                                shiftPageAdapter.chapterPages.remove(pageItem);
                            }
                        }
                        shiftPageAdapter.refreshList(true);
                    }
                }
                // AutoFlipRunnable receives this listener, not the controller.
                ThreadUtils.postDelayedOnUiThread(new AutoFlipRunnable(this), i);
                break;
            // Ids 15 to 17 set close, middle or loose line spacing. Ads are reset rather than
            // refreshed, the spacing action runs, then the thanks-tail bitmap is invalidated and
            // one line_space UBC event is reported.
            case 15:
                this.controller.resetAds();
                engine = this.controller.reader;
                Object[] fArr7 = new Object[0];
                ActionBase actionBase8 = engine.actionMap.get("lineSpaceClose");
                if (actionBase8 != null) {
                    if (actionBase8.isEnabled()) {
                        actionBase8.run(fArr7);
                    }
                }
                ThanksTailManager.getInstance().invalidateBitmap();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;
            case 16:
                this.controller.resetAds();
                engine = this.controller.reader;
                Object[] fArr8 = new Object[0];
                ActionBase actionBase9 = engine.actionMap.get("lineSpaceMiddle");
                if (actionBase9 != null) {
                    if (actionBase9.isEnabled()) {
                        actionBase9.run(fArr8);
                    }
                }
                ThanksTailManager.getInstance().invalidateBitmap();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;
            case 17:
                this.controller.resetAds();
                engine = this.controller.reader;
                Object[] fArr9 = new Object[0];
                ActionBase actionBase10 = engine.actionMap.get("lineSpaceLoose");
                if (actionBase10 != null) {
                    if (actionBase10.isEnabled()) {
                        actionBase10.run(fArr9);
                    }
                }
                ThanksTailManager.getInstance().invalidateBitmap();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;
            // Id 18 passes false and id 19 passes true to changeFontSize. Both refresh ads first
            // and invalidate the thanks-tail bitmap afterwards.
            case 18:
                this.controller.refreshAds();
                MenuViewController.changeFontSize(this.controller, false);
                ThanksTailManager.getInstance().invalidateBitmap();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "font_size");
                break;
            case 19:
                this.controller.refreshAds();
                MenuViewController.changeFontSize(this.controller, true);
                ThanksTailManager.getInstance().invalidateBitmap();
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "font_size");
                break;
        }
        // Runs after the switch for the line spacing and font size ids only, whether or not their
        // action ran.
        if (id >= 15 && id <= 19) {
            this.controller.scheduleSettingEnable();
        }
    }
}
