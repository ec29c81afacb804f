/*
 * Routes web-page and scheme calls into the novel feature. invoke takes the call's first path
 * segment as the action, runs it, and reports the outcome through the wrapper's ext JSON and the
 * JS callback. A first, case-sensitive switch handles fire-and-forget actions and returns true at
 * once. A second, lower-cased switch opens readers, shelves, ads and payment flows; its "open" and
 * "opensubpage" cases fall through to a shared intent-launch tail. For transcoded web books,
 * openTransReader or openHijackReader stores a ReadProgress in RepositoryHolder.repository,
 * handleReaderCallback queues catalog and content requests through PiratedWebBridge, and
 * handleTransReaderMessage consumes the replies; static state in NovelJavaScriptInterface,
 * ReaderCache and piratedDialogCallback makes that call order matter.
 */
package app.novel.tasks;

import novel.stats.NovelDetailLogger;


import indexpage.IndexPageRegistrar;

import com.google.gson.Gson;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.example.novelaarmerge.R;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.AdReportHelper;
import app.novel.video.NovelAdManager;
import app.novel.ads.NovelAdRepository;
import adswitch.AdSwitch;
import app.novel.AdMaterial;
import app.novel.Chapter;
import app.novel.OnlineBookInfo;
import app.novel.TitledUrl;
import app.novel.pirated.PiratedBookHelper;
import app.novel.pirated.PiratedWebBridge;
import app.reader.data.AdDelegateHolder;
import app.webpage.CallInfoWrapper;
import app.context.AppContext;
import app.novel.home.BookShelfManager;
import app.novel.store.BookDataStore;
import bridge.reader.JsCallback;
import broadcast.NovelBroadcaster;
import config.NovelConfig;
import app.novel.request.HttpCallback;
import app.novel.request.HuangfanFilterLoader;
import host.AppHost;
import network.http.HttpRequestBuilder;
import network.http.HttpClientHolder;
import app.novel.detail.NovelJavaScriptInterface;
import util.StringUtils;
import lastread.LastReadStore;
import novel.util.BaseTask;
import novel.novel.sdk.shelf.base.ShelfManager;
import ad.model.AdContainer;
import ad.model.AdExtra;
import ad.model.AdVideoParams;
import novel.base.business.shelf.ad.IconExtraData;
import novel.base.business.shelf.task.NovelLastReadBook;
import app.purchase.ChapterContent;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.novel.ui.toast.ToastBuilder;
import observer.NovelObserver;
import helper.NovelDownloadHelper;
import helper.ReaderClickAction;
import helper.ShelfReportTask;
import prefs.PrefsHelper;
import process.ProcessUtils;
import reader.repository.ChapterRequest;
import reader.repository.ReaderCache;
import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;
import readerkit.ReaderDelegation;
import launcher.ReaderLauncher;
import readerkit.Utility;
import app.novel.task.RedirectTask;
import app.novel.task.ShelfSyncTask;
import source.NovelFrom;
import tts.TtsManager;
import novel.ui.NovelUtils;
import web.bridge.JsActionHandler;

public class NovelBridgeHandler implements JsActionHandler {

    /**
     * Tag passed to this class's debug and warning log calls; exception logging through
     * Logger.error does not use it.
     */
    public static final String logTag = "Ua";

    /**
     * Static, so one value is shared by every handler instance. openPiratedNovel replaces it on
     * each call with a FollowStatusRequest that carries that call's follow type, callback and
     * wrapper. openPiratedNovel also uses it directly when a shelf add succeeds.
     */
    public static FollowStatusRequest piratedDialogCallback;

    static {
        // Runs once, when the class is loaded. It installs the session store factory and
        // constructs these helpers only for what their constructors do, because the instances are
        // not kept.
        web.bridge.SessionHolder.sessionStore = new NovelProviderFactory();
        new NovelConfig();
        new NovelJavaScriptInterface(null, null);
        new NovelNotifier();
        new NovelBroadcaster();
        new NovelObserver();
    }

    /**
     * Returns true when the action was taken on. Returns false after writing a status task JSON
     * into the wrapper: 201 when there is no action, 302 for an unknown action, and 202 when an
     * intent-building case produced no intent. Background actions return true even when they
     * stopped early on bad parameters.
     */
    @Override
    public boolean invoke(Context context, CallInfoWrapper callInfoWrapper, JsCallback jsCallback) {

        // The action stays null when the wrapper has no info, and that null takes the "no action"
        // path below.
        String action = null;
        if (null != callInfoWrapper.info) {
            action = callInfoWrapper.info.nextSegment(false);
        }
        // An empty action can still be a plain scheme short link. When the wrapper is not
        // available, the raw URI is handed on with a "no action" reason. Either way the caller
        // gets code 201 and false.
        if (TextUtils.isEmpty(action)) {
            //支持普通 scheme 短链
            if (!callInfoWrapper.isAvailable()) {
                novel.stats.NovelUtils.handleUri(callInfoWrapper.getUri(), "no action");
            }

            JSONObject extJson = novel.stats.NovelUtils.buildTaskJson(201);
            callInfoWrapper.setExtJson(extJson);
            return false;
        }

        // Every case of the first switch sets this flag before checking its parameters. So a
        // background action that breaks early on a missing gid still makes invoke return true and
        // skip the second switch.
        boolean isBackgroundTask = false;
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                // Needs a parsed param object with a non-empty gid. Without either, the case does
                // nothing, yet invoke still returns true.
                case "qaOpenNovelBookDetail": {
                    isBackgroundTask = true;

                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null == resultJson) {
                        break;
                    }

                    String uid = resultJson.optString("gid");
                    if (TextUtils.isEmpty(uid)) {
                        break;
                    }

                    // The scheme template already holds the URL-encoded detail-page arguments.
                    // Only the literal GID_PLACEHOLDER token is replaced, so the gid is inserted
                    // inside the encoded args exactly as received.
                    final String baseUrl = "baiduboxapp://novel/opensubpage?title=%E5%B0%8F%E8%AF%B4%E8%AF%A6%E6%83%85&url=https%3A%2F%2Fboxnovel.example%2Fboxnovel%2Fdetail%3F&method=post&needParams=1&pagetype=1&args=data%3D%7B%22gid%22%3A%22GID_PLACEHOLDER%22%2C%22fromaction%22%3A%22partner.example_content%22%7D&slidable=0&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D&bartype=show_share";
                    String transUrl = baseUrl.replace("GID_PLACEHOLDER", uid);
                    novel.ui.NovelUtils.openBrowserUrl(transUrl);
                    break;
                }

