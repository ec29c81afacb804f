/*
 * Routes main-menu item clicks, identified by index, to the menu controller. Indexes 0, 1, 3, 4
 * and 5 open sub-menu types 5, 4, 2, 3 and 1. Index 2 toggles day and night, 7 opens the more
 * menu, 8 starts voice reading, 10 and 9 run the next_paragraph and last_paragraph actions, and -1
 * exits. Indexes 0 to 5 and 8 report a click event carrying the index as a string and the read
 * type code, and some branches add UBC or stat events. Any other index, 6 included, does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.misc.ThanksTailManager;
import app.reader.misc.TtsSettings;
import app.reader.api.ReaderEvents;
import app.tts.control.ReaderActions;
import app.voice.ActionBase;
import app.voice.AppSettings;
import bridge.AdBridge;
import reader.repository.ReaderEngine;
import paging.PageTurnState;
import reader.settings.menu.ReadSettingsMenuView;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.view.AutoScroll;
import reader.view.ShiftPageAdapter;
import reader.view.ShiftPageViewController;

public class MenuItemClickListener implements BMenuView.MenuClickListener {
    public final MenuViewController host;

    public MenuItemClickListener(MenuViewController controller) {
        this.host = controller;
    }

    @Override
    public void onExitClick(int index) {
        switch (index) {
            case 0: {
                // The catalog and bookmark entry sends two UBC events and a menu_intro show stat,
                // in addition to the click event.
                this.host.showMenuByType(5);
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"0", this.host.getReadTypeCode()});
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "catalog_bookmark");
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_SHOW, "catalog_bookmark", "catalog_page");
                AdDelegateHolder.reportStat("novel", "show", "reader_setting","menu_intro", "");
                return;
            }
            case 1: {
                this.host.showMenuByType(4);
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"1", this.host.getReadTypeCode()});
                return;
            }
            case 2: {
                // The tracked background colour is set to -1 before the toggle. After the toggle,
                // the thanks-tail bitmap is invalidated and the menu is hidden, and only then is
                // the event reported.
                ReadSettingsMenuView.trackBackgroundColor(-1);
                this.host.toggleDayNight();
                ThanksTailManager.getInstance().invalidateBitmap();
                this.host.hideMenu();
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"2", this.host.getReadTypeCode()});
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "day_night");
                return;
            }
            case 3: {
                this.host.showMenuByType(2);
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"3", this.host.getReadTypeCode()});
                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "setting");
                return;
            }
            case 4: {
                this.host.showMenuByType(3);
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"4", this.host.getReadTypeCode()});
                return;
            }
            case 5: {
                this.host.showMenuByType(1);
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"5", this.host.getReadTypeCode()});
                return;
            }
            case 7: {
                // The more entry sends only a stat, with no click event.
                this.host.showMenuByType(9);
                AdDelegateHolder.reportStat("novel", "click", "reader_setting", "more", "");
                return;
            }
            case 8: {
                long currentTimeMillis = System.currentTimeMillis();
                MenuViewController controller = this.host;
                // A voice click that comes less than DEFAULT_DELAY_MS after the last accepted one
                // is dropped. With clicks at t and at t + d, where d is below that delay, only the
                // first runs. lastActionTime is stamped after resetAds, so the window is measured
                // from the accepted click.
                if (currentTimeMillis - controller.lastActionTime < MenuViewController.DEFAULT_DELAY_MS) {
                    return;
                }
                controller.resetAds();
                this.host.lastActionTime = System.currentTimeMillis();
                // In shift-page mode, the page list first loses its AD and CHAPTER_END_COMMENT
                // pages and is refreshed, and the first visible position is saved, all before
                // voice reading restarts.
                if(ShiftPageViewController.isEnabled()) {
                    ShiftPageViewController shiftVew = ReaderUtility.getShiftViewController();
                    if(shiftVew != null) {
                        ShiftPageAdapter adapter = shiftVew.adapter;
                        if (adapter != null) {
                            // 删除广告页和章末评论页
                            List<PageItem> items = adapter.chapterPages;
                            Iterator<PageItem> iterator = items.iterator();
                            while (iterator.hasNext()) {
                                PageItem item = iterator.next();
                                // Only these two page types are targeted; every other page stays
                                // in the list.
                                if (item.type == PageErrorType.AD || item.type == PageErrorType.CHAPTER_END_COMMENT) {
                                    adapter.chapterPages.remove(item);
                                }
                            }
                            adapter.refreshList(true);
                        }
                        ShiftPageListView listView = shiftVew.listView;
                        if(listView != null) {
                            // The voice reading starts at the page on screen (the list reports
                            // pageIndex while voice plays).
                            listView.saveFirstVisiblePosition();
                        }
                    }
                }
                ReaderActions.getInstance().flush();
                ReaderController controller2 = this.host.reader;
                if (controller2 != null) {
                    if (controller2.voicePlayManager != null) {
                        // Voice reading restarts in NORMAL_READER mode and a TTS status record
                        // goes to the bridge. With no reader controller or no voice manager this
                        // step is skipped, but the menu still hides and the events are still sent.
                        controller2.voicePlayManager.setReaderType(VoicePlayManager.ReaderType.NORMAL_READER);
                        controller2.voicePlayManager.restartReading(true);
                        ReaderUtility.callBridge(ReaderConstants.recordStatusMessage, controller2.buildTtsLog(controller2.buildJson("readertype", "nomal")));
                    }
                }
                this.host.hideMenu();
                MenuViewController.reportEvent(this.host, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"8", this.host.getReadTypeCode()});
                AdBridge adBridge = ReaderUtility.getNovelBridge();
                if (adBridge != null) {
                    // Two JSON payloads go to the bridge. The first is isLegal=true for the button
                    // click. The second adds yinseValue, which is "AIrole" when the AI role
                    // setting is on and otherwise the speaker AdDelegateHolder gives for the
                    // current online or offline type. A failed put is printed, and the notice is
                    // still sent with whatever was put.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("isLegal", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adBridge.notifyReader("NOTIFY_STAT_TTS_BTN_CLICK", jsonObj);
                    jsonObj = new JSONObject();
                    try {
                        jsonObj.put("isLegal", true);
                        String yinseValue = "";
                        if (AppSettings.getInstance().aiRoleEnabled) {
                            yinseValue = "AIrole";
                        } else {
                            yinseValue = AdDelegateHolder.getVoiceSpeaker(true, TtsSettings.isOnlineType());
                        }
                        jsonObj.put("yinseValue", yinseValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adBridge.notifyReader("NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK", jsonObj);

                    // The video-ad stop notice carries a null payload. Without a bridge none of
                    // the three notices is sent, but reportVoiceState still runs.
                    adBridge.notifyReader("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object) null);
                }

                AdDelegateHolder.reportVoiceState();
                return;
            }
            case 10: {
                // mainMenu is cast to MainMenuView, so it must be one here. While its guide is
                // showing, the tap only dismisses the guide and the paragraph action does not run.
                BMenuView menuView = this.host.mainMenu;
                if(menuView != null) {
                    MainMenuView mainMenuView = (MainMenuView) menuView;
                    if (mainMenuView.isGuideShowing()) {
                        mainMenuView.dismissGuide();
                        return;
                    }
                }
                // lastTurnTime is stamped with the click time before the action runs. The video-ad
                // stop notice is sent only when a bridge exists.
                PageTurnState.lastTurnTime = System.currentTimeMillis();
                MenuViewController.invokeAction(this.host, "next_paragraph");
                AdBridge bridge = ReaderUtility.getNovelBridge();
                if (bridge == null) {
                    return;
                }
                bridge.notifyReader("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object) null);
                return;
            }
            case 9: {
                // Same steps as index 10, but with the last_paragraph action.
                BMenuView menuView = this.host.mainMenu;
                if(menuView != null) {
                    MainMenuView mainMenuView = (MainMenuView) menuView;
                    if (mainMenuView.isGuideShowing()) {
                        mainMenuView.dismissGuide();
                        return;
                    }
                }
                PageTurnState.lastTurnTime = System.currentTimeMillis();
                MenuViewController.invokeAction(this.host, "last_paragraph");

                AdBridge bridge = ReaderUtility.getNovelBridge();
                if (bridge == null) {
                   return;
                }
                bridge.notifyReader("NOTIFY_LEGAL_STOP_VIDEO_AD", (Object) null);
                return;
            }
            case -1: {
                // Exit resets AutoScroll state and then runs the exit action from the reader's
                // action map. With no reader, nothing happens, not even the reset; with no exit
                // action, only the reset happens.
                MenuViewController controller = this.host;
                if (controller.reader != null) {
                    AutoScroll.resetState();
                    ReaderEngine readerEngine = controller.reader;
                    ActionBase exitAction = readerEngine.actionMap.get("exit");
                    if (exitAction != null) {
                        exitAction.execute(new Object[0]);
                        return;
                    }
                }
                return;
            }
        }
    }
}
