/*
 * Turns reader events into analytics records as the reader's injected logger. inject sends the
 * open-reader event only to the bridge and passes every other type to reportCommonEvent, then
 * handles the reading flow. Start reading opens a flow in statCollector and builds its payload
 * into eventJson, a chapter switch writes that payload and adds an event to the flow, and the
 * reading-time event writes it once more and closes the flow. Performance events go to
 * ReaderPerformanceUbc or are sent as event "580". Because statCollector and eventJson carry over
 * between calls, chapter and reading-time events record nothing unless a start reading event came
 * first.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import account.NovelUtils;
import app.novel.reader.ReaderState;
import app.novel.reader.ReaderStateHolder;
import app.novel.reader.TtsUbcTracker;

import app.action.Settings;

import novel.novel.sdk.shelf.base.ShelfManager;

import reader.model.ChapterExtra;

import com.example.novelaarmerge.R;

import shelf.ShelfUpdateEvent;

import host.AppHost;

import app.context.AppContext;
import app.runtime.UnionSdkConfig;
import bridgeimpl.NovelBridgeImpl;

import java.util.HashMap;

import app.reader.ReadProgress;
import app.reader.api.ReaderEvents;
import app.novel.ui.toast.ToastBuilder;

import app.novel.browser2.NovelAppHelper;

import app.novel.tasks.NovelEventLogger;
import app.novel.tasks.NovelEventMarker;
import app.novel.tasks.ReaderPerformanceUbc;


import org.json.JSONException;
import org.json.JSONObject;

import app.pay.PayStatistics;

import app.novel.readflow.ReadFlowManager;

import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;

import runtime.NovelRuntime;

import sdk.device.NovelSdkManager;

import app.novel.tasks.Logger;

import app.stats.FlowWrapper;
import app.stats.UbcEventReporter;


public class NovelStatisticListenerImpl implements app.inject.Logger {

    /**
     * Used to load the countdown labels that TTS timer values are compared against.
     */
    public Context context;
    /**
     * Opened on start reading and set back to null when the reading-time event closes it.
     */
    public FlowWrapper statCollector;
    public String eventJson;

    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }


    @Override
    public void inject(String type, String... extra) {

        // Sent only if the bridge exists, with islogin always false.
        if (type.equals(ReaderEvents.GMV_EVENT_OPEN_FBREADER)) {
            try {
                JSONObject json = new JSONObject();
                NovelRuntime.isFeatureDisabled();
                json.put("islogin", false);
                NovelEventMarker manager = NovelAppHelper.createBridge().bridge;
                if (manager != null) {
                    ((NovelBridgeImpl) manager).logEvent("0020100289h", json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            reportCommonEvent(type, extra);
        }

        if (type.equals(ReaderEvents.UBC_EVENT_START_READING)) {
            int priority = 4;
            ReaderDataRepository reader = RepositoryHolder.repository;
            ReadProgress bookInfo=reader.bookInfo;
            boolean isEncodeCase = false;
            // ReadFlowManager's startTime is used as the book id; if it is zero or less and book
            // info exists, the book's id string is parsed instead and the encoded-reader case
            // applies.
            long bookid = ReadFlowManager.getInstance().startTime;
            if (bookid <= 0 && bookInfo != null) {
                isEncodeCase = true;
                bookid = NovelUtils.parseLongOrDefault(bookInfo.id);
            }

            // The flow id depends on the case: "1052" when encoded, "14" otherwise, and the
            // priority is always 4.
            String list = null;
            if (isEncodeCase) {
                list = "1052";
            } else {
                list = "14";
            }
            statCollector = NovelRuntime.getManager().beginFlowWithPriority(list,priority);
            Settings va = new Settings();
            Settings value = new Settings();
            JSONObject data = new JSONObject();
            JSONObject ext = new JSONObject();
            ChapterExtra currentChapter = reader.getCurrentChapterExtra();
            String extMessage = currentChapter != null ? currentChapter.cpid : "";
            try {
                String currentOperateFrom = PayStatistics.getFrom();
                //非编码页面
                if (!isEncodeCase) {
                    data.put("page", currentOperateFrom);

                    ReaderState readState = ReaderStateHolder.state;
                    // is_vip comes from the reader state's chapterIndex, and vip_type, taken from
                    // pageCount, is added only when that value is 1.
                    int isVip = readState.chapterIndex;
                    String preIsVip = String.valueOf(isVip);
                    data.put("is_vip", preIsVip);
                    if (isVip == 1) {
                        String vipType = String.valueOf(readState.pageCount);
                        data.put("vip_type", vipType);
                    }
                    data.put("value", PayStatistics.sSourceTag);
                } else {
                    //from表示是pirate还是encodereader
                    if (bookInfo != null && bookInfo.pirateReadExp) {
                        data.put("from", "novel_hijack");
                        data.put("value", novel.ui.NovelUtils.extractPageFromSlog(bookInfo.rawJson, "novel_hijack"));
                    } else {
                        data.put("from", "novel_encode");
                        data.put("value",PayStatistics.sSourceTag);
                    }
                    data.put("type", "time");
                    data.put("page", "encodereader");
                    ext.put("cpid", extMessage);

                }
                // These run after both branches and overwrite earlier keys: in the encoded case,
                // value becomes the current from-source, replacing the tag or hijack page.
                if (isEncodeCase) {
                    data.put("value", currentOperateFrom);
                } else {
                    data.put("page", currentOperateFrom);
                }
                ext.put("membership", ReaderStateHolder.state.bookId);
                data.put("ext", ext);
                // A null value makes JSONObject.put remove the key, so readtime_uid never appears
                // in the payload.
                data.put("readtime_uid", null);
                data.put("readtime_bookid", bookid);

                //start reading记录此字段
                if (extra.length > 0) {
                    if (!TextUtils.isEmpty(extra[0])) {
                        try {
                            int readType = Integer.parseInt(extra[0]);
                            String bookTypeString = "";
                            if (readType == 4) {//4 txt.
                                bookTypeString = "txt";
                            }
                            data.put("readtype", bookTypeString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    data.put("unknowable", extra[0]);
                    // If extra[1] is empty, a new slog object is used, with trace_log added when a
                    // book key exists; if there is no second extra, the same happens. Invalid JSON
                    // throws into the outer catch, which skips the rest of the payload.
                    if (extra.length > 1) {
                        JSONObject slog = null;
                        if (TextUtils.isEmpty(extra[1])) {
                            slog = new JSONObject();
                            String key = NovelUtils.getBookKey();
                            if (!TextUtils.isEmpty(key)) {
                                slog.put("trace_log", key);
                            }
                        } else {
                            slog = new JSONObject(extra[1]);
                            String key = NovelUtils.getBookKey();
                            // a given slog without a trace log is not reported
                            if (TextUtils.isEmpty(key)) {
                                slog = null;
                            } else {
                                slog.put("trace_log", key);
                            }
                        }
                        if (slog != null) {
                            data.put("slog", slog);
                        }
                    } else {
                        JSONObject slog = new JSONObject();
                        String key = NovelUtils.getBookKey();
                        if (!TextUtils.isEmpty(key)) {
                            slog.put("trace_log", key);
                        }
                        data.put("slog", slog);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Saved even if an exception stopped the payload part-way.
            eventJson = data.toString();
            // While TTS is active, starting to read ends the duration log and begins a TTS flow;
            // the reading-time event reverses this.
            if (TtsUbcTracker.active) {//tts 的统计开始
                TtsUbcTracker.endDurationLog();
                TtsUbcTracker.beginTtsFlow();
            }
        } else if (type.equals(ReaderEvents.EVENT_SWITCH_CHAPTER)) {
            if (statCollector != null) {
                if (statCollector.flow != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The host's package, app sid and SDK key are set as flow values before event
                    // "22" is added.
                    map.put("union_pakagename", UnionSdkConfig.packageName);
                    map.put("union_appsid", UnionSdkConfig.getAppsid(AppContext.getContext()));
                    map.put("union_sdkver", NovelSdkManager.appKey);
                    statCollector.flow.setValue(map);
                    statCollector.flow.addEvent("22");
                }
                // The payload is written with its duration on each chapter switch, and then the
                // bridge's buffered events are flushed.
                saveEventLog(eventJson);
                NovelEventMarker manager = NovelAppHelper.createBridge().bridge;
                if (manager != null) {
                    ((NovelBridgeImpl) manager).flushEvents();
                }
            }
        } else if (type.equals(ReaderEvents.EVENT_LOG_READING_TIME)) {
            if (statCollector != null) {
                saveEventLog(eventJson);
                // Clearing the field makes later chapter switches record nothing until the next
                // start reading.
                statCollector.endFlow();
                statCollector = null;
            }
            if (TtsUbcTracker.active) {//tts 的统计结束
                TtsUbcTracker.endTtsFlow();
                TtsUbcTracker.beginDurationLog();
            }
        } else if (type.equals(ReaderEvents.EVENT_READER_PERFORMANCE_START_READER)) {
            try {
                // Needs at least five extras: gid, enType, mode, from, fromtype; an empty gid
                // becomes -1, and fewer extras log nothing.
                if (extra.length >= 5) {
                    long gid = (!TextUtils.isEmpty(extra[0])) ? NovelUtils.parseLongOrDefault(extra[0]) : -1;
                    String enType = extra[1];
                    String mode = extra[2];
                    String from = extra[3];
                    String fromtype = extra[4];

                    ReaderPerformanceUbc.reportReaderStart(gid, enType, mode, from, fromtype);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals(ReaderEvents.EVENT_READER_PERFORMANCE_LOAD_CHAPTER)) {
            if (extra.length >= 3) {
                long gid = (!TextUtils.isEmpty(extra[0])) ? NovelUtils.parseLongOrDefault(extra[0]) : -1;
                String cid = extra[1];
                String from = extra[2];

                // The gid is sent as a string, so an empty one arrives as "-1".
                ReaderPerformanceUbc.reportReaderPerf("load_chapter", gid + "", cid, from, null, null);
            }
        } else if (type.equals(ReaderEvents.EVENT_READER_PERFORMANCE_READER_STATUS)) {
            if (extra.length >= 4) {
                String source = extra[0];
                String type1 = extra[1];
                String gid = extra[2];
                String cid = extra[3];
                JSONObject json = new JSONObject();
                try {
                    json.put("from", "novel");
                    json.put("source", source);
                    json.put("type", type1);

                    JSONObject ext = new JSONObject();
                    ext.put("gid", gid);
                    ext.put("cid", cid);
                    json.put("ext", ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UbcEventReporter reporter = NovelRuntime.getManager();
                String content = reporter.appendCommonParamsToString(json.toString());
                // Sent only if the reporter has a manager; the debug log line is written either
                // way.
                if (reporter.getManager() != null) {
                    reporter.getManager().onEvent("580", content);
                }

                Logger.debug("NovelPerformanceUbc", "reader status: " + json.toString());
            }
        }
    }


    /**
     * The extra.length < 0 check can never be true, so an empty extras array passes; branches that
     * read extra[0] check the length first.
     */
    public final void reportCommonEvent(String event, String... extra) {
        if (event == null || extra == null || extra.length < 0) {
            return;
        }
        if (event.equals(ReaderEvents.EVENT_CLICK_MENU_ITEM)) {
            if (extra.length > 0) {
                if (!TextUtils.isEmpty(extra[0])) {
                    NovelEventLogger.logMenuClick(extra[0]);
                }
            }
        } else if (event.equals(ReaderEvents.EVENT_READER_INTERVAL_PAGE)) {
            if (extra.length > 0 && !TextUtils.isEmpty(extra[0])) {
                NovelEventLogger.logIntervalPage(extra[0]);
            }
        } else if (event.equals(ReaderEvents.EVENT_CLICK_BOOKMARK)) {
            // "0" means a bookmark was added: the current book is put on the shelf if it is
            // missing, a shelf update event is posted, and the toast wording depends on whether
            // the book was already shelved. Any other value, or no extra at all, shows the removal
            // toast.
            if (extra.length >= 1 && TextUtils.equals(extra[0], "0")) {
                //加入书架
                ReaderDataRepository repository = RepositoryHolder.repository;
                ReadProgress bookInfo = repository.bookInfo;
                boolean isBookInShelf=ShelfManager.getInstance(AppHost.getAppContext()).isInShelf(bookInfo);
                if (!isBookInShelf) {
                    ShelfManager.getInstance(AppHost.getAppContext()).addBook(bookInfo);
                    ToastBuilder.makeText(AppHost.getAppContext(), "已成功添加书签，并加入书架").showToast();
                    NovelRuntime.postEvent(new ShelfUpdateEvent());
                } else {
                    ToastBuilder.makeText(AppHost.getAppContext(), "已成功添加书签").showToast();
                }
            } else {
                ToastBuilder.makeText(AppHost.getAppContext(), "已成功删除书签").showToast();
            }
        } else if (event.equals(ReaderEvents.EVENT_SETTINGS_PAGE)) {

        } else if (event.equals(ReaderEvents.EVENT_TTS_MENU_SHOW)) {
            //进入听书设置页面
            PayStatistics.logPageShowEvent("reader_setting", "tts", "show");
        } else if (event.equals(ReaderEvents.EVENT_TTS_TIMER_OPTION)) {
            // Only labels equal to one of the four countdown strings are logged, as
            // tts_countdown_15, 30, 60 or 120; any other label returns without logging.
            if (extra.length > 0 && extra[0] != null) {
                String preValue = "";
                if (TextUtils.equals(extra[0], context.getString(R.string.novel_count_down_time15))) {
                    preValue = "tts_countdown_15";
                } else if (TextUtils.equals(extra[0], context.getString(R.string.novel_count_down_time30))) {
                    preValue = "tts_countdown_30";
                } else if (TextUtils.equals(extra[0], context.getString(R.string.novel_count_down_time60))) {
                    preValue = "tts_countdown_60";
                } else if (TextUtils.equals(extra[0], context.getString(R.string.novel_count_down_time120))) {
                    preValue = "tts_countdown_120";
                } else {
                    return;
                }
                PayStatistics.logPageShowEvent("reader_setting", preValue, "click");

            }
        } else if (event.equals(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK)) {
            // Needs exactly two non-null extras, which are passed to the reporter in order.
            if (extra.length == 2 && extra[0] != null && extra[1] != null) {
                novel.ui.NovelUtils.reportClickEvent(extra[0], extra[1]);
            }
        } else if (event.equals(ReaderEvents.UBC_EVENT_TOOLBAR_SHOW)) {
            if (extra.length == 2 && extra[0] != null && extra[1] != null) {
                novel.ui.NovelUtils.reportAdShowEvent(extra[0], extra[1]);
            }
        }
    }

    public final void saveEventLog(String s) {

        // Expects statCollector to be non-null, which both callers check first; the payload goes
        // through buildParams before it is set on the flow with its duration.
        if (statCollector.flow != null) {
            String s2 = statCollector.buildParams(s);
            statCollector.flow.setValueWithDuration(s2);
        }
    }
}