                // Missing gid or cid keys reach the download helper as empty strings, because
                // optString returns "" rather than null.
                case "transReaderPreload": {
                    isBackgroundTask = true;
                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null == resultJson) {
                        break;
                    }
                    NovelDownloadHelper.downloadBook(resultJson.optString("gid"), resultJson.optString("cid"));
                    break;
                }

                // Shows the floating "added to shelf" guide over the current foreground activity.
                // Nothing is shown or logged when no activity is current.
                case "showAddShelfSuccessAlert": {
                    isBackgroundTask = true;

                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null == resultJson) {
                        break;
                    }
                    String uid = resultJson.optString("gid");
                    int isLegal = resultJson.optInt("type");

                    if (AppHost.getCurrentActivity() == null) {
                        break;
                    }
                    JSONObject json = new JSONObject();
                    // type 1 gives isLegal true. Any other value gives false, and that includes a
                    // missing type, which optInt reads as 0.
                    boolean isDialog = isLegal == 1;
                    try {
                        json.put("isLegal", isDialog);
                        json.put("gid", uid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(AppHost.getCurrentActivity(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "add_to_book_shelf_success_4_web_dlg");
                    intent.putExtra("is_fullscreen", true);
                    intent.putExtra("badd_to_book_shelf_success_json", json.toString());
                    // NEW_TASK lets the guide start from whatever activity happens to be current
                    // at this moment.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHost.getCurrentActivity().startActivity(intent);

                    // The show event is logged only after the guide activity has been started, so
                    // a break at the null-activity check logs nothing.
                    novel.stats.NovelUtils.logDownloadDetailEvent("novel", "show", "detail", "addedtoshelf",
                            null, uid, null);
                    break;
                }

                // Opens the novel home screen on the requested tab, with fromaction passed along
                // as the source.
                case "openNovelTab": {
                    isBackgroundTask = true;
                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null == resultJson) {
                        break;
                    }
                    String source = resultJson.optString("fromaction");
                    int tabName = resultJson.optInt("tab");
                    // BOOKSHELF is the fallback. For example, tab 1003 selects RANK, while 1005 or
                    // a missing tab (read as 0) matches no case and keeps BOOKSHELF.
                    NovelHomeActivity.Tab tabType = NovelHomeActivity.Tab.BOOKSHELF;
                    switch (tabName) {
                        case 1004 : tabType = NovelHomeActivity.Tab.SORT;
                            break;
                        case 1003 : tabType = NovelHomeActivity.Tab.RANK;
                            break;
                        case 1001 : tabType = NovelHomeActivity.Tab.MALE;
                            break;
                        case 1002 : tabType = NovelHomeActivity.Tab.FEMALE;
                            break;
                        case 1006 : tabType = NovelHomeActivity.Tab.RECOMMEND;
                            break;
                        case 1007 : tabType = NovelHomeActivity.Tab.FREE;
                            break;
                        case 1008 : tabType = NovelHomeActivity.Tab.PERSON;
                            break;
                        case 1009 : tabType = NovelHomeActivity.Tab.VIP;
                            break;
                    }

                    NovelHomeActivity.start(AppContext.getAppContext(), source, tabType);
                    break;
                }

                // The whole wrapper goes to the download helper, which reads its own parameters
                // from it.
                case "openMultiDownload":
                    isBackgroundTask = true;
                    NovelDownloadHelper.startDownload(context, callInfoWrapper);
                    break;

                // Both actions are accepted and answered with true, but nothing else is done for
                // them here.
                case "openNovelVipPanel":
                case "callNovelBaidudu":
                    isBackgroundTask = true;
                    break;

                // Shows a styled toast whose button runs the given redirect scheme through
                // ReaderClickAction. The statistics fields stay null when ubcParams is absent.
                case "showNovelToast": {
                    isBackgroundTask = true;
                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null == resultJson) {
                        break;
                    }
                    String title = resultJson.optString("title");
                    String button = resultJson.optString("button");
                    String redirectScheme = resultJson.optString("scheme");
                    // extra gets gid and cid only when ubcParams is present; otherwise it stays
                    // empty but is still passed to the click action.
                    Map<String, String> extra = new HashMap<>();

                    String id = null;
                    String page = null;
                    String source = null;
                    String from = null;
                    String value = null;
                    try {
                        // Only the ubcParams sub-object supplies the statistics id, page, source,
                        // from and value, plus the gid and cid for extra.
                        JSONObject ubcParams = resultJson.optJSONObject("ubcParams");
                        if (null != ubcParams) {
                            id = ubcParams.optString("ubcId");
                            from = ubcParams.optString("from");
                            page = ubcParams.optString("page");
                            source = ubcParams.optString("source");
                            value = ubcParams.optString("value");

                            String gid = ubcParams.optString("gid");
                            String cid = ubcParams.optString("cid");
                            extra.put("gid", gid);
                            extra.put("cid", cid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastBuilder toast = ToastBuilder.create(AppHost.getCurrentActivity(), title);
                    toast.buttonText = button;
                    // setStyle and setDuration return the builder, and clickCallback is assigned
                    // as a field on that returned object before show is called.
                    toast.setStyle(1)
                            .setDuration(3)
                            .clickCallback = new ReaderClickAction(
                                    redirectScheme,
                                    title,
                                    id,
                                    page,
                                    source,
                                    from,
                                    value,
                                    extra);
                    toast.show();
                    // The show event is logged only when ubcParams supplied a non-empty ubcId. A
                    // toast without statistics parameters is shown but not logged.
                    if (!TextUtils.isEmpty(id)){
                        novel.stats.NovelUtils.logEvent(id, "show",
                                page, source, from, value, extra);
                    }
                    break;
                }

                // Always opens the bookshelf tab, with "reader" as the source, and takes no
                // parameters.
                case "qaSelectSearchboxNovelTab":
                    isBackgroundTask = true;
                    NovelHomeActivity.start(AppContext.getAppContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                    break;

                // Writes a response only when the gid is unusable. A well-formed positive gid
                // leaves no ext JSON set in this case.
                case "offlineInfo": {
                    isBackgroundTask = true;

                    String uid = null;
                    JSONObject resultJson = novel.stats.NovelUtils.parseParamJson(callInfoWrapper);
                    if (null != resultJson) {
                        uid = resultJson.optString("gid");
                    }

                    // Any one condition is enough. For example, a missing param object, an empty
                    // gid, a gid such as "12a" with a non-digit, or a digit string that parses to
                    // zero or less each produce the all-downloads JSON built with contain = false.
                    if (null == resultJson || TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)
                        || account.NovelUtils.parseLongOrDefault(uid) <= 0L) {
                        boolean contain = false;
                        JSONObject extJson = novel.stats.NovelUtils.buildRequestJsonWithObject(
                                jsCallback, callInfoWrapper, NovelDownloadHelper.buildAllDownloadJson(contain));
                        callInfoWrapper.setExtJson(extJson);
                    }
                    break;
                }

                // The ShelfReportTask gets the callback and wrapper so it can answer the page
                // itself once it finishes on the runtime.
                case "getShelfUpdateBookCount":
                    isBackgroundTask = true;
                    runtime.NovelRuntime.executeTask(new ShelfReportTask(jsCallback, callInfoWrapper), "getShelfUpdateBookCount", 3);
                    break;

                // Answers with tts_abtest set to 1 when the TTS A/B test is on and 0 otherwise,
                // wrapped with status 0.
                case "ttsABTest": {
                    isBackgroundTask = true;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("tts_abtest", TtsManager.getInstance().isAbTestOn() ? 1 : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callInfoWrapper.setExtJson(novel.stats.NovelUtils.buildRequestJsonWithObject(
                            jsCallback, callInfoWrapper, app.config.ResponseBuilder.build(json, 0)));
                    break;
                }

                default:
                    break;
            }
        }

        // Background actions end here. Everything below handles only actions that the first switch
        // did not flag.
        if (isBackgroundTask) {
            return true;
        }

        // The header map is shared by opensubpage, openreader and the intent-launch tail at the
        // end.
        final HashMap<String, String> headerMap = callInfoWrapper.getHeaders();
        String sourceTag = "";
        Intent intent;
        // Matching is on the lower-cased action, so "TransReaderOpen" and "transreaderopen" reach
        // the same case. The first switch compares actions exactly, with case.
        switch (action.toLowerCase()) {

            // The detail flow runs asynchronously through RedirectTask. invoke answers true
            // without waiting for it.
            case "novelopendetail":
                openNovelDetail(callInfoWrapper);
                return true;

            // Opens an encoded (non-transcoded) book in the reader from the JSON in the "param"
            // header. The steps are: set the payment statistics, make sure a local book record
            // exists, pick the chapter and the offset inside it, then open the reader. A missing
            // param does nothing and still returns true.
            case "openwisetonareader": {
                HashMap<String, String> params = callInfoWrapper.getHeaders();
                if (null != params) {
                    String param = params.get("param");
                    if (!TextUtils.isEmpty(param)) {
                        Logger.debug(logTag, "openLiteReader:" + param);
                        try {
                            JSONObject json = new JSONObject(param);
                            String chapter_id = json.optString("cid");
                            String display_name = json.optString("name");
                            String gid = json.optString("gid");
                            String free = json.optString("free");
                            String slog = json.optString("slog");
                            String source = json.optString("cpsrc");
                            String logo = json.optString("image");
                            String author = json.optString("author");
                            String chapterIndexStr = json.optString("chapterIndex");
                            // Falls back to the current time when the page sends no
                            // clickTimestamp. The value goes into the shared static initTime.
                            NovelJavaScriptInterface.initTime = json.optLong("clickTimestamp", System.currentTimeMillis());

                            app.pay.PayStatistics.setFrom("novel_encode");
                            // The payment source tag is the page taken from slog under
                            // "novel_encode". When slog is empty or yields no page, the tag is
                            // "novelhijack".
                            String wiseSourceTag;
                            if (!TextUtils.isEmpty(slog)) {
                                wiseSourceTag = NovelUtils.extractPageFromSlog(slog, "novel_encode");
                            } else {
                                wiseSourceTag = "";
                            }
                            if (!TextUtils.isEmpty(wiseSourceTag)) {
                                app.pay.PayStatistics.setSourceTag(wiseSourceTag);
                            } else {
                                app.pay.PayStatistics.setSourceTag("novelhijack");
                            }

                            if (TextUtils.isEmpty(slog)) {
                                json.put("slog", slog);
                            }
                            // Records this slog against the gid so that later statistics for the
                            // book can find it.
                            NovelFrom.addSlogToList("" + gid, slog);

                            ReadProgress bookInfo1 = new ReadProgress(gid, display_name, 1, free, -1, "", -1.0F,
                                    chapter_id, json.toString());
                            // A non-numeric chapterIndex only prints the stack trace and keeps
                            // whatever index the ReadProgress constructor set.
                            if (!TextUtils.isEmpty(chapterIndexStr)) {
                                try {
                                    bookInfo1.chapterIndex = Integer.parseInt(chapterIndexStr);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The search query from the page is kept on the ad repository for this
                            // reading session.
                            NovelAdRepository.INSTANCE.setQuery(json.optString("query"));

                            // When there is no local record for the gid, a minimal one with status
                            // 2 and empty current chapter fields is created and saved, so the
                            // offset logic below always has a record to read.
                            long id = account.NovelUtils.parseLongOrDefault(gid);
                            OnlineBookInfo bookInfo = BookDataStore.getInstance().getBookInfo(id);
                            if (bookInfo == null) {
                                bookInfo = new OnlineBookInfo();
                                bookInfo.gid = id;
                                bookInfo.bookName = display_name;
                                bookInfo.currentCid = "";
                                bookInfo.novelSrc = source;
                                bookInfo.coverUrl = logo;
                                bookInfo.currentChapter = "";
                                bookInfo.free = free;
                                bookInfo.author = author;
                                bookInfo.status = 2;
                                BookDataStore.getInstance().addBook(bookInfo);
                            }

                            // 本地记录的阅读位置格式为 "rps:<章节序号>_<章节内位置>"
                            int bookRoomChapterIndex = -1;
                            // Parses the stored position into an index and an in-chapter position.
                            // For example, "rps:12_3:4:5" gives index 12 and position "3:4:5". A
                            // value without the prefix, with other than exactly two parts, or with
                            // a non-numeric index leaves the index at -1 and the position null.
                            String chapterPosition;
                            final String curReadingChapterUrl = bookInfo.bookRoomData;
                            if (!TextUtils.isEmpty(curReadingChapterUrl) && curReadingChapterUrl.startsWith("rps:")) {
                                String[] splitRes = curReadingChapterUrl.substring(4).split("_");
                                if (null != splitRes && splitRes.length == 2) {
                                    try {
                                        bookRoomChapterIndex = Integer.parseInt(splitRes[0]);
                                        chapterPosition = splitRes[1];
                                    } catch (NumberFormatException e) {
                                        Logger.error(e);
                                        chapterPosition = null;
                                    }
                                } else {
                                    chapterPosition = null;
                                }
                            } else {
                                chapterPosition = null;
                            }

                            int chapterIndex;
                            // First case: the request names a chapter id and an index of 0 or
                            // more. The stored position is reused only when it is for the same
                            // chapter. For example, a request for index 5 with stored
                            // "rps:5_10:2:0" resumes at "10:2:0", while a request for index 6
                            // starts at "0:0:0".
                            if (!TextUtils.isEmpty(bookInfo1.chapterId) && (chapterIndex = bookInfo1.chapterIndex) >= 0) {
                                if (chapterIndex == bookRoomChapterIndex) {
                                    if (TextUtils.isEmpty(chapterPosition)) {
                                        chapterPosition = "0:0:0";
                                    }
                                    bookInfo1.chapterOffset = chapterPosition;
                                } else {
                                    bookInfo1.chapterOffset = "0:0:0";
                                }
                            } else if (!TextUtils.isEmpty(bookInfo.currentCid)) {
                                bookInfo1.chapterIndex = Math.max(bookRoomChapterIndex, 0);
                                bookInfo1.chapterId = bookInfo.currentCid;
                                if (TextUtils.isEmpty(chapterPosition)) {
                                    chapterPosition = "0:0:0";
                                }
                                bookInfo1.chapterOffset = chapterPosition;
                            } else {
                                int currentIndex = bookInfo1.chapterIndex;
                                if (currentIndex >= 0) {
                                    if (currentIndex == bookRoomChapterIndex && !TextUtils.isEmpty(bookInfo.currentCid)) {
                                        bookInfo1.chapterId = bookInfo.currentCid;
                                        if (TextUtils.isEmpty(chapterPosition)) {
                                            chapterPosition = "0:0:0";
                                        }
                                        bookInfo1.chapterOffset = chapterPosition;
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(bookInfo.currentCid)) {
                                        bookInfo1.chapterId = bookInfo.currentCid;
                                    }
                                    bookInfo1.chapterIndex = Math.max(bookRoomChapterIndex, 0);
                                    if (TextUtils.isEmpty(chapterPosition)) {
                                        chapterPosition = "0:0:0";
                                    }
                                    bookInfo1.chapterOffset = chapterPosition;
                                }
                            }
                            // The reader opens with the completed ReadProgress. A JSONException
                            // anywhere above is only logged, and the reader is then not opened.
                            ReaderManager.getInstance(AppContext.getAppContext()).openBookInFbReader(AppContext.getAppContext(), bookInfo1, false);
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                    }
                }
                // Returns true whether or not the reader was opened.
                return true;
            }

            // Delivers a transcoded-site reply (catalog, group, content or mapping) to the
            // matching queued request.
            case "transreadermessage":
                handleTransReaderMessage(callInfoWrapper);
                return true;

            case "prepareevamaterial":
                prepareEvaMaterial(callInfoWrapper, jsCallback);
                return true;

            case "transreadercallback": {
                handleReaderCallback(callInfoWrapper);
                return true;
            }

            case "transreadergetsetting": {
                getReaderSetting(callInfoWrapper, jsCallback);
                return true;
            }

            // Starts a payment from the "params" JSON. The price is parsed from its string form,
            // so a missing or non-numeric price throws NumberFormatException; that is only logged,
            // and no payment starts.
            case "recharge": {
                String data = callInfoWrapper.getHeaders().get("params");
                try {
                    JSONObject paramsJson = new JSONObject(data);
                    String product_id = paramsJson.optString("product_id");
                    String desc = paramsJson.optString("desc");
                    Float price = Float.valueOf(paramsJson.optString("price"));
                    String app_code = paramsJson.optString("app_code");

                    // The result and error callbacks carry this handler, the wrapper and the JS
                    // callback, so the page is answered from them and not from this case.
                    novel.util.NovelActivityUtils.prePay(product_id, desc, price, app_code,
                            new OrderResultCallback(this, callInfoWrapper, jsCallback),
                            new NovelErrorCallback(this, callInfoWrapper, jsCallback));

                } catch (JSONException | NumberFormatException e) {
                    Logger.error(e);
                }
                return true;
            }

            case "transreaderfetch": {
                fetchPrivateNovel(jsCallback, callInfoWrapper);
                return true;
            }

            case "transreaderopen": {
                openTransReader(callInfoWrapper, jsCallback);
                return true;
            }

            case "usercentersyncshelfbooks": //同步云书架
                syncShelfBooks(callInfoWrapper, jsCallback);
                return true;

            // Fires the preload event for the "feed" source, then answers success with no data at
            // once, without waiting for the preload.
            case "opennewuser": {
                account.NovelUtils.onPreloadEvent(callInfoWrapper.getParam("param"), "feed");
                callInfoWrapper.setExtJson(novel.stats.NovelUtils.buildRequestJsonWithObject(
                        jsCallback,
                        callInfoWrapper,
                        app.config.ResponseBuilder.build(null, 0)));
                return true;
            }

            // Builds an explicit intent for the novel home activity carrying the raw "param". It
            // is launched by the shared tail after the switch.
            case "open": {// js 调用
                intent = new Intent();
                intent.setComponent(new ComponentName(context.getApplicationContext(), NovelHomeActivity.class));
                intent.putExtra("param", callInfoWrapper.getParam("param"));
                break;
            }

            // The intent comes from the scheme headers. If the helper returns null, the tail
            // answers with code 202 and false.
            case "opensubpage": {// scheme 调用
                intent = Utility.buildNovelIntent(context, headerMap);
                break;
            }

            // The follow flow validates a checksum and may add the book to the shelf; see
            // openPiratedNovel.
            case "transreaderfollow":
                openPiratedNovel(context, callInfoWrapper, jsCallback);
                return true;

            // Answers with the shelf's groups and books as one JSON object. An empty or null shelf
            // answers at once with an empty object.
            case "fetchbooksandgroups": {

                //获取书籍
                List<NovelBookShelfItemInfo> items = BookShelfManager.getInstance().loadItems(AppContext.getAppContext());

                JSONObject resultJson = new JSONObject();

                // An empty object still goes back with status 0, so the page receives success with
                // no groups or books.
                if (null == items || items.size() == 0) {
                    callInfoWrapper.setExtJson(novel.stats.NovelUtils.buildRequestJsonWithObject(jsCallback, callInfoWrapper, app.config.ResponseBuilder.build(resultJson, 0)));
                    return true;
                }

                //分组
                JSONArray groupJsonArray = new JSONArray();
                // Books are serialized only inside the branch for a non-empty group list. A shelf
                // with books but no groups therefore also answers with an empty object.
                List<app.novel.shelf.ShelfGroupRecord> allGroups = app.novel.shelf.ShelfGroupManager.getInstance().getAllGroups();
                try {
                    if (allGroups != null && allGroups.size() != 0) {

                        for (app.novel.shelf.ShelfGroupRecord group : allGroups) {

                            JSONObject groupJson = new JSONObject();

                            groupJson.put("group_id", group.groupId);
                            groupJson.put("group_name", group.groupName);
                            // Modify time is in milliseconds and is sent in whole seconds. For
                            // example, 5250 becomes 5.
                            groupJson.put("edit_time", group.getModifyTime() / 1000L);

                            groupJsonArray.put(groupJson);
                        }

                        //获取分组关系
                        Map<String, String> map = NovelUtils.getMergedCategoryMap();
                        JSONArray bookJsonArray = new JSONArray();
                        for (NovelBookShelfItemInfo item : items) {
                            // Rows with an extra title and third-party rows (content type 3) are
                            // left out of the books array.
                            if (!TextUtils.isEmpty(item.extraTitle)){
                                continue;
                            }
                            //过滤第三方数据
                            if (item.contentType == 3) {
                                continue;
                            }

                            JSONObject shelfJson = new JSONObject();
                            shelfJson.put("gid", String.valueOf(item.gid));
                            // A negative download id means the book is not downloaded, giving "0".
                            // Any id of 0 or more gives "1".
                            shelfJson.put("offline_done", item.downloadId < 0L ? "0" : "1");

                            float score = item.score;
                            // Progress is "0" for a score of zero or less; otherwise it is the
                            // score's string form, such as "0.35".
                            shelfJson.put("book_progress", score <= 0.0F ? "0" : String.valueOf(score));
                            shelfJson.put("title", item.itemTitle);
                            shelfJson.put("cover_url", item.url);
                            shelfJson.put("author", item.groupKey);
                            // Only content type 1 is "content". Any other type still present here,
                            // such as 2, is reported as "third".
                            String bookType = item.contentType == 1 ? "content" : "third";

                            shelfJson.put("book_type", bookType);
                            shelfJson.put("recent_access_time", String.valueOf(item.rank));
                            shelfJson.put("last_read_time", String.valueOf(item.readTime));
                            shelfJson.put("operate_time", String.valueOf(item.operateTime));
                            // A positive read time marks the book as read. Never-read books have a
                            // read time of 0 or less and give "0".
                            shelfJson.put("readed", item.readTime > 0L ? "1" : "0");
                            boolean needFloat = (boolean) item.needFloat;
                            shelfJson.put("show_new_icon", needFloat == true ? "1" : "0");

                            // group_id is added only for books that have an entry in the merged
                            // category map.
                            String groupId = map.get(String.valueOf(item.gid));
                            if (!TextUtils.isEmpty(groupId)){
                                shelfJson.put("group_id", groupId);
                            }

                            bookJsonArray.put(shelfJson);
                        }

                        // groups and books are added only after every row is built, so an
                        // exception part-way through leaves the response without either key.
                        resultJson.put("groups", groupJsonArray);
                        resultJson.put("books", bookJsonArray);

                    }

                } catch (Exception e) {
                    // Even after a failure, the response below is still sent with status 0 and
                    // whatever the result object holds.
                    Logger.error(e);
                }

                callInfoWrapper.setExtJson(novel.stats.NovelUtils.buildRequestJsonWithObject(jsCallback, callInfoWrapper, app.config.ResponseBuilder.build(resultJson, 0)));

                return true;
            }

            case "command": {
                runCommand(callInfoWrapper);
                return true;
            }

            // Opens a transcoded web book from the "param" JSON. The do/while(false) lets a
            // missing header or param break straight to the return with nothing done.
            case "opentranstonareader": {
                do {
                    HashMap<String, String> params = callInfoWrapper.getHeaders();
                    if (null == params) {
                        break;
                    }
                    String param = params.get("param");
                    if (TextUtils.isEmpty(param)) {
                        break;
                    }
                    Logger.debug(logTag, "openLiteReader:" + param);
                    try {
                        JSONObject json = new JSONObject(param);
                        String category = json.optString("category");
                        String webParam = json.optString("web_params");
                        String js_param;
                        String website_url;

                        // web_params is itself a JSON string. Its hijack_jsparam and
                        // hijack_website_url are used only when it is present; otherwise both are
                        // empty.
                        if (!TextUtils.isEmpty(webParam)) {
                            JSONObject webParamJson = new JSONObject(webParam);
                            js_param = webParamJson.optString("hijack_jsparam");
                            website_url = webParamJson.optString("hijack_website_url");
                        } else {
                            website_url = "";
                            js_param = "";
                        }

                        String logo = json.optString("logo");
                        String author = json.optString("author");
                        String bookname = json.optString("bookname");
                        String gid = json.optString("gid");
                        String last_read_chapter_id = json.optString("last_read_chapter_id");
                        String last_read_chapter_name = json.optString("last_read_chapter_name");
                        String slog = json.optString("slog");

                        app.pay.PayStatistics.setFrom("novel_hijack");
                        if (!TextUtils.isEmpty(slog)) {
                            // sourceTag is declared before the switch and stays "" unless slog
                            // yields a page, which leads to the "novelhijack" fallback on the next
                            // line.
                            sourceTag = NovelUtils.extractPageFromSlog(slog, "novel_hijack");
                        }
                        app.pay.PayStatistics.setSourceTag(TextUtils.isEmpty(sourceTag) ? "novelhijack" : sourceTag);

                        if (!TextUtils.isEmpty(slog)) {
                            json.put("slog", slog);
                        }

                        // last_read_chapter_id is passed as the chapter URL. The next, previous,
                        // content and callback fields are empty and there is no JS callback, so
                        // openHijackReader works from the stored record and the catalog load.
                        openHijackReader(gid, bookname, last_read_chapter_id, logo, author, category, website_url, "",
                                js_param, slog, last_read_chapter_name, "", "", "", "", null);
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                } while (false);
                return true;
            }

            case "openevapage":
                openEvaPage(callInfoWrapper, jsCallback);
                return true;

            case "tracereport":
                reportTrace(context, callInfoWrapper, jsCallback);
                return true;

            // The reader must run in its own process. Unless both process names are known and
            // equal, the request is passed on to the delegation activity together with the header
            // bundle.
            case "openreader": {
                String processName = AppContext.getAppContext().getApplicationInfo().processName;
                String readerProcessName = ProcessUtils.getReaderProcessName();
                // 不在阅读器进程时转交给代理页处理
                if (!(processName != null && readerProcessName != null
                        && TextUtils.equals(processName, readerProcessName))) {
                    novel.stats.NovelUtils.startDelegationActivity(context, app.novel.reader.AdStats.buildBundle(headerMap), ReaderDelegation.class);
                } else {
                    // Inside the reader process, the param JSON decides the fromswan flag and the
                    // payment source tag before the reader opens.
                    String param = headerMap.get("param");
                    boolean fromswan = false;
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            JSONObject json = new JSONObject(param);
                            // fromswan becomes true when fromswan is 1 or when slog's fromaction
                            // is "baike_detail". A slog that is not valid JSON throws after the
                            // first check, so the registrar and the source tag are then skipped.
                            int swanint = json.optInt("fromswan", 0);
                            if (swanint == 1) {
                                fromswan = true;
                            }
                            JSONObject slogjson = new JSONObject(json.optString("slog"));
                            String from = slogjson.optString("fromaction");
                            if ("baike_detail".equals(from)) {
                                fromswan = true;
                            }
                            // The index-page registration happens only on this path, just before
                            // the source tag is set.
                            IndexPageRegistrar.register();
                            String fromAction = slogjson.optString("fromaction");
                            String sourcePage = slogjson.optString("page");
                            app.pay.PayStatistics.setSourceTag(!TextUtils.isEmpty(sourcePage) ? sourcePage : fromAction);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    Utility.openReader(context, headerMap, fromswan);
                }
                // The reader has already been opened or delegated, but a null intent makes the
                // tail answer with code 202 and false.
                intent = null;
                break;
            }

            // Uses the cached last-read book when it exists and needs no refresh, and broadcasts
            // it at once. Otherwise NovelLastReadBook loads it in the background.
            case "lastreadbook": {
                JSONObject lastReadBook;
                if (!LastReadStore.needRefresh && (lastReadBook = LastReadStore.lastReadBook) != null) {
                    NovelBroadcaster.send(context, "com.baidu.channel.novel.lastreadbook", lastReadBook.toString());
                } else {
                    runtime.NovelRuntime.executeTask(new NovelLastReadBook(context), "NovelLastReadBook", 1);
                }

                // Builds a success response through the JS callback right away, whichever path was
                // taken above.
                novel.stats.NovelUtils.buildRequestJsonWithObject(
                        jsCallback,
                        callInfoWrapper,
                        app.config.ResponseBuilder.build(null, 0));
                return true;
            }

            case "transreadershelfinfo": {
                getShelfInfo(callInfoWrapper, jsCallback);
                return true;
            }

            case "novelopentxt":
                openTxtNovel(callInfoWrapper);
                return true;

            // An unknown action: an unavailable wrapper passes its URI on with an "unkown action"
            // reason, and the caller gets code 302 and false.
            default:
                if (!callInfoWrapper.isAvailable()) {
                    novel.stats.NovelUtils.handleUri(callInfoWrapper.getUri(), "unkown action");
                }

                JSONObject extJson = novel.stats.NovelUtils.buildTaskJson(302);
                callInfoWrapper.setExtJson(extJson);
                return false;
        }

        // Only "open", "opensubpage" and "openreader" reach this point, and a null intent means
        // nothing is left to launch.
        if (intent == null) {
            JSONObject extJSON = novel.stats.NovelUtils.buildTaskJson(202);
            callInfoWrapper.setExtJson(extJSON);
            return false;
        }
        // When the wrapper reports itself available, the call is accepted with true and the intent
        // is not started.
        if (callInfoWrapper.isAvailable()) {
            return true;
        }
        // The signed URI and the header parameters are applied to the intent before it starts, so
        // the target activity receives them as extras.
        String uri = novel.stats.NovelUtils.signParams(callInfoWrapper, headerMap);
        novel.stats.NovelUtils.putIntentParams(headerMap, intent);
        novel.stats.NovelUtils.applyIntentParams(headerMap, intent);
        novel.stats.NovelUtils.startActivityWithScheme(context, uri, intent);
        // The wrapper was unavailable at the check above, so the title and URI are dispatched here
        // after the launch.
        if (!callInfoWrapper.isAvailable()) {
            novel.stats.NovelUtils.dispatchUri(callInfoWrapper.getTitle(), callInfoWrapper.getUri());
        }

        // Success code 0 is written last, after the activity has been started.
        JSONObject extJSON = novel.stats.NovelUtils.buildRequestJson(
                jsCallback, callInfoWrapper, 0);
        callInfoWrapper.setExtJson(extJSON);
        return true;
    }

    /**
     * 解析广告数据并打开激励视频页
     * @param callInfoWrapper
     * @param jsCallback
     */
    public void openEvaPage(CallInfoWrapper callInfoWrapper, JsCallback jsCallback) {
        // Every failure from here on shows the ad-video failure toast and returns. Nothing is sent
        // back to the page.
        if (callInfoWrapper == null) {
            return;
        }

        // The ad JSON, exit alert title, statistics value and timing fields all come from the
        // "params" header; the JS callback name comes from "callback".
        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_fail).setCancelable(false);
            return;
        }

        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(headers.get("params"));
        } catch (JSONException e) {
            ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_fail).setCancelable(false);
            Logger.error(e);
        }

        // A null header value or bad JSON leaves the object null, and the method stops here.
        if (jSONObject == null) {
            ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_fail).setCancelable(false);
            return;
        }

        // adData is an embedded JSON string, parsed below. The optInt timing fields read as 0 when
        // they are absent.
        String alertTitle = jSONObject.optString("exitAlertTitle");
        String jsonStr = jSONObject.optString("adData");
        String ubcValue = jSONObject.optString("ubcValue");
        int videoJudgetime = jSONObject.optInt("videoJudgeTime");
        int videoSound = jSONObject.optInt("videoSound");
        int closeTime = jSONObject.optInt("closeTime");
        // The callback name is passed to the video activity so the page can be answered from
        // there.
        String callback = headers.get("callback");
        AdVideoParams paramsWrapper = null;
        try {
            JSONObject eva = new JSONObject(jsonStr);
            String id = eva.optString("id");
            String extraValue = null;
            // Takes the "v" of the first extra entry whose "k" is "extraParam". If that entry has
            // no "v", getString throws, the outer catch leaves the parameters null, and the
            // failure toast is shown.
            JSONArray extraArr = eva.optJSONArray("extra");
            if (extraArr != null) {
                for (int i = 0; i < extraArr.length(); i++) {
                    JSONObject itemObj = extraArr.optJSONObject(i);
                    if(itemObj != null && "extraParam".equals(itemObj.optString("k"))){
                        extraValue = itemObj.getString("v");
                        break;
                    }
                }
            }
            // getJSONArray throws when "material" is missing, which also ends in the failure
            // toast.
            JSONArray material = eva.getJSONArray("material");
            List<AdMaterial> adMaterials = new ArrayList();
            // Parsing stops at the first bad material but keeps those before it. For example,
            // materials [good, bad, good] leave one entry.
            try {
                for (int i = 0; i < material.length(); i++) {
                    JSONObject obj = material.getJSONObject(i);
                    adMaterials.add(new AdMaterial(obj));
                }
            } catch (JSONException e) {
                // 保留已解析成功的素材
            }
            // Only the first material is used, and only when its content and ad content are
            // present.
            if (adMaterials != null && adMaterials.size() > 0) {
                AdMaterial adMaterial = adMaterials.get(0);
                if (adMaterial != null && adMaterial.content != null) {
                    AdContainer.AdContent adContent = adMaterial.getAdContent();
                    if (adContent == null) {
                        ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_fail).setCancelable(false);
                        return;
                    }
                    paramsWrapper = new AdVideoParams();
                    // The duration is fixed at 3000 ms here and is not read from the page.
                    paramsWrapper.durationMs = 3000;
                    paramsWrapper.title = adContent.adCommon.title;
                    AdContainer.AdAssets assetsData = adContent.adCommon;
                    paramsWrapper.imageUrl = assetsData.imageUrl;
                    paramsWrapper.videoUrl = assetsData.videoUrl;
                    paramsWrapper.adId = assetsData.adId;
                    IconExtraData iconExtraData = adContent.iconExtraData;
                    if (iconExtraData != null) {
                        paramsWrapper.iconUrl = iconExtraData.iconUrl;
                        paramsWrapper.iconTitle = iconExtraData.title;
                    }
                    // The report URL defaults to "" and is replaced only when the ad content has
                    // encourage info.
                    paramsWrapper.reportUrl = "";
                    AdExtra extraData = adContent.encourageInfo;
                    if (extraData != null) {
                        paramsWrapper.extraId = extraData.extraId;
                        paramsWrapper.subTitle = extraData.subTitle;
                        paramsWrapper.extraType = extraData.extraType;
                        paramsWrapper.reportUrl = extraData.extraUrl;
                        paramsWrapper.extraReport = extraData.extraReport;
                    }
                    if(!TextUtils.isEmpty(extraValue)) {
                        paramsWrapper.extraValue = extraValue;
                    }
                    // applyContent runs after all the explicit copies, so it sees the fully filled
                    // parameters.
                    paramsWrapper.applyContent(adContent);

                    // The material's jump URL is copied only when present, leaving the parameters'
                    // own value otherwise.
                    String clickUrl = adMaterial.jumpUrl;
                    if (clickUrl != null) {
                        paramsWrapper.jumpUrl = clickUrl;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached with null parameters when adData or material failed to parse or there was no
        // usable first material.
        if (paramsWrapper == null) {
            ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_fail).setCancelable(false);
            return;
        }

        // extraReport must pass URL validation. If it does not, a parse-failure toast is shown and
        // the failure is reported with trackId, or defaultTrackId when trackId is empty.
        if (!network.url.UrlValidator.isValid(paramsWrapper.extraReport)) {
            ToastBuilder.makeText(AppContext.getAppContext(), R.string.novel_ad_video_parse_fail).setCancelable(false);
            String trackId = !TextUtils.isEmpty(paramsWrapper.trackId) ? paramsWrapper.trackId : paramsWrapper.defaultTrackId;
            AdReportHelper.report(paramsWrapper.extraValue, trackId);
            return;
        }

        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        Intent intent = new Intent(AppContext.getAppContext(), NovelAdJiliVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sign_ad_reward", alertTitle);
        intent.putExtra("ubcValue", ubcValue);
        intent.putExtra("callback", callback);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", paramsWrapper);
        intent.putExtra("source_invoke_encourage_video", 3000);
        AppContext.getAppContext().startActivity(intent);
    }

    /**
     * Opens a book read from a third-party website. Crawl status is set to 1, or to 0 when slog's
     * page is a personal shelf, in which case the stored record's hijack chapter JSON overrides
     * the URL, title, JS params and website URL. It then builds a ReadProgress of type 2 and a
     * Chapter from the arguments, starts the catalog load, stores the callback name, JS host and
     * ReadProgress in shared state, and opens the reader.
     */
    public final void openHijackReader(String gid, String bookName, String url, String logo, String author, String category, String website_url, String menuUrl, String js_param,
                            String slog, String title, String nextUrl, String prevUrl, String content, String callback, JsCallback jsCallback) {
        // Set before any parsing, so a bad slog still leaves the status at 1.
        PiratedBookHelper.setCrawlStatus(1);

        // An empty or invalid slog skips the override, and the arguments are used as given.
        if (!TextUtils.isEmpty(slog)) {
            try {
                JSONObject slogJson = new JSONObject(slog);
                String slogPage = slogJson.optString("page");
                // 从个人书架进入时，优先使用书籍记录中保存的章节信息
                if (TextUtils.equals(slogPage, "personal_shelf") || TextUtils.equals(slogPage, "personal_card_shelf")) {

                    // Each stored value replaces its argument only when it is non-empty. A record
                    // without hijack data keeps the caller's URL and title.
                    PiratedBookHelper.setCrawlStatus(0);
                    OnlineBookInfo book = BookDataStore.getInstance().getBookInfo(account.NovelUtils.parseLongOrDefault(gid));
                    if (book != null) {
                        String chapterJson = book.chapterTitle;
                        if (!TextUtils.isEmpty(chapterJson)) {
                            JSONObject jsonObject = new JSONObject(chapterJson);
                            String hijackChapterId = jsonObject.optString("hijack_chapter_id");
                            if (!TextUtils.isEmpty(hijackChapterId)){
                                url = hijackChapterId;
                            }
                            String currentChapterTitle = jsonObject.optString("hijack_current_chapter_title");
                            if (!TextUtils.isEmpty(currentChapterTitle)){
                                title = currentChapterTitle;
                            }
                            String hijackJsParam = jsonObject.optString("hijack_jsparam");
                            if (!TextUtils.isEmpty(hijackJsParam)){
                                js_param = hijackJsParam;
                            }
                            String hijackWebsiteUrl = jsonObject.optString("hijack_website_url");
                            if (!TextUtils.isEmpty(hijackWebsiteUrl)){
                                website_url = hijackWebsiteUrl;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The ReadProgress also captures the bridge's current data at this moment.
        final ReadProgress bookInfo = new ReadProgress(gid, bookName, 2, "1", url, -1,
                PiratedWebBridge.getInstance().getCurrentData(), logo, author, category, website_url, menuUrl, js_param, slog);
        // Fields are reused by position: the chapter URL fills url, source and cid; the next URL
        // goes into cachePath, the previous URL into localPath, the menu URL into coverUrl, and
        // the content into extraInfo.
        final Chapter ui = new Chapter();
        ui.setFree("1");
        ui.setUrl(url);
        ui.setTitle(title);
        ui.setSource(url);
        ui.setCid(url);
        ui.setCachePath(nextUrl);
        ui.setLocalPath(prevUrl);
        ui.setCoverUrl(menuUrl);
        ui.setExtraInfo(content);
        // The catalog load starts before repository.bookInfo is assigned below, so the load works
        // from the ReadProgress passed to it.
        ReaderDataRepository repository = RepositoryHolder.repository;
        repository.loadCatalogFromPiratedWebSite(account.NovelUtils.parseLongOrDefault(bookInfo.id), bookInfo, ui);

        // The page's callback name goes into shared static state. handleReaderCallback later
        // overwrites it with its own callback header.
        NovelJavaScriptInterface.cachedGid = callback;
        PiratedWebBridge.getInstance().setJsHostRef(jsCallback);
        repository.bookInfo = bookInfo;

        ReaderManager.getInstance(AppContext.getAppContext()).openBookInFbReader(AppContext.getAppContext(), bookInfo, false);
    }

    //自定义盗版书解析器，获取目录时使用
    public final void updateCatalogGroup(JSONObject dataObj, String actionUrl, boolean justRequest) throws JSONException {
        // Handles a catalog reply when the repository's pageSize is 2. Entries without a title are
        // dropped, and the rest are sent as {"menuUrl", "catalogList"} through a JS function call
        // or cached as data type 1 when justRequest is set. For example, list [{title "Ch1", url
        // "u1"}, {title "", url "u2"}] gives a catalogList of one entry. An empty or missing list
        // does nothing, and nextUrl is then not updated.
        JSONArray listArr = dataObj.optJSONArray("list");
        String nextUrl = dataObj.optString("nextUrl", "");
        if (listArr != null && listArr.length() != 0) {
            List<TitledUrl> arrayList = new ArrayList<TitledUrl>();
            for (int i = 0; i < listArr.length(); i++) {
                JSONObject itemObj = (JSONObject) listArr.get(i);
                if (itemObj == null) {
                    continue;
                }
                TitledUrl titledUrl = new TitledUrl();
                titledUrl.title = itemObj.optString("title");
                titledUrl.url = itemObj.optString("url");
                if (!TextUtils.isEmpty(titledUrl.title)) {
                    arrayList.add(titledUrl);
                }
            }

            Map<String,Object> map = new HashMap<>();
            map.put("menuUrl", actionUrl);
            map.put("catalogList", arrayList);
            Gson parser = new Gson();
            String catalogGroupChildJson = parser.toJson(map);
            // justRequest means the page only asked for the data, so it is parked in ReaderCache
            // instead of being pushed to the page.
            if (!justRequest) {
                text.StringUtils.callJsFunction("updateCatalogGroupChildInfo", catalogGroupChildJson);
            } else {
                ReaderCache.getInstance().dataType = 1;
                ReaderCache.getInstance().cacheData = catalogGroupChildJson;
            }
            // nextUrl is stored even when it is "", which is what optString returns for a missing
            // key.
            ReadProgress bookInfo = RepositoryHolder.repository.bookInfo;
            if (bookInfo != null) {
                bookInfo.nextUrl = nextUrl;
            }
        }
    }

    /**
     * Refreshes one book's local record and asks for its redirect. gid must parse as a long; for
     * example, "abc" throws NumberFormatException, which is only logged as a warning, and nothing
     * else happens.
     */
    public final void openNovelDetail(final CallInfoWrapper callInfoWrapper) {
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }
        String data = headers.get("param");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            long sid = Long.parseLong(json.optString("gid"));
            JSONObject slog = json.optJSONObject("slog");
            // slog must be a JSON object. A missing slog, or one sent as a string, gives the
            // "personal_shelf" fallback.
            String from = slog != null ? slog.optString("fromaction") : "personal_shelf";

            // The existing record is always deleted first. For gid 0 the method only deletes, and
            // saves and refreshes nothing.
            BookDataStore.getInstance().deleteBooks(sid);
            // The fresh record holds just the gid, download status 0 and sync flag "2", and the
            // shelf then refreshes that book.
            if (sid != 0L) {
                OnlineBookInfo item = new OnlineBookInfo();
                item.downloadStatus = 0;
                item.gid = sid;
                item.syncFlag = "2";

                BookDataStore.getInstance().saveBook(item);
                BookShelfManager.getInstance().refreshBook(AppContext.getAppContext(), sid, false);
            }
            AppContext.getAppContext();
            if (!novel.util.NovelActivityUtils.isNetworkConnected()) {
                ToastBuilder.create(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.novel_net_error))
                        .setCancelable(false);
            }
            // The redirect result is handled by NovelRedirectHandler, which is given this handler
            // and the source action.
            BaseTask task = new RedirectTask(sid);
            task.callback = new NovelRedirectHandler(this, from);
            task.executeAsync();
        } catch (JSONException | NumberFormatException e) {
            Logger.logWarn(logTag);
        }
    }

    /*
     * 曝光监测上报，eventName 取值：
     * feedShow 曝光，feedQuit 退出，feedDuration 时长
     */
    public final void reportTrace(Context context, final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        // Nothing is sent back to the page on any path. Missing headers, a bad "param" JSON, no
        // trace delegate or an unknown eventName all end silently.
        if (callInfoWrapper == null) {
            return;
        }

        final HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null){
            return;
        }
        JSONObject paramObj = null;

        try {
            paramObj = new JSONObject(headers.get("param"));
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null){
            return;
        }

        // Missing keys default to "". An empty eventValue leaves the number at 0.
        String traceName = paramObj.optString("eventName", "");
        String traceValue = paramObj.optString("eventValue", "");
        String traceAction = paramObj.optString("eventAction", "");

        NovelTraceDelegate delegate = AdDelegateHolder.traceDelegate;
        if (delegate != null) {
            // Values that fail to parse are only printed and reported as 0. For example, feedShow
            // with "120" passes 120, while "12s" passes 0.
            if ("feedShow".equals(traceName)) {
                long value = 0L;
                try {
                    if (!TextUtils.isEmpty(traceValue)) {
                        value = Long.valueOf(traceValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                delegate.feedShow(value);

            } else if ("feedQuit".equals(traceName)) {
                long value = 0L;
                try {
                    if (!TextUtils.isEmpty(traceValue)) {
                        value = Long.valueOf(traceValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                delegate.feedQuit(value);
            } else if ("feedDuration".equals(traceName)){
                float value = 0.0F;
                try {
                    if (!TextUtils.isEmpty(traceValue)) {
                        value = Float.valueOf(traceValue);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                delegate.feedDuration(value);
            }
        }
    }

    /**
     * An anonymous user gets code 1001 through the callback and no sync. Otherwise ShelfSyncTask
     * runs asynchronously, and CloudSyncCallback answers the page once it finishes.
     */
    public final void syncShelfBooks(final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        if (TextUtils.equals(account.NovelUtils.getCuid(), "anonymous")) {
            novel.stats.NovelUtils.buildRequestJsonWithObject(
                    jsCallback,
                    callInfoWrapper,
                    novel.stats.NovelUtils.buildTaskJson(1001));
            return;
        }

        CloudSyncCallback syncCallback = new CloudSyncCallback(this, jsCallback, callInfoWrapper);
        BaseTask task = new ShelfSyncTask(false);
        task.callback = syncCallback;
        task.executeAsync();
        // The uid is saved right after the sync starts, without waiting for its result.
        app.novel.reader.NovelPrefs.saveUid();
    }

    /**
     * Follows a transcoded web book, or adds it to the shelf, after validating the request. Every
     * required field and the checksum must be present; if any is missing or wrong, the method
     * returns without answering the page or showing anything.
     */
    public void openPiratedNovel(Context context, final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }

        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject(headers.get("params"));
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null) {
            return;
        }

        String url = paramObj.optString("url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String webSiteUrl = paramObj.optString("webSiteUrl", "");
        if (TextUtils.isEmpty(webSiteUrl)) {
            return;
        }

        String gid = paramObj.optString("gid", "");
        if (TextUtils.isEmpty(gid)) {
            if (Logger.DEBUG) {
                Logger.debug(logTag, "加入书架失败，GID为空");
            }
            return;
        }

        // hijackid is optional and is cached against the gid only when sent.
        String hijackId = paramObj.optString("hijackid");
        if(!TextUtils.isEmpty(hijackId)){
            ReaderCache.getInstance().setHijackId(gid, hijackId);
        }

        String sid = gid;
        long id = account.NovelUtils.parseLongOrDefault(sid);

        String displayName = paramObj.optString("name", "");
        if (TextUtils.isEmpty(displayName)) {
            return;
        }
        String author = paramObj.optString("author", "");
        if (TextUtils.isEmpty(author)) {
            return;
        }
        String icon = paramObj.optString("image", "");
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        String dec_type = paramObj.optString("follow", "");
        if (TextUtils.isEmpty(dec_type)) {
            return;
        }
        String js_str = paramObj.optString("jsParams", "");
        if (TextUtils.isEmpty(js_str)) {
            return;
        }
        String needToast = paramObj.optString("needToast", "");
        if (TextUtils.isEmpty(needToast)) {
            return;
        }
        String checkSum = paramObj.optString("checksum", "");
        if (TextUtils.isEmpty(checkSum)) {
            return;
        }
        String callback = headers.get("callback");
        if (TextUtils.isEmpty(callback)) {
            return;
        }

        // 校验参数签名
        try {
            // The checksum covers the gid, the website URL, the image and the follow type, joined
            // in that order. The joined string is URL-encoded as UTF-8, Base64-encoded without
            // line wraps, has V replaced with @ and F with $, and is then MD5-hashed to hex; the
            // result must match the page's checksum exactly.
            String checkSumStr = sid + webSiteUrl + icon + dec_type;
            String utf8String = URLEncoder.encode(checkSumStr, "UTF-8");
            if (TextUtils.isEmpty(utf8String)){
                return;
            }
            byte[] bytes = utf8String.getBytes();
            String base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
            if (TextUtils.isEmpty(base64Str)) {
                return;
            } else {
                base64Str = base64Str.replace("V", "@").replace("F", "$");
                base64Str = novel.util.NovelActivityUtils.md5Hex(base64Str.getBytes(), false);
            }
            if (!TextUtils.equals(checkSum, base64Str)) {
                return;
            }
        } catch (Exception e) {
            // Any exception during the check counts as a mismatch and ends the call.
            Logger.logWarn(logTag);
            return;
        }

        // The callback name is stored statically before the dialog starts, so code running later
        // can address the page.
        NovelJavaScriptInterface.cachedGid = callback;
        Intent intent = new Intent(context, NovelPiratedDialogActivity.class);
        intent.putExtra("gid", sid);
        intent.putExtra("need_toast", needToast);
        // Created for every follow type, so the shared dialog callback always matches the latest
        // request.
        piratedDialogCallback = new FollowStatusRequest(this, dec_type, jsCallback, callInfoWrapper);

        // Follow type "1" adds the book to the shelf at once. If the add succeeds and needToast is
        // "1", the follow status is sent, the event is logged and the method returns without a
        // dialog; otherwise the dialog still opens. Types other than "1" and "0" open the dialog
        // with no dec_type extra.
        if (TextUtils.equals(dec_type, "1")) {//加入书架
            intent.putExtra("dec_type", "1");
            ReadProgress bookInfo = new ReadProgress();
            bookInfo.id = gid;
            bookInfo.displayName = displayName;
            bookInfo.free = "1";
            bookInfo.logo = icon;
            bookInfo.author = author;
            bookInfo.pirateReadExp = true;
            bookInfo.jsParams = js_str;
            bookInfo.websiteUrl = webSiteUrl;
            // The chapter URL serves as both the chapter id and the extra text. The chapter name
            // comes from the stored record's hijack extras.
            bookInfo.extraText = bookInfo.chapterId = url;
            bookInfo.nextUrl = "";
            OnlineBookInfo book = BookDataStore.getInstance().getBookInfo(account.NovelUtils.parseLongOrDefault(gid));
            bookInfo.chapterName = PiratedBookHelper.getExtra(book, "hijack_current_chapter_title");

            ShelfManager shelfManager = ShelfManager.getInstance(AppContext.getAppContext());
            boolean isAddSucc = shelfManager.addBook(bookInfo);

            if (isAddSucc && "1".equals(needToast)) {
                if (null != piratedDialogCallback) {
                    piratedDialogCallback.sendFollowStatus();
                }
                // pirateReadExp was just set to true, so this event is always logged as
                // "novel_hijack".
                NovelDetailLogger.report(false, bookInfo.pirateReadExp ? "novel_hijack" : "novel_encode", "detail", null, gid, null);
                return;
            }
        } else if (TextUtils.equals(dec_type, "0")) {
            intent.putExtra("dec_type", "0");
            // Follow type "0" needs a positive numeric gid. Otherwise it returns before the
            // dialog.
            long startGidId = account.NovelUtils.parseLongOrDefault(sid);
            if (startGidId <= 0L) {
                return;
            } else {
                intent.putExtra("gid", startGidId);
            }
        }

        // putExtra replaces earlier values for the same key, so the activity receives "gid" as the
        // long id set here.
        intent.putExtra("dialog_type", 2);
        intent.putExtra("book_name", displayName);
        intent.putExtra("gid", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Matches a reply from the web page to the request it answers. The reply's "id" selects the
     * stored request JSON in the bridge's request map, whose "actions", "url" and "data" decide
     * how the reply's "data" is used. A missing id, an unknown request or empty reply data ends
     * the call.
     */
    public void handleTransReaderMessage(CallInfoWrapper callInfoWrapper) {
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }

        JSONObject paramObj = null;

        try {
            paramObj = new JSONObject(headers.get("params"));
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null) {
            return;
        }

        String id = paramObj.optString("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }

        PiratedWebBridge bridge = PiratedWebBridge.getInstance();
        // The id must be numeric. Integer.valueOf throws on anything else, and that is not caught
        // here.
        int requestId = Integer.valueOf(id);
        String data = bridge.requestMap.get(requestId);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        String action = "";
        String actionUrl = "";
        // Without request options the reply is delivered to the reader (justRequest false) and
        // treated as a preload (preloadChapter true).
        boolean justRequest = false;
        boolean preloadChapter = true;

        JSONObject dataObj = null;

        try {
            JSONObject sendObj = new JSONObject(data);
            action = sendObj.optString("actions");
            actionUrl = sendObj.optString("url");
            String requestParam = sendObj.optString("data");
            if (!TextUtils.isEmpty(requestParam)) {
                try {
                    JSONObject jSONObject = new JSONObject(requestParam);
                    justRequest = jSONObject.optBoolean("justRequest", false);
                    preloadChapter = jSONObject.optBoolean("preloadChapter", true);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            String result = paramObj.optString("data", "");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            dataObj = new JSONObject(result);
            // hijackSlog is cached only when the reply carries one; an earlier value is otherwise
            // kept.
            String hiJackSlog = dataObj.optString("hijackSlog");
            if (!TextUtils.isEmpty(hiJackSlog)) {
                ReaderCache.getInstance().hijackSlog = hiJackSlog;
            }

        } catch (JSONException e) {
            Logger.error(e);
        }

        if (dataObj == null) {
            return;
        }

        // getMenu replies go to updateCatalogGroup when the repository's pageSize is 2. Otherwise
        // titled entries are sent to the reader as catalog JSON, or cached as data type 0 for a
        // justRequest.
        if (action.equals("getMenu")) {
            try {
                if (RepositoryHolder.repository.pageSize == 2){
                    updateCatalogGroup(dataObj, actionUrl, justRequest);
                    return;
                }
                JSONArray listArr = dataObj.optJSONArray("list");
                String nextUrl = dataObj.optString("nextUrl", "");
                if (listArr != null && listArr.length() != 0) {
                    List<TitledUrl> arrayList = new ArrayList<TitledUrl>();
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject itemObj = (JSONObject) listArr.get(i);
                        if (itemObj == null) {
                            continue;
                        }
                        TitledUrl titledUrl = new TitledUrl();
                        titledUrl.title = itemObj.optString("title");
                        titledUrl.url = itemObj.optString("url");
                        if (!TextUtils.isEmpty(titledUrl.title)) {
                            arrayList.add(titledUrl);
                        }
                    }

                    String catalogJson = new Gson().toJson(arrayList);
                    if (!justRequest) {
                        final ReaderManager readerManager = ReaderManager.getInstance(AppContext.getAppContext());
                        readerManager.setOption("updateCatalogInfo", catalogJson);
                        ReadProgress bookInfo = RepositoryHolder.repository.bookInfo;
                        if (bookInfo != null) {
                            bookInfo.nextUrl = nextUrl;
                        }
                        // With no next page, a second setOption with null follows the catalog
                        // update.
                        if (TextUtils.isEmpty(nextUrl)) {
                            readerManager.setOption("updateCatalogInfo", null);
                        }
                    } else {
                        ReaderCache.getInstance().dataType = 0;
                        ReaderCache.getInstance().cacheData = catalogJson;
                    }
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        } else if (action.equals("getContent")) {

            // has_filter is true when the reply flags its title or when the repository was marked
            // cancelled by handleReaderCallback's bookhasfilter. In either case the content is
            // masked.
            final ReaderDataRepository repository = RepositoryHolder.repository;
            ChapterRequest request = repository.pendingRequest;
            boolean has_filter = false;
            has_filter = dataObj.optBoolean("titlehasfilter");
            if (repository != null && repository.cancelled) {
                has_filter = true;
            }

            String title = dataObj.optString("title");
            String content = dataObj.optString("content");
            String prevUrl = dataObj.optString("prevUrl");
            String nextUrl = dataObj.optString("nextUrl");
            String extUrl = dataObj.optString("url");

            JSONObject obj = dataObj.optJSONObject("operate");
            ChapterContent.OperateInfo operateInfo = null;
            if (obj != null){
                String android_url = obj.optString("android_url");
                String pic = obj.optString("pic");
                String pic_night = obj.optString("pic_night");
                String text = obj.optString("text");
                operateInfo = new ChapterContent.OperateInfo();
                operateInfo.androidUrl = android_url;
                operateInfo.pic = pic;
                operateInfo.picNight = pic_night;
                operateInfo.text = text;
            }

            ChapterContent chapterInfo = new ChapterContent();
            // The action is "getContent" here, so the source URL is the requested URL, and the
            // reply's url replaces it only in the filtered case below.
            if (!TextUtils.isEmpty(action)) {
                chapterInfo.setSourceUrl(actionUrl);
            } else if (!TextUtils.isEmpty(extUrl)) {
                chapterInfo.setSourceUrl(extUrl);
            }
            chapterInfo.setTitle(title);
            chapterInfo.setContent(has_filter ? "******" : content);
            chapterInfo.setNextUrl(nextUrl);
            chapterInfo.setPrevUrl(prevUrl);
            chapterInfo.setOperateInfo(operateInfo);
            // A filtered chapter gets status -3 and the reply's own URL as its source, if it has
            // one.
            if (has_filter) {
                chapterInfo.setStatus(-3);
                if (!TextUtils.isEmpty(extUrl)) {
                    chapterInfo.setSourceUrl(extUrl);
                }
            }
            // A delivered chapter updates the chapter cache first. A non-preload reply then
            // answers the reader's pending request and triggers the adjacent-chapter preload.
            if (!justRequest) {
                ReaderCache.getInstance().updateChapterCache(chapterInfo);
                if (!preloadChapter) {
                    // 回调给reader的接口
                    if (request != null) {
                        reader.model.Chapter cb = request.chapter;
                        if (cb == null) {
                            // Error code 2 tells the reader that the pending request had no
                            // chapter to fill.
                            request.callback.onError(2, "fe return chapter is null");
                        }else {
                            reader.model.Chapter chapter = account.NovelUtils.toChapter(cb, chapterInfo);
                            ReaderCache.getInstance().cacheChapter(chapter);
                            // Only the first result is delivered, and preloading is then set.
                            // Later replies get error 0 with the "isHijackCallbackMark" message.
                            if (!request.repository.preloading) {
                                request.callback.onResult(chapter);
                                request.repository.preloading = true;
                            }else {
                                request.callback.onError(0, "isHijackCallbackMark");
                            }
                        }
                    }
                    // 相邻章节
                    ReaderCache.getInstance().preloadAdjacentChapters(chapterInfo.getChapterId());
                }
            } else {
                // A justRequest content reply is cached as data type 2 instead of being delivered.
                ReaderCache.getInstance().dataType = 2;
                ReaderCache.getInstance().cacheData = chapterInfo;
            }


        } else if (action.equals("getMenuGroup")) {
            try {
                JSONArray listArr = dataObj.optJSONArray("list");
                String nextUrl = dataObj.optString("nextUrl", "");
                if (listArr != null && listArr.length() != 0) {
                    List<TitledUrl> arrayList = new ArrayList<TitledUrl>();
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject itemObj = (JSONObject) listArr.get(i);
                        if (itemObj == null) {
                            continue;
                        }
                        TitledUrl titledUrl = new TitledUrl();
                        titledUrl.title = itemObj.optString("title");
                        titledUrl.url = itemObj.optString("url");
                        if (!TextUtils.isEmpty(titledUrl.title)) {
                            arrayList.add(titledUrl);
                        }
                    }

                    String catalogGroupJson = new Gson().toJson(arrayList);
                    final ReaderManager readerManager = ReaderManager.getInstance(AppContext.getAppContext());
                    readerManager.setOption("updateCatalogGroupInfo", catalogGroupJson);
                    ReadProgress bookInfo = RepositoryHolder.repository.bookInfo;
                    if (bookInfo != null) {
                        // An empty nextUrl keeps the previous one here, unlike the getMenu branch,
                        // which always overwrites it.
                        if (!TextUtils.isEmpty(nextUrl)) {
                            bookInfo.nextUrl = nextUrl;
                        }
                        PiratedWebBridge.getInstance().scheduleRequest("mapUrlToMenu", bookInfo.chapterId, null);
                    }
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        } else if (action.equals("mapUrlToMenu")){
            try {
                String chapterId = dataObj.optString("url");
                if (!TextUtils.isEmpty(chapterId)) {
                    final ReaderManager readerManager = ReaderManager.getInstance(AppContext.getAppContext());
                    // getMenu is queued only when the reader core exists. Otherwise the mapped URL
                    // is dropped.
                    if (readerManager.readerCore != null && !TextUtils.isEmpty(chapterId)){
                        PiratedWebBridge.getInstance().scheduleRequest("getMenu", chapterId, null);
                    }
                }
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
        }
    }

    /**
     * Answers the page with the hijack-switch preference as 1 or 0, defaulting to 1. It then
     * starts two filter refreshes: a conditional HTTP fetch and, once the stored expiry has
     * passed, a HuangfanFilterLoader.
     */
    public final void getReaderSetting(final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        if (callInfoWrapper == null) {
            return;
        }

        boolean result = true;
        SharedPreferences sp = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
        if (sp != null) {
            result = sp.getBoolean("key_novel_hijack_switch_is_open", true);
        }

        try {
            JSONObject resultJSON = new JSONObject();
            resultJSON.put("value", result ? 1 : 0);
            novel.stats.NovelUtils.buildRequestJsonWithObject(
                    jsCallback, callInfoWrapper, app.config.ResponseBuilder.build(resultJSON, 0));
        } catch (JSONException e) {
            Logger.logWarn(logTag);
        }
        try {
            HttpRequestBuilder requestBuilder = HttpClientHolder.getInstance().get(AppContext.getAppContext());
            SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
            // Sends the stored Last-Modified value, or "" when there is none, so the server can
            // skip an unchanged list. HttpCallback handles the response.
            requestBuilder.addHeader("If-Modified-Since", prefs != null ? prefs.getString("key_huangfan_fiter_last_modified", "") : "");
            requestBuilder.connectTimeout(5000).readTimeout(3000).writeTimeout(3000).url("https://novelapi.example/boxnovel/huangfan.txt");
            // The request is built in every case but enqueued only when the network is connected.
            if (novel.util.NovelActivityUtils.isNetworkConnected()) {
                requestBuilder.build().enqueue(new HttpCallback());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences expirePrefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
        long expire = expirePrefs != null ? expirePrefs.getLong("key_novel_hijack_switch_expire", -1L) : -1L;
        long now = System.currentTimeMillis();
        // The expiry is stored in seconds and compared in milliseconds. For example, 1000 becomes
        // 1,000,000 ms. A missing key gives -1, so -1000 ms, and the loader always runs.
        if (now > expire * 1000L) {
            HuangfanFilterLoader loader = new HuangfanFilterLoader();
            loader.executeAsync();
        }
    }

    /**
     * Called once the page's transcoding script is ready. It stores the menu type and filter flag
     * on the repository, records the callback, marks the interface initialized, queues the first
     * catalog request and, when a content request is waiting, queues it too.
     */
    public void handleReaderCallback(CallInfoWrapper callInfoWrapper) {
        if (callInfoWrapper == null) {
            return;
        }
        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null){
            return;
        }
        String params = headers.get("params");
        // The default of 1 holds only when there is no "params" header. Params without menuType
        // read 0 through optInt, which also takes the getMenu path below.
        int menuType = 1;//1-目录,2-分组
        boolean isHasFilter = false;
        if (!TextUtils.isEmpty(params)){
            try {
                JSONObject jsonObject = new JSONObject(params);
                isHasFilter = jsonObject.optBoolean("bookhasfilter");
                menuType = jsonObject.optInt("menuType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final ReaderDataRepository repository = RepositoryHolder.repository;
        // pageSize 2 makes later getMenu replies use updateCatalogGroup, and cancelled masks every
        // later content reply.
        repository.pageSize = menuType;
        repository.cancelled = isHasFilter;

        NovelJavaScriptInterface.cachedGid = headers.get("callback");
        ReadProgress bookInfo = repository.bookInfo;

        // Without a ReadProgress from openHijackReader, nothing is queued and initialized stays
        // unchanged.
        if (bookInfo == null) {
            return;
        }

        NovelJavaScriptInterface.initialized = true;

        if (menuType == 2){
            PiratedWebBridge.getInstance().scheduleRequest("getMenuGroup", null, null);
        }else {
            // The catalog request starts from the book's nextUrl, so it continues from the last
            // catalog page recorded.
            PiratedWebBridge.getInstance().scheduleRequest("getMenu", bookInfo.nextUrl, null);
        }

        // A content request saved before the script was ready is queued now with preloadChapter
        // false. handleTransReaderMessage then delivers its reply to the reader's pending request.
        // The token is cleared so it is sent only once.
        if (!TextUtils.isEmpty(NovelJavaScriptInterface.cachedToken)) {
            JSONObject extraObj =  new JSONObject();
            try {
                extraObj.put("preloadChapter", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PiratedWebBridge.getInstance().scheduleRequest(
                    "getContent",
                    NovelJavaScriptInterface.cachedToken, extraObj.toString());
            NovelJavaScriptInterface.cachedToken = null;
        }
    }

    /**
     * Opens a transcoded book from the "params" header. It sets the ad switch, crawl interval,
     * click time and payment tags, then calls openHijackReader. Content is masked when
     * titlehasfilter is set, and the hijack switch preference is turned on afterwards.
     */
    public void openTransReader(CallInfoWrapper callInfoWrapper, JsCallback jsCallback) {
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }

        String jsonStr = headers.get("params");

        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        JSONObject paramObj = null;

        try {
            paramObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null) {
            return;
        }

        boolean hasFilter = paramObj.optBoolean("titlehasfilter");

        String js_param = paramObj.optString("jsParams");
        String url = paramObj.optString("url");
        String display_name = paramObj.optString("bookname");
        String logo = paramObj.optString("logo");
        String website_url = paramObj.optString("webSiteUrl");

        String category = paramObj.optString("category");
        String author = paramObj.optString("author");

        String nextUrl = paramObj.optString("nextUrl");
        String prevUrl = paramObj.optString("prevUrl");
        String content = paramObj.optString("content");
        String title = paramObj.optString("title");

        // 目录地址
        String menuUrl = paramObj.optString("menuUrl");
        String slog = paramObj.optString("slog");
        int crawlFreq = paramObj.optInt("crawlFreq");

        final boolean showAd = paramObj.optBoolean("showAd");
        AdSwitch.getInstance().setShowAd(showAd);

        String hijackSlog = paramObj.optString("hijackSlog");
        if (!TextUtils.isEmpty(hijackSlog)) {
            ReaderCache.getInstance().hijackSlog = hijackSlog;
        }
        PiratedWebBridge bridge = PiratedWebBridge.getInstance();
        // crawlFreq is stored as the bridge's delay in seconds, and lastRequestTime is reset to 0
        // for this book.
        bridge.delaySeconds = crawlFreq;
        bridge.lastRequestTime = 0L;
        NovelJavaScriptInterface.initTime = paramObj.optLong("clickTimestamp", System.currentTimeMillis());
        String gid = paramObj.optString("gid");
        // A book without a gid uses the fixed id "12345" after a reader-manager callback is
        // constructed. hijackid is cached only for real gids.
        if (TextUtils.isEmpty(gid)) {
            new NovelCoreReaderManagerCallbackImpl(AppContext.getAppContext());
            gid = "12345";
        } else {
            String hijackId = paramObj.optString("hijackid");
            if(!TextUtils.isEmpty(hijackId)){
                ReaderCache.getInstance().setHijackId(gid, hijackId);
            }
        }

        app.pay.PayStatistics.setFrom("novel_hijack");
        String sourceTag;
        // The source tag is slog's page. An empty page, an empty slog or invalid slog JSON all
        // give "novelhijack".
        try {
            sourceTag = new JSONObject(slog).optString("page");
            if (TextUtils.isEmpty(sourceTag)) {
                sourceTag = "novelhijack";
            }
        } catch (Exception e) {
            e.printStackTrace();
            sourceTag = "novelhijack";
        }
        app.pay.PayStatistics.setSourceTag(sourceTag);

        this.openHijackReader(gid, display_name, url, logo, author, category, website_url, menuUrl, js_param, slog, title,
                nextUrl, prevUrl, hasFilter ? "******" : content, headers.get("callback"), jsCallback);

        // Marks the hijack switch as open; getReaderSetting then reports 1.
        PrefsHelper.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_open", true);
    }

    /**
     * 获取书架上的书籍信息及最近阅读章节
     *
     * @param callInfoWrapper
     * @param jsCallback
     */
    public void getShelfInfo(final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        // Answers the page with the book's last hijack chapter name and URL, whether it is
        // followed, and its last read time. A missing callback header ends the call without an
        // answer.
        if (callInfoWrapper == null) {
            return;
        }

        final HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }

        JSONObject paramObj = null;

        try {
            paramObj = new JSONObject(headers.get("params"));
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null) {
            return;
        }

        final String book_id = paramObj.optString("gid", "");
        // The gid goes through the shared long parser; only a positive result leads to a store
        // lookup below.
        long id = account.NovelUtils.parseLongOrDefault(book_id);

        final String callback = headers.get("callback");

        if (TextUtils.isEmpty(callback)) {
            return;
        }

        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.gid = id;

        // followed is 1 only for a stored record with status 1. For id 0 or less, a blank record
        // with that id stands in, so empty chapter fields and its read time are sent. For a
        // positive id with no record, lastReadTime is left out.
        boolean followed = false;
        if (id > 0L) {
            onlineBookInfo = BookDataStore.getInstance().getBookInfo(id);
            if (onlineBookInfo == null || onlineBookInfo.status != 1) {
                followed = false;
            } else {
                followed = true;
            }
        }

        String last_read_chapter_name = "";
        String last_read_chapter_id = "";
        if (onlineBookInfo != null) {
            String chapterJson = onlineBookInfo.chapterTitle;
            // The chapter title field holds JSON with the hijack chapter title and id. Invalid
            // JSON logs a warning and keeps both as "".
            if (!TextUtils.isEmpty(chapterJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(chapterJson);
                    last_read_chapter_name = jsonObject.optString("hijack_current_chapter_title", "");
                    last_read_chapter_id = jsonObject.optString("hijack_chapter_id", "");
                } catch (JSONException e) {
                    Logger.logWarn(logTag);
                }
            }
        }

        try {
            JSONObject resultJSON = new JSONObject();

            resultJSON.put("lastChapterName", last_read_chapter_name);
            resultJSON.put("lastChapterUrl", last_read_chapter_id);
            resultJSON.put("followed", followed ? 1 : 0);
            if (onlineBookInfo != null) {
                resultJSON.put("lastReadTime", onlineBookInfo.readTime);
            }
            novel.stats.NovelUtils.buildRequestJsonWithObject(
                    jsCallback, callInfoWrapper, app.config.ResponseBuilder.build(resultJSON, 0));
        } catch (JSONException e) {
            Logger.logWarn(logTag);
        }
    }

    /**
     * Static access to isUntrustedHost for callers that hold a handler instance.
     */
    public static boolean checkUntrustedHost(NovelBridgeHandler handler, String url, String defaultUrl) {
        return handler.isUntrustedHost(url, defaultUrl);
    }

    //执行命令
    public final void runCommand(CallInfoWrapper callInfoWrapper) {
        // Runs the "param" string as a scheme only when the call's referrer host is trusted
        // against the front-end host. Any failure or missing value just returns.
        if (callInfoWrapper == null){
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null){
            return;
        }
        String paramstr = headers.get("param");
        if (TextUtils.isEmpty(paramstr)){
            return;
        }
        if (isUntrustedHost(callInfoWrapper.info.referrer, novel.util.NovelActivityUtils.getFeHost())) {
            return;
        }
        AppHost.invokeScheme(AppContext.getAppContext(), paramstr);
    }

    public void fetchPrivateNovel(final JsCallback jsCallback, final CallInfoWrapper callInfoWrapper) {
        // Fetches a web page for the transcoding script through ScriptRequestTask on the runtime.
        // CallbackScriptSender sends the result back to the page. Missing params, invalid JSON or
        // an empty url end the call without an answer.
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }

        final String callback = headers.get("callback");
        String jsonStr = headers.get("params");

        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Logger.error(e);
        }

        if (paramObj == null) {
            return;
        }

        try {
            boolean getFilters = paramObj.optBoolean("getFilters");
            String url = paramObj.optString("url");

            // Missing options keep their optJSON defaults: timeout 0, getFilters false and empty
            // strings. The headers option is passed through as a raw string.
            int timeOut =  paramObj.optInt("timeout");
            String encoding = paramObj.optString("encoding");
            String headerArray = paramObj.optString("headers");
            String redirectionUrl = paramObj.optString("redirect");

            if (TextUtils.isEmpty(url)) {
                return;
            }

            CallbackScriptSender fetchCallback = new CallbackScriptSender(this, jsCallback, callInfoWrapper);
            ScriptRequestTask fetchTask = new ScriptRequestTask(this, getFilters, url, headerArray, timeOut, redirectionUrl, encoding, callback, fetchCallback, callInfoWrapper);
            runtime.NovelRuntime.executeTask(fetchTask, "priatedNovel", 3);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // 白名单内的域名视为可信
    public final boolean isUntrustedHost(String url, String defaultUrl) {
        // Returns false when the URL's host equals the default URL's host or is on the built-in
        // list, and true otherwise. An empty URL gives an empty host and stays true. Any parse
        // failure, including a malformed default URL, returns true even for a listed host.
        String urlHost = "";
        String defaultHost = "";
        boolean isUntrustedHost = true;
        try {
            if (!TextUtils.isEmpty(url)){
                URL u = new URL(url);
                urlHost = u.getHost();
                URL u2 = new URL(defaultUrl);
                defaultHost = u2.getHost();
                isUntrustedHost = !TextUtils.equals(urlHost, defaultHost);
            }
            List<String> list = new ArrayList<String>();
            list.add("boxnovel.example");
            boolean result = list.contains(urlHost);
            if (result) {
                isUntrustedHost = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return isUntrustedHost;
    }

    /**
     * 预加载激励视频广告数据
     */
    public void prepareEvaMaterial(final CallInfoWrapper callInfoWrapper, final JsCallback jsCallback) {
        // Parses the "params" JSON and asks NovelAdManager for reward-video data.
        // AdResponseHandler gets showCount as its delay value and answers the page. A bad JSON is
        // only logged, and the page gets no answer.
        if (callInfoWrapper == null) {
            return;
        }

        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null){
            return;
        }

        String data = headers.get("params");
        try {
            JSONObject paramObj = new JSONObject(data);
            String fromaction = paramObj.optString("fromaction");
            String from = paramObj.optString("from");

            int showDelayTime = paramObj.optInt("showCount");
            //请求广告
            AdResponseHandler adapter = new AdResponseHandler(this, showDelayTime, jsCallback, callInfoWrapper);
            NovelAdManager.getInstance().requestVideoInfo(adapter, -1, fromaction, from, true);

        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    //本地 TXT 导入
    public final void openTxtNovel(final CallInfoWrapper callInfoWrapper) {
        // Imports a local text book from the "param" JSON. readtype must parse as 4 or 5, and a
        // non-numeric readtype falls back to 4. For example, readtype "x" with a txtsrc imports as
        // type 4, while readtype "3" imports nothing. An empty txtsrc also imports nothing.
        if (callInfoWrapper == null) {
            return;
        }
        HashMap<String, String> headers = callInfoWrapper.getHeaders();
        if (headers == null) {
            return;
        }
        String data = headers.get("param");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            String gid = json.optString("gid");
            String slog = json.optString("slog");
            String type = json.optString("readtype");
            String txt_id = json.optString("txtid");
            String txt_src = json.optString("txtsrc");
            int readType;
            try {
                readType = Integer.parseInt(type);
            } catch (Exception e) {
                e.printStackTrace();
                readType = 4;
            }
            if ((readType == 4 || readType == 5) && !TextUtils.isEmpty(txt_src)) {
                app.novel.reader.FileImporter.importFile(txt_src, readType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
