/*
 * Provides static helpers for the reader. They convert the reader's book and catalog models to and
 * from their protobuf wire messages, lay a chapter out into pages, and report usage stats through
 * the host's launcher. They also answer questions about the screen, list scrolling and display
 * cutouts. Shared state is held in static fields: cached display metrics, lazily built store and
 * registry managers, and the path that cache cleanup keeps. Most stat helpers funnel into the
 * seven-argument reportStat, which gathers the current book's id, author and source before calling
 * sendNovelStat; sendNovelStat does nothing when no launcher is set. The conversions come in
 * pairs, toNovelModel with toNovelProto and toBookModel with toBookProto, and each pair reads the
 * same presence bits that the other writes.
 */
package app.reader.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.book.ChapterLocation;
import book.BookModel;

import bridge.AdBridge;
import app.reader.menu.ReaderCallback;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;

import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.BaseReaderActivity;
import app.reader.SplashActivity;
import app.messages.Catalog;
import app.messages.Item;
import app.messages.ItemList;
import app.messages.Mode;
import app.messages.Summary;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import core.core.reader.plugin.PluginBridge;

import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;
import reader.text.model.ReadSource;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;
import app.reader.controller.ReaderApp;

import reader2.ReaderHost;
import reader2.ReaderMenuHost;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import reader.text.element.TextElement;
import text.WordCursor;
import reader.text.element.TextWord;

import reader.listener.EventHandler;

import app.reader.menu.ReaderUtility;

import app.nightmode.NightModeListener;
import app.nightmode.NightModeListenerAdapter;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONException;
import org.json.JSONObject;

import layout.PageLayoutResult;

import app.reader.task2.ReadTaskManager;
import app.reader.task2.TaskDispatcher;

import proto.library.CatalogBuilder;
import proto.library.ChapterBuilder;
import proto.library.BookBuilder;
import proto.library.PageBuilder;

import app.reader.repository.ReaderBookRepository;

import shared.RegistryManager;
import shared.StoreManager;

import ui.span.RoundedBackgroundSpan;

import text.StringUtils;

import app.reader.task.Slot;
import app.reader.task.TaskWorker;
import app.reader.task.TimedDispatcher;

import app.runtime.NightModeUtils;

import reader.view.ShiftPageViewController;

import app.reader.misc.ReaderLog;
import app.reader.misc.TtsConfig;
import app.reader.misc.TtsSettings;
import tts.countdown.CountdownManager;

import com.google.protobuf.ByteString;
import ie.MessageExceptions;

/**
 * Every member is static, so the class is used without an instance.
 */
public abstract class AdDelegateHolder {
    public static NovelAPIDelegate delegate = null;
    public static NovelTraceDelegate traceDelegate = null;
    /**
     * loadNativeLib refuses to run while this is null. It is volatile so a value set on one thread
     * is seen on others.
     */
    public static volatile String pluginPackageName = null;
    /**
     * Filled once by initDisplayMetrics and read by the screen-size and dp helpers; while it is
     * null those helpers return 0.
     */
    public static DisplayMetrics displayMetrics = null;
    /**
     * Created lazily by the synchronized getStoreManager. The volatile modifier publishes the new
     * instance to other threads.
     */
    public static volatile StoreManager storeManager = null;
    /**
     * Created lazily by the synchronized getRegistryManager, on the same pattern as storeManager.
     */
    public static volatile RegistryManager registryManager = null;
    /**
     * deleteOldFiles keeps any file whose absolute path contains this substring. It must be
     * non-null by the time a plain file is reached, or contains throws and the method's catch ends
     * the cleanup early.
     */
    public static String excludePath;

    /** The url with the SDK's common param added: the host's cuid, when it has one. */
    public static String addCommonParams(String url) {
        // A null or empty url is returned as it is, without trying to add anything.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String cuid = account.NovelUtils.getCuid();
        // When the host reports no cuid, the url comes back unchanged rather than carrying an
        // empty parameter.
        return TextUtils.isEmpty(cuid) ? url : host.AppHost.appendParam(url, "cuid", cuid);
    }

    /** Where the novel home is opened from next (NovelHomeActivity adds it to its pages' urls). */
    public static void setSource(String source) {
        com.baidu.searchbox.discovery.novel.NovelHomeActivity.fromAction = source;
    }

    public static void enableVoice(boolean enabled) {
        // Always passes true as the restart flag; setVoiceEnabled lets callers choose it.
        setVoiceEnabled(enabled, true);
    }

    public static void setScreenOffTimeout(Context context, int timeoutMillis) {
        try {
            // Writes the global system screen-off timeout. Without the write-settings permission
            // this throws SecurityException, which is swallowed, so the call then quietly does
            // nothing.
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", timeoutMillis);
        } catch (NumberFormatException e) {
            ;
        } catch (SecurityException e) {
            ;
        }
    }

    public static int getScreenWidth(Context context) {
        // Fills the metrics cache if needed. The result is 0 when no context has ever been
        // available.
        initDisplayMetrics(context);
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    public static int getTabTitleResId(String name) {
        // Only the one known name maps to a resource id; every other name gives -1. A null name
        // throws from equals.
        return name.equals("R.id.msg_center_tab_title_id") ? R.id.msg_center_tab_title_id : -1;
    }

    /**
     * 删除缓存文件夹中的内容
     */
    public static void deleteOldFiles(File file, String out_epub_id) {
        // A null root is ignored.
        if (file == null) return;
        try {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // A child is removed when it was last modified more than three days ago
                    // (3*24*60*60*1000 = 259,200,000 ms; the trailing l keeps the product a long)
                    // or when its path contains the book id. For example, a one-day-old folder of
                    // another book is kept, while any folder of the given book goes regardless of
                    // age.
                    if (System.currentTimeMillis() - files[i].lastModified() > (3 * 24 * 60 * 60) * 1000l || files[i].getAbsolutePath().contains(out_epub_id)) {
                        deleteOldFiles(files[i], out_epub_id);
                    }

                }
                // Once its children are handled, a directory deletes itself if nothing is left.
                // This can remove the root passed in as well as emptied subfolders.
                if (file.listFiles() == null || file.listFiles().length == 0) {
                    file.delete();
                }
            } else {
                if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                    // A plain file is deleted unless its path contains excludePath or the word
                    // "bookmark", so bookmark files survive even inside a matched folder.
                    if (!file.getAbsolutePath().contains(excludePath) && !file.getAbsolutePath().contains("bookmark")) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as listFiles returning null, is only printed, and whatever was
            // deleted before it stays deleted.
            e.printStackTrace();
        }
    }

    public static void sendNovelStat(Context context, String statId, String behavior, String location, String extra1, String extra2, String extra3, HashMap<String, String> extra) {
        // Without a host launcher the stat is dropped silently.
        if (ReaderManager.getInstance(context).launcher == null) return;
        ReaderManager.getInstance(context).launcher.reportUbcEvent(statId, behavior, location, extra1, extra2, extra3, extra);
    }

    public static String getVoiceSpeaker(boolean isPlaying, boolean isOnline) {
        String source = "";
        TtsConfig robot = null;
        // While playing, the current voice is used. Otherwise the saved speaker index is looked up
        // in the tone list.
        if (isPlaying) robot = VoicePlayManager.getCurrentVoice();
        else {
            if (VoicePlayManager.tones != null) {
                int config = TtsSettings.getSpeaker();
                // 无法找到当前音色对应的删除态时，退到默认
                if (config < 0 || config >= VoicePlayManager.tones.size()) config = 0;
                // An out-of-range saved index falls back to the first tone; for example, index 7
                // with three tones reads tones.get(0). An empty list still throws at get(0).
                robot = VoicePlayManager.tones.get(config);
            }
        }
        // With a voice, one of its two source names is chosen by isOnline. With no voice, which
        // happens when the tone list is null, a fixed pair of names is used instead.
        if (robot != null) source = isOnline ? robot.ubcSourceOffline : robot.ubcSourceOnline;
        else source = isOnline ? "off_select_man" : "on_select_man";
        return source;
    }

    public static Mode toProtoBookType(BookIdentity bookType) {
        // Maps by ordinal, not by name. Ordinals 0, 2, 3 and 4 get their own mode; ordinal 1, any
        // higher ordinal and null all become PLAIN_LOCAL. toBookType applies the reverse of this
        // table.
        if (bookType != null) {
            int ordinal = bookType.ordinal();
            if (ordinal == 0) return Mode.ORGANIZED_REMOTE;
            if (ordinal == 2) return Mode.ORGANIZED_LOCAL;
            if (ordinal == 3) return Mode.ORGANIZED_MIXTURE;
            if (ordinal == 4) return Mode.LOCAL_TXT;
        }
        return Mode.PLAIN_LOCAL;
    }

    public static void addObserver(Object container, NightModeListener listener) {
        // A null container or listener is ignored. The listener is wrapped in an adapter before it
        // is handed to the night-mode registry.
        if (container != null && listener != null) {
            NightModeUtils.addObserver(container,
                    new NightModeListenerAdapter(listener));
        }
    }

    public static boolean loadNativeLib(String pluginName) {
        // Throws while pluginPackageName is unset. Errors from loadLibrary propagate, so true is
        // only returned after a successful load.
        if (pluginPackageName == null) throw new RuntimeException("need call init() to set pluginPackageName");
        System.loadLibrary(pluginName);
        return true;
    }

    public static void register(Object receiver) {
        // A null receiver is ignored.
        if (receiver == null) return;
        NightModeUtils.register(receiver);
    }

    public static String convertPluginString(String path) {
        String pluginPath = path;
        try {
            // If the conversion throws, the path passed in is returned unchanged.
            pluginPath = PluginBridge.getInstance().convert(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pluginPath;
    }

    public static BookIdentity toBookType(Mode mode) {
        // Uses the same ordinal table as toProtoBookType in reverse. For example, a Mode with
        // ordinal 1, or a null mode, becomes PLAIN_OFFLINE.
        if (mode != null) {
            int ordinal = mode.ordinal();
            if (ordinal == 0) return BookIdentity.ORGANIZED_ONLINE;
            if (ordinal == 2) return BookIdentity.ORGANIZED_OFFLINE;
            if (ordinal == 3) return BookIdentity.ORGANIZED_MIXTURE;
            if (ordinal == 4) return BookIdentity.LOCAL_TXT;
        }
        return BookIdentity.PLAIN_OFFLINE;
    }

    public static String getPluginVersion() {
        return PluginBridge.getInstance().version;
    }

    public static void reportGidEvent(String eventId, String operation, String sourceId, String partId, String triggerId) {
        ReaderApp app = (ReaderApp) ReaderMenuHost.mInstance;
        // Nothing is reported while no menu host exists.
        if (app == null) return;

        // The activity is needed only as the context for the launcher lookup. When neither the top
        // nor the fallback activity exists, the event is dropped.
        SplashActivity activity = app.getTopActivity();
        if (activity == null) {
            //如果当前activity不存在，则获取备用activity
            activity = app.getFallbackActivity();
            if(activity == null) return;
        }
        String gid = "";
        ReaderBookRepository bookRepository = ReaderBookRepository.getInstance();
        // The book id comes from the repository's book first. The controller's book is consulted
        // only when that yields nothing.
        if (bookRepository != null && bookRepository.book != null) {
            gid = bookRepository.book.getNovelId();
        }
        if (TextUtils.isEmpty(gid)) {
            ReaderController readerController = (ReaderController) ReaderHost.instance;
            if (readerController != null && readerController.book != null) {
                gid = readerController.book.getNovelId();
            }
        }
        String cid = "";
        ReaderController controller = (ReaderController) ReaderHost.instance;
        // The chapter id stays empty when no controller is active.
        if (controller != null) cid = controller.getCurrentChapterId();
        HashMap<String, String> ubcExt = new HashMap<String, String>();
        ubcExt.put("gid", gid);
        ubcExt.put("cid", cid);
        // The arguments are reordered here: operation is sent as the behavior and sourceId as the
        // location, while partId, eventId and triggerId fill the three extras in that order.
        sendNovelStat(activity, "753", operation, sourceId, partId, eventId, triggerId, ubcExt);
    }

    public static ColorMatrixColorFilter createBoostColorFilter() {
        // The values form a 4x5 color matrix whose rows double R, G and B and keep alpha. For
        // example, a red of 100 becomes 200, while 200 would become 400 and is clamped to 255.
        float[] openColorArray = new float[]{2f, 0, 0, 0, 0, 0, 2f, 0, 0, 0, 0, 0, 2f, 0, 0, 0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(openColorArray);
    }

    public static void reportSettingClick(ReadProgress bookInfo, String behavior) {
        // The menu host is cast without a null check. A missing activity, or a null progress,
        // means nothing is sent.
        BaseReaderActivity activity = ((ReaderApp) ReaderMenuHost.mInstance).getActivity();
        if (activity == null) return;

        if (bookInfo == null) return;
        String source = "", scene = "";
        // Hijack reading uses a fixed scene and source. Otherwise the book's stat-from string is
        // the source, with a fixed fallback name when it is empty.
        if (bookInfo.pirateReadExp) {
            scene = "novel_hijack";
            source = "novelhijack";
        } else {
            Book book = ReaderBookRepository.getInstance().book;
            source = "";
            if (book != null) source = book.getStatFrom();
            if (TextUtils.isEmpty(source)) source = "aladdin_zhuanma";
            scene = "novel_encode";
        }
        // behavior goes as the first extra, scene as the second and source as the third, with no
        // ext map.
        sendNovelStat(activity,
                "1053",
                "click",
                "reader_setting",
                behavior,
                scene,
                source,
                null);
    }

    public static boolean isAtTop(RecyclerView recyclerView) {
        // True only when a linear layout manager reports position 0 as the first visible item and
        // that child's top sits exactly at 0. Other managers give position -1 and so return false,
        // as does a list scrolled by even one pixel.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            int firstPosition = getFirstPosition(recyclerView.getLayoutManager());
            View view = recyclerView.getLayoutManager().findViewByPosition(firstPosition);
            if (firstPosition == 0 && view != null && view.getTop() == 0) return true;
            else return false;
        }
        return false;
    }

    public static ColorMatrixColorFilter createAlphaColorFilter(float alpha) {
        // Every color channel becomes alpha times the source pixel's alpha, and alpha itself is
        // kept. For example, 0.5 on an opaque pixel (alpha 255) gives about 127 in R, G and B, a
        // mid grey whatever the original color.
        float[] alphaArray = new float[]{0, 0, 0, alpha, 0, 0, 0, 0, alpha, 0, 0, 0, 0, alpha, 0, 0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(alphaArray);
    }

    public static void reportClickSwapped(String segment2, String segment1) {
        // The parameters are passed crosswise: segment1 becomes the location and segment2 the
        // first segment.
        reportStat("1053",
                "click",
                segment1,
                segment2,
                "",
                "",
                null);
    }

    public static boolean hasNotch(Activity activity) {
        // ret becomes true only in the final, standard check. Each earlier vendor probe returns
        // true as soon as it detects a notch.
        boolean ret = false;
        int result = 0;
        // On one manufacturer, an integer system property is read through reflection, and a value
        // of 1 means a notch. A reflection failure is printed and leaves the value at 0.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                Class spClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
                Method getMethod = spClass.getMethod("getInt", String.class, int.class);
                result = ((Integer) getMethod.invoke(spClass, new String("ro.miui.notch"), new Integer(0))).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result == 1) {
            return true;
        }
        boolean hasNotch = false;
        try {
            // A vendor utility class is probed by reflection on every device. Where the class is
            // missing, the exception is only printed and the probe counts as no notch.
            Class HwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = ((Boolean) get.invoke(HwNotchSizeUtil)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hasNotch) return true;
        else if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        } else {
            try {
                // Next, another reflected feature class is asked about the fixed flag 32. Failures
                // are printed and count as no notch.
                Class ftFeature = activity.getClassLoader().loadClass("android.util.FtFeature");
                Method method = ftFeature.getMethod("isFeatureSupport", int.class);
                hasNotch = ((Boolean) method.invoke(ftFeature, 32)).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasNotch) return true;
            else if ("V1938CT".equalsIgnoreCase(Build.MODEL)) {
                return true;
            } else {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // From API 28 the standard check runs, but first it changes the window.
                        // The immersive and fullscreen layout flags and the short-edges cutout
                        // mode stay set after the method returns.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            WindowManager.LayoutParams attr = window.getAttributes();
                            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(attr);
                            DisplayCutout displayCutout = null;
                            // Root insets are null until the view is attached, so the method
                            // returns false before then.
                            WindowInsets windowInsets = decorView.getRootWindowInsets();
                            if (windowInsets != null) {
                                displayCutout = windowInsets.getDisplayCutout();
                                if (displayCutout != null) ret = true;
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns the offset of the last TextWord on the page, scanning lines and then elements from
     * the end and skipping nulls and non-word elements. When no word is found it returns 0, which
     * callers cannot tell apart from a real offset of 0.
     */
    public static int findLastFieldValue(List<TextLine> lines) {
        if (lines == null || lines.isEmpty()) {
            return 0;
        }
        for (int i = lines.size() - 1; i >= 0; i--) {
            TextLine line = lines.get(i);
            if (line == null) {
                continue;
            }
            if (line.run == null) {
                continue;
            }
            List<TextElement> elements = line.run.elements;
            if (elements == null || elements.isEmpty()) {
                continue;
            }
            List<TextElement> textElementList = line.run.elements;
            for (int j = textElementList.size() - 1; j >= 0; j--) {
                TextElement element = textElementList.get(j);
                if (element == null) {
                    continue;
                }
                if (element instanceof TextWord) {
                    return ((TextWord) element).offset;
                }
            }
        }
        return 0;
    }

    public static int dpToPx(Context context, float dpValue) {
        initDisplayMetrics(context);
        // Without metrics the scale is 0, so every value converts to 0. With density 3.0, 2.4 dp
        // gives 7.2 + 0.5 = 7.7, which truncates to 7 px; the 0.5 rounds to the nearest pixel.
        float scale = displayMetrics != null ? displayMetrics.density : 0.0F;
        return (int) (dpValue * scale + 0.5F);
    }

    public static void reportStat(String channel, String action, String location, String segment1, String segment2, String segment3, String extraDesc) {
        // The menu host is cast without a null check. When neither the current nor the fallback
        // activity exists, the stat is dropped.
        Activity activity = ((ReaderApp) ReaderMenuHost.mInstance).getActivity();
        if (activity == null) {
            activity = ((ReaderApp) ReaderMenuHost.mInstance).getFallbackActivity();
            if(activity == null) return;
        }

        String source = "";
        String gid = "";

        Book book = ReaderBookRepository.getInstance().book;
        if (book != null) {
            gid = book.getNovelId();
            String from = book.getStatFrom();
            try {
                // The book's stat-from string is parsed as JSON and its "page" value becomes the
                // source. A null or non-JSON value is only printed and leaves the source empty.
                JSONObject json = new JSONObject(from);
                source = json.optString("page");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String origin = "novel_encode";
        AdBridge helper = ReaderManager.getInstance(activity).launcher;
        // For pirated-site reading, a key built from the book's name and author stands in for a
        // missing book id, and the origin and default source change to the hijack names.
        if (book != null && book.getPiratedWebsiteReadExp()) {
            if (helper != null && TextUtils.isEmpty(gid)) {
                gid = helper.buildPiratedKey(book.getDisplayName(), book.getPiratedWebsiteAuthor());
            }
            if (TextUtils.isEmpty(source)) source = "novelhijack";
            origin = "novel_hijack";
        } else {
            if (TextUtils.isEmpty(source)) source = "novel_encode";
            origin = "novel_encode";
        }


        HashMap<String, String> ubcExt = new HashMap<String, String>();
        ubcExt.put("bookid", gid);
        // cid is always put, even when empty, while chapterid is added only when segment3 has
        // text.
        ubcExt.put("cid", segment3);
        if (!TextUtils.isEmpty(segment3)) ubcExt.put("chapterid", segment3);
        // The trace log is included only when the launcher exists and returns a non-empty value.
        if (helper != null && !TextUtils.isEmpty(helper.getTraceLog())) ubcExt.put("trace_log", helper.getTraceLog());
        String author = "";
        if (book != null) {
            if (!TextUtils.isEmpty(book.getDisplayName())) ubcExt.put("bookname", book.getDisplayName());

            // The author comes from the pirated-site field, or otherwise from the "author" key of
            // the aux-info JSON. A parse error is printed and no author is added.
            if (book.getPiratedWebsiteReadExp()) {
                if (!TextUtils.isEmpty(book.getPiratedWebsiteAuthor())) author = book.getPiratedWebsiteAuthor();
            } else {
                String extInfo = book.getAuxInfo();
                if (!TextUtils.isEmpty(extInfo)) {
                    try {
                        JSONObject json = new JSONObject(extInfo);
                        author = json.optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(author)) {
                ubcExt.put("author", author);
            }
        }
        if (!TextUtils.isEmpty(segment2)) {
            ubcExt.put("cpid", segment2);
        }
        // Sends location, then segment1, origin, and finally extraDesc when given or the derived
        // source otherwise. For example, reportClick("reader_setting", "font") on a normal book
        // sends location reader_setting, extras font and novel_encode, and then the JSON page
        // value, or novel_encode when that is empty.
        sendNovelStat(activity, channel, action, location, segment1, origin,
                !TextUtils.isEmpty(extraDesc) ? extraDesc : source, ubcExt);
    }

    /**
     * Whether the piece, trimmed, is a whole sentence: it ends with a sentence-ending mark, or
     * with a closing quote right after one.
     */
    public static boolean isCompleteSentence(String piece) {
        if (piece == null) {
            return false;
        }
        String text = piece.trim();
        if (text.isEmpty()) {
            return false;
        }
        String endMarks = "。！？!?.…";
        // The check needs at least one non-blank char, which the empty test above guarantees.
        char last = text.charAt(text.length() - 1);
        if (endMarks.indexOf(last) >= 0) {
            return true;
        }
        // Examples: "He left." ends in a mark and gives true. "\"Go!\"" ends in a quote right
        // after a mark and gives true. "Hi\"" gives false, because the char before the quote is
        // not a mark.
        boolean closingQuote = last == '”' || last == '’' || last == '"' || last == '」';
        return closingQuote && text.length() > 1 && endMarks.indexOf(text.charAt(text.length() - 2)) >= 0;
    }

    /** A stat without book segments: the last value is the report's source description. */
    public static void reportStat(String channel, String action, String location, String segment1, String extraDesc) {
        // Segments two and three are empty, so no cpid is added and cid is sent empty.
        reportStat(channel, action, location, segment1, "", "", extraDesc);
    }

    public static void reportContentClick(String field) {
        reportStat("1053",
                "click",
                "reader_content",
                field,
                "",
                "",
                null);
    }

    public static void setVoiceEnabled(boolean enabled, boolean shouldRestart) {
        // Both flags are forwarded unchanged to the night-mode dispatcher's applyTheme.
        NightModeUtils.getDispatcher().applyTheme(enabled, shouldRestart);
    }

    public static void clearCacheFiles(ReadProgress cookie) {
        // A null progress or a missing cache directory leaves everything untouched. The progress
        // id picks the book whose cached files are removed whatever their age.
        if (cookie == null) return;
        File cacheDir = new File(Paths.cacheDirectory());
        if (!cacheDir.exists()) return;
        deleteOldFiles(cacheDir, cookie.id);
    }

    public static int bytesToInt(char[] src) {
        // Fewer than four chars, or null, gives 0.
        if (src == null || src.length < 4) {
            return 0;
        }
        int result = 0;
        // The chars are read little-endian, with src[0] as the lowest byte and each char masked to
        // its low 8 bits. For example, {0x01, 0x02, 0, 0} gives 1 + 2*256 = 513, and 0x80 in
        // src[3] lands in the sign bit and makes the result negative.
        result = src[0] & 0xff;
        result = result + ((src[1] & 0xff) << 8);
        result = result + ((src[2] & 0xff) << 16);
        result = result + ((src[3] & 0xff) << 24);
        return result;
    }

    public static ReadTaskManager getAudioHelper(Context context) {
        // An existing instance is returned as it is.
        ReadTaskManager helper = ReadTaskManager.instance;
        if (helper == null) {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            ReaderCallback sdkReaderHelper = readerManager.dataServiceCallback;
            // The Slot wrapping the host's data callback is created only once and kept on
            // ReaderManager, so later calls reuse it.
            if (sdkReaderHelper != null && readerManager.sourceListener == null) {
                readerManager.sourceListener = new Slot(sdkReaderHelper);
            }
            // With no host callback there is no source listener, and null is returned.
            if (readerManager.sourceListener != null) {
                helper = new ReadTaskManager(readerManager.sourceListener);
            }
        }
        return helper;
    }

    public static List<PageItem> loadChapterItems(PageLayoutResult info, int index) {
        // A negative chapter index gives null straight away.
        if (index < 0) return null;
        try {
            ReaderController controller = (ReaderController) ReaderHost.instance;
            if (controller == null) return null;
            BookModel catalogData = ReaderUtility.getCatalogData();
            // A missing or empty catalog gives null.
            if (catalogData == null || catalogData.modelList.size() == 0) return null;
            ReadSource chapterStatus = catalogData.getHighlightAt(index);
            // A chapter whose status is a network data error is not laid out.
            if (chapterStatus == ReadSource.FAILED_NETWORK_DATA_ERROR) return null;
            // The cursor is built from an all-zero position; null means the chapter could not be
            // opened.
            WordCursor position = catalogData.createPage(index, BookModel.formatPosition(0, 0, 0));
            if (position == null) return null;
            PageItem pageItem = new PageItem();
            pageItem.pageIndex = index;
            // A fresh page for this chapter is laid out on the controller's spare view, and every
            // following page of the chapter is chained after it.
            return buildChapterList(info, controller.spareView, index, pageItem, position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null ||
                recyclerView.getLayoutManager() == null) return false;
        int itemSpaceCount = recyclerView.getAdapter().getItemCount();
        int lastPosition = getLastPosition(recyclerView.getLayoutManager());
        View view = recyclerView.getLayoutManager().findViewByPosition(lastPosition);
        // The last visible position must reach the final adapter item, and that child's bottom
        // must fit inside its parent's height. For example, with 10 items, last visible 9 and a
        // parent 800 px tall, a bottom of 800 gives true and 801 gives false.
        if (itemSpaceCount > 0 && lastPosition >= (itemSpaceCount - 1) && view != null &&
                view.getParent() != null) {
            if (view.getBottom() <= ((View) (view.getParent())).getHeight()) {
                return true;
            }
        }
        return false;
    }

    public static TaskDispatcher getTaskDispatcher(Context context) {
        // An existing dispatcher is returned as it is.
        TaskDispatcher helper = TaskDispatcher.instance;
        if (helper == null) {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            ReaderCallback readerHostHelper = readerManager.dataServiceCallback;
            // The TimedDispatcher around the host callback is created once and stored on
            // ReaderManager for reuse.
            if (readerHostHelper != null && readerManager.dataListener == null)
                readerManager.dataListener = new TimedDispatcher(readerHostHelper);
            if (readerManager.dataListener != null) {
                helper = new TaskDispatcher();
                // A new dispatcher gets its own started TaskWorker, so it can run tasks straight
                // away.
                if (helper.handler == null) {
                    helper.handler = new TaskWorker();
                    helper.handler.start();
                }
                // The dispatcher reads data through the shared listener. Without a host callback
                // there is none, and null is returned.
                helper.reader = readerManager.dataListener;
            }
        }
        return helper;
    }

    /**
     * Reports a reader toolbar event: a toolbar show as "show", any other event as "click".
     */
    public static void reportUbc(String event, String location, String action) {
        reportStat("1053",
                app.reader.api.ReaderEvents.UBC_EVENT_TOOLBAR_SHOW.equals(event) ? "show" : "click",
                location,
                action,
                "",
                "",
                null);
    }

    public static void reportClick(String location, String action) {
        reportStat("1053",
                "click",
                location,
                action,
                "",
                "",
                null);
    }

    public static void reportVoiceState() {
        BaseReaderActivity activity = ((ReaderApp) ReaderMenuHost.mInstance).getActivity();
        // Nothing is sent without a reader activity. The menu host is cast without a null check.
        if (activity == null) return;
        String gid = "";
        String cid = "";
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null) {
            if (controller.book != null) {
                gid = controller.book.getNovelId();
            }
            cid = controller.getCurrentChapterId();
        }
        HashMap<String, String> ubcExt = new HashMap<String, String>();
        ubcExt.put("bookid", gid);
        ubcExt.put("chapterid", cid);
        // Speed and countdown minutes are sent as strings; "+ \"\"" turns each number into text.
        ubcExt.put("voicespeed", TtsSettings.getSpeed() + "");
        ubcExt.put("timeswitch", CountdownManager.countdownMinutes + "");
        boolean isScreenOn = false;
        FBReader reader = ReaderUtility.getFBReader();
        // Without an FBReader, the screen counts as not interactive and the state is reported as
        // backend.
        if (reader != null) isScreenOn = reader.isScreenInteractive();
        boolean isOffline = !TtsSettings.isOnlineType();
        int tcSpeaker = TtsSettings.getSpeaker();
        // Speaker indexes 0 and 2 are reported as male and every other index as female.
        boolean isManSpeaker = (tcSpeaker == 0) || (tcSpeaker == 2);
        String storage = isScreenOn ? "frontend" : "backend";
        String offline = isOffline ? "offline" : "online";
        String account = isManSpeaker ? "man" : "women";
        // The pitch setting defaults to 5 when none is stored.
        String prize = TtsSettings.getIntSetting("pitch", 5) + "";
        sendNovelStat(activity,
                "1145",
                storage,
                offline,
                account,
                "novel",
                prize,
                ubcExt);
    }

    public static void reportSettingTap(String segment) {
        reportStat("1053",
                "click",
                "reader_setting",
                segment,
                "",
                "",
                null);
    }

    public static SpannableString buildCountdownText(int minutes, int seconds, boolean nightMode) {
        // Each value is padded to two digits, so 5 minutes shows as "05". The highlight spans
        // below always cover two chars, which means values are expected to stay under 100.
        String minutesString = minutes < 10 ? StringUtils.concat("0", minutes) : StringUtils.concat("", minutes);
        String secondsString = seconds < 10 ? StringUtils.concat("0", seconds) : StringUtils.concat("", seconds);
        String sourceText = "试听倒计时 " + minutesString + " : " + secondsString + " ， 开通VIP立享畅听特权";
        int minuteStartIndex = sourceText.indexOf(minutesString);
        int minuteEndIndex = minuteStartIndex + 2;
        // The minutes are located with indexOf and the seconds with lastIndexOf, so equal strings
        // still get separate ranges. For example, with 5 and 5 both are "05"; the first match
        // marks the minutes and the last match marks the seconds.
        int secondStartIndex = sourceText.lastIndexOf(secondsString);
        int secondEndIndex = secondStartIndex + 2;
        // The night and day modes pick different background and text colors for the highlighted
        // digits.
        int bgColor = nightMode ? 0xffffffff : 0x80ffffff;
        int textColor = nightMode ? 0xff999999 : 0xff444444;
        SpannableString textSpan = new SpannableString(sourceText);
        RoundedBackgroundSpan backgroundSpan1 = new RoundedBackgroundSpan(
                0xffffffff,
                (int) dpToPx(ShiftPageViewController.getContext(), 2.4f),
                13,
                textColor,
                bgColor);
        textSpan.setSpan(backgroundSpan1, minuteStartIndex, minuteEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A second span instance is needed, because setting the same span object again would move
        // it off the minutes.
        RoundedBackgroundSpan backgroundSpan2 = new RoundedBackgroundSpan(
                0xffffffff,
                (int) dpToPx(ShiftPageViewController.getContext(), 2.4f),
                13,
                textColor,
                bgColor);
        textSpan.setSpan(backgroundSpan2, secondStartIndex, secondEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return textSpan;
    }

    /**
     * Builds a catalog model from its wire form. The title (bit 1) and mode (bit 4) are required,
     * and null is returned without them. The description (bit 2) is copied only when it is set and
     * non-empty.
     */
    public static BookModel toNovelModel(Catalog book) {
        // A null catalog gives null.
        if (book == null) return null;

        if ((book.bitField0 & 1) != 1 || TextUtils.isEmpty(book.getTitle())
                || ((book.bitField0 & 4) != 4 || book.mode == null)) {
            return null;
        }

        BookModel novelBook = new BookModel();
        novelBook.bookId = book.getTitle();

        if ((book.bitField0 & 2) == 2 && (!TextUtils.isEmpty(book.getDescription()))) {
            novelBook.language = book.getDescription();
        }
        novelBook.readType = toBookType(book.mode);
        // A summary that fails any check is skipped rather than rejecting the whole catalog. Bits
        // 1, 2, 4 and 0x10 are required, along with width >= 0, height > 0 and a non-empty label.
        // For example, width 0 is kept while height 0 drops the entry.
        for (int i = 0; i < book.summaryList.size(); i++) {
            Summary model = book.summaryList.get(i);
            if (model == null) continue;

            int bits = model.bitField0;
            if ((bits & 1) != 1 || model.width < 0 || (bits & 2) != 2 ||
                    model.height <= 0 || (bits & 0x10) != 0x10 || (bits & 4) != 4
                    || TextUtils.isEmpty(model.getLabel())) {
                continue;
            }

            String chapterPosition = null;
            // The caption is optional: it is used only when bit 8 is set and the caption has text.
            if ((model.bitField0 & 8) == 8 && !TextUtils.isEmpty(model.getCaption())) {
                chapterPosition = model.getCaption();
            }
            novelBook.addModel(model.width, model.height, null, toBookType(model.mode), model.getLabel(), chapterPosition);
        }

        return novelBook;
    }

    public static void reportSearchboxClick(String segment) {
        reportStat("1053",
                "click",
                "searchbox",
                segment,
                "",
                "",
                null);
    }

    public static LayoutInflater createThemedInflater(Context original, BMenuView.AlphaMode mode) {
        // A null context gives null.
        if (original == null) return null;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(
                original,
                mode == BMenuView.AlphaMode.Day ? R.style.bdreader_fast_scroll_thumb_light : R.style.bdreader_fast_scroll_thumb_night);
        // The inflater is cloned with the themed wrapper, so views it inflates pick up that style.
        return LayoutInflater.from(original).cloneInContext(wrapper);
    }

    public static int getStatusBarHeightRes(Resources resources) {
        if (resources == null) return 0;
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is missing, and then the height stays 0.
        if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId);
        return result;
    }

    public static SharedPreferences getPreferences(Context pg, String name) {
        // Private mode keeps the file readable only by this app.
        return pg.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean isLongChineseText(String textString) {
        // At most one leading quote and one trailing quote, curly or straight, are stripped before
        // counting.
        if (textString.startsWith("“") || textString.startsWith("\"")) {
            textString = textString.substring(1);
        }
        if (textString.endsWith("”") || textString.endsWith("\"")) {
            textString = textString.substring(0, textString.length() - 1);
        }
        int count = 0;
        char pyChar;
        boolean isChinese = true;
        int len = textString.length();
        for (int i = 0; i < len; i++) {
            pyChar = textString.charAt(i);
            // Only chars in the range 0x4E00 to 0x9FA5 count as CJK; the first char outside it
            // stops the scan.
            if (pyChar >= (char) 0x4E00 && pyChar <= (char) 0x9FA5)
                count++;
            else {
                isChinese = false;
                break;
            }
        }
        // Any non-CJK char gives true. An all-CJK string gives true only when it is longer than
        // five chars, so five CJK chars give false, six give true, "abc" gives true and an empty
        // string gives false.
        if (!isChinese) return true;
        if (isChinese && count <= 5) return false;
        return true;
    }

    /**
     * Mirrors findLastFieldValue from the front: it returns the offset of the first TextWord
     * found, or 0 when there is none.
     */
    public static int findFirstFieldValue(List<TextLine> lines) {
        if (lines == null || lines.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < lines.size(); i++) {
            TextLine line = lines.get(i);
            if (line == null) {
                continue;
            }
            if (line.run == null) {
                continue;
            }
            List<TextElement> elements = line.run.elements;
            if (elements == null || elements.isEmpty()) {
                continue;
            }
            List<TextElement> textElementList = line.run.elements;
            for (int j = 0; j < textElementList.size(); j++) {
                TextElement element = textElementList.get(j);
                if (element == null) {
                    continue;
                }
                if (element instanceof TextWord) {
                    return ((TextWord) element).offset;
                }
            }
        }
        return 0;
    }

    public static void initDisplayMetrics(Context context) {
        // Caches the metrics of the first non-null context, and later contexts are ignored. A null
        // context leaves the cache empty, so later callers still see 0.
        if (displayMetrics == null) {
            if (context == null) return;
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static BookCatalog toBookModel(ItemList importBook) {
        // A null list gives null.
        if (importBook == null) return null;

        // The list itself must carry a title (bit 1), a description (bit 2), a mode (bit 4) and
        // bit 8, which flags the enabled value read below. If any is missing, the list is rejected
        // with null.
        if ((importBook.bitField0 & 1) != 1 || TextUtils.isEmpty(importBook.getTitle())
                || ((importBook.bitField0 & 2) != 2 || TextUtils.isEmpty(importBook.getDescription()))) {
            return null;
        }
        int bits = importBook.bitField0;
        if ((bits & 4) != 4 || importBook.mode == null || (bits & 8) != 8) {
            return null;
        }

        BookCatalog bookModel = new BookCatalog();
        bookModel.bookId = importBook.getTitle();
        bookModel.novelName = importBook.getDescription();
        bookModel.readType = toBookType(importBook.mode);
        bookModel.isLoaded = importBook.enabled;

        // Unlike toNovelModel, a single invalid item rejects the whole list with null instead of
        // being skipped.
        for (int i = 0; i < importBook.items.size(); i++) {
            Item bookModelHelper = importBook.items.get(i);
            Mode chapterType = bookModelHelper.mode;
            int itemBits = bookModelHelper.bitField0;
            if ((itemBits & 1) != 1 || (itemBits & 2) != 2 ||
                    TextUtils.isEmpty(bookModelHelper.getSubtitle()) || (bookModelHelper.bitField0 & 8) != 8 ||
                    bookModelHelper.mode == null) {
                return null;
            }

            // Only PLAIN_LOCAL items may lack a title; any other mode without one rejects the
            // list.
            if ((chapterType != Mode.PLAIN_LOCAL) && TextUtils.isEmpty(bookModelHelper.getTitle()))
                return null;

            String extInfo = null;
            // The note is optional: it is used only when bit 4 is set and the note has text.
            if ((bookModelHelper.bitField0 & 4) == 4 && !TextUtils.isEmpty(bookModelHelper.getNote())) {
                extInfo = bookModelHelper.getNote();
            }
            // This warning is logged once for every item converted.
            ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ReaderProtoManager.parsePb()");
            String title = bookModelHelper.getTitle();
            String subtitle = bookModelHelper.getSubtitle();
            // the code is kept as raw bytes until first read, then cached as a string
            Object code = bookModelHelper.code;
            String codeString;
            if (code instanceof String) {
                codeString = (String) code;
            } else {
                ByteString data = (ByteString) code;
                codeString = data.toStringUtf8();
                // The decoded string is cached only when the bytes are valid UTF-8. Invalid bytes
                // are decoded again on every read.
                if (data.isValidUtf8()) {
                    bookModelHelper.code = codeString;
                }
            }
            bookModel.addChapterWithIndex(title, subtitle, extInfo, codeString, bookModelHelper.priority, -1L, toBookType(bookModelHelper.mode));
        }
        return bookModel;
    }

    public static ItemList toBookProto(BookCatalog bookModel) {

        ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ReaderProtoManager.parseObject");
        // A missing model, id or read type gives null before anything is built.
        if (bookModel == null || TextUtils.isEmpty(bookModel.bookId) || bookModel.readType == null) {
            return null;
        }
        BookBuilder itemListBuilder = ItemList.newBuilder();
        String title = bookModel.bookId;
        Objects.requireNonNull(title);
        // Each field sets its presence bit before its value: bit 1 for the name here, and later
        // bit 2 for the description, 4 for the scope and 8 for enabled. toBookModel checks these
        // same bits.
        itemListBuilder.bitField |= 1;
        itemListBuilder.name = title;
        // An empty novel name leaves bit 2 clear, and toBookModel then rejects the message.
        if (!TextUtils.isEmpty(bookModel.novelName)) {
            String version = bookModel.novelName;
            Objects.requireNonNull(version);
            itemListBuilder.bitField |= 2;
            itemListBuilder.description = version;
        }
        Mode chapterType = toProtoBookType(bookModel.readType);
        Objects.requireNonNull(chapterType);
        itemListBuilder.bitField |= 4;
        itemListBuilder.scope = chapterType;
        boolean loaded = bookModel.isLoaded;
        itemListBuilder.bitField |= 8;
        itemListBuilder.enabled = loaded;

        // Any chapter without a name or read type, or any non-plain-offline chapter without an id,
        // makes the whole conversion return null.
        for (int position = 0; position < bookModel.chapters.size(); position++) {
            ChapterInfo bookModelHelper = bookModel.getChapter(position);
            BookIdentity readType = bookModelHelper.readType;
            if (TextUtils.isEmpty(bookModelHelper.chapterName) || readType == null) {
                return null;
            }

            if (readType != BookIdentity.PLAIN_OFFLINE && TextUtils.isEmpty(bookModelHelper.chapterId)) {
                return null;
            }

            ChapterBuilder bookModel2Builder = Item.newBuilder();
            // A plain-offline chapter passes the check above even with an empty id; a null id then
            // throws from requireNonNull.
            String title2 = bookModelHelper.chapterId;
            Objects.requireNonNull(title2);
            bookModel2Builder.bitField |= 1;
            bookModel2Builder.name = title2;
            String subtitle = bookModelHelper.chapterName;
            Objects.requireNonNull(subtitle);
            bookModel2Builder.bitField |= 2;
            bookModel2Builder.description = subtitle;
            if (!TextUtils.isEmpty(bookModelHelper.extraInfo)) {
                String note = bookModelHelper.extraInfo;
                Objects.requireNonNull(note);
                bookModel2Builder.bitField |= 4;
                bookModel2Builder.subtitle = note;
            }
            Mode mode = toProtoBookType(bookModelHelper.readType);
            Objects.requireNonNull(mode);
            bookModel2Builder.bitField |= 8;
            bookModel2Builder.scope = mode;
            // The long offset is cast to int, so values outside the int range wrap around.
            int priority = (int) bookModelHelper.getOffset();
            bookModel2Builder.bitField |= 0x20;
            bookModel2Builder.count = priority;
            String code = bookModelHelper.version;
            // A null chapter version throws here instead of returning null.
            Objects.requireNonNull(code);
            bookModel2Builder.bitField |= 0x10;
            bookModel2Builder.version = code;
            Item bookModel2 = bookModel2Builder.build();
            // A memoized flag of -1 means the message has not been checked yet. It is then set to
            // 1 and accepted, and any other value than 1 throws.
            byte b = bookModel2.memoizedIsInitialized;
            boolean hasChapter;
            if (b != -1) {
                hasChapter = b == 1;
            } else {
                bookModel2.memoizedIsInitialized = 1;
                hasChapter = true;
            }
            if (!hasChapter) {
                throw MessageExceptions.newUninitializedMessageException(bookModel2);
            }
            // The entry list is made mutable before each add.
            itemListBuilder.ensureEntriesMutable();
            itemListBuilder.entries.add(bookModel2);
        }
        ItemList itemList = itemListBuilder.build();
        byte b = itemList.memoizedIsInitialized;
        boolean hasItem;
        if (b != -1) {
            hasItem = b == 1;
        } else {
            itemList.memoizedIsInitialized = 1;
            hasItem = true;
        }
        if (!hasItem) {
            throw MessageExceptions.newUninitializedMessageException(itemList);
        }
        return itemList;
    }

    public static int getColorResId(String name) {
        // Only the one known name maps to a color id; every other name gives -1.
        return name.equals("R.color.GC1") ? R.color.GC1 : -1;
    }

    public static synchronized RegistryManager getRegistryManager(){
        // Created under the class lock, so concurrent first calls still produce one instance.
        if (registryManager == null){
            registryManager = new RegistryManager();
        }
        return registryManager;
    }

    public static int getScreenHeight(Context context) {
        initDisplayMetrics(context);
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The id is first read by reflection from the internal dimen class. A non-null value
            // is parsed as an int and resolved into pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            if (obj != null && field != null) {
                Object value = field.get(obj);
                if (value != null) {
                    int id = Integer.parseInt(value.toString());
                    return context.getResources().getDimensionPixelSize(id);
                }
            }
        } catch (Exception e) {
            // Any reflection or lookup failure falls back to the public identifier lookup. A null
            // context at this point gives 0.
            if (context != null) {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId);
                }
            }
            return statusBarHeight;
        }
        // When the reflected value is null, the same public lookup runs here instead.
        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static int getFirstPosition(RecyclerView.LayoutManager layoutManager) {
        // Non-linear layout managers give -1, which isAtTop and isAtBottom treat as not being at
        // an edge.
        int out_epub = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            out_epub = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return out_epub;
    }

    public static synchronized StoreManager getStoreManager(){
        if (storeManager == null){
            storeManager = new StoreManager();
        }
        return storeManager;
    }

    public static int getLastPosition(RecyclerView.LayoutManager layoutManager) {
        int out_epub = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            out_epub = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return out_epub;
    }

    public static List<PageItem> buildChapterList(PageLayoutResult resultInfo, ReaderTextPageView pageWidget, int index, PageItem pageInfo, WordCursor position) {
        // Any null argument gives null, before any layout happens.
        if (pageWidget == null || resultInfo == null || pageInfo == null || position == null) {
            return null;
        }

        // The layout result must be set before the first page is laid out.
        pageWidget.setLayoutResult(resultInfo);
        List<PageItem> tmpSinglePageList = new ArrayList<>();
        // The first page starts at the given cursor. layoutPage and fillPageLines run in this
        // order for each page, and the loop reads the end cursor they leave.
        pageInfo.startCursor.setCursor(position);

        pageWidget.layoutPage(pageInfo);
        pageWidget.fillPageLines(pageInfo, pageInfo.startCursor, pageInfo.endCursor);

        BookModel bookModel = ReaderUtility.getCatalogData();

        // A page position is stored only when the start cursor is set and the catalog exists.
        if (!pageInfo.startCursor.isNull() && bookModel != null) {
            pageInfo.position = bookModel.getPositionOf(pageInfo.pageIndex, pageInfo.startCursor);
        }
        pageInfo.state = PageErrorType.Ready;
        tmpSinglePageList.add(pageInfo);

        PageItem pageInfoNext = null;
        // Each following page starts where the previous one ended, until the end of the text. For
        // example, a three-page chapter gives a list of three pages that share the chapter index
        // and are all marked Ready.
        while (!pageInfo.endCursor.isEndOfText()) {
            pageInfoNext = new PageItem();
            pageInfoNext.pageIndex = index;
            pageInfoNext.startCursor.setCursor(pageInfo.endCursor);

            pageWidget.layoutPage(pageInfoNext);
            pageWidget.fillPageLines(pageInfoNext, pageInfoNext.startCursor, pageInfoNext.endCursor);

            if (!pageInfo.startCursor.isNull() && bookModel != null) {
                pageInfoNext.position = bookModel.getPositionOf(index, pageInfoNext.startCursor);
            }

            pageInfoNext.state = PageErrorType.Ready;
            tmpSinglePageList.add(pageInfoNext);
            pageInfo = pageInfoNext;
        }

        return tmpSinglePageList;
    }

    public static Catalog toNovelProto(BookModel book) {
        // A null model gives null.
        if (book == null) return null;
        // Unlike toNovelModel, which treats the description as optional, this side requires it
        // along with the id and read type.
        if (TextUtils.isEmpty(book.bookId) || TextUtils.isEmpty(book.language)
                || (book.readType == null)) {
            return null;
        }
        CatalogBuilder catalogBuilder = Catalog.newBuilder();
        String name = book.bookId;
        Objects.requireNonNull(name);
        int bitField = catalogBuilder.bitField;
        int bitField2 = bitField | 1;
        catalogBuilder.bitField = bitField2;
        catalogBuilder.name = name;
        String description = book.language;
        Objects.requireNonNull(description);
        catalogBuilder.bitField = bitField2 | 2;
        catalogBuilder.description = description;
        Mode mode = toProtoBookType(book.readType);
        Objects.requireNonNull(mode);
        catalogBuilder.bitField |= 4;
        catalogBuilder.scope = mode;
        for (int position = 0; position < book.modelList.size(); position++) {
            ChapterLocation bookModel = book.getModel(position);
            // Entries that are null or have no site are skipped.
            if (bookModel == null || TextUtils.isEmpty(bookModel.modelSite)) continue;
            // Entries with a negative offset, a length of 0 or less, or no read type are also
            // skipped; for example, an entry with offset 0 and length 0 is dropped. These are the
            // same limits toNovelModel applies on reading.
            if (bookModel.chapterOffset >= 0 && bookModel.chapterLength > 0 && bookModel.readType != null) {
                PageBuilder pageBuilder = Summary.newBuilder();
                int offset = bookModel.chapterOffset;
                int bitField3 = pageBuilder.bitField | 1;
                pageBuilder.bitField = bitField3;
                pageBuilder.id = offset;
                int length = bookModel.chapterLength;
                // The offset and length take bits 1 and 2, the label bit 4, the optional caption
                // bit 8 and the mode bit 16, matching the bits toNovelModel requires.
                pageBuilder.bitField = bitField3 | 2;
                pageBuilder.count = length;
                String label = bookModel.modelSite;
                Objects.requireNonNull(label);
                pageBuilder.bitField |= 4;
                pageBuilder.title = label;
                if (!TextUtils.isEmpty(bookModel.sourceSite)) {
                    String caption = bookModel.sourceSite;
                    Objects.requireNonNull(caption);
                    pageBuilder.bitField |= 8;
                    pageBuilder.subtitle = caption;
                }
                Mode mode2 = toProtoBookType(bookModel.readType);
                Objects.requireNonNull(mode2);
                pageBuilder.bitField |= 16;
                pageBuilder.scope = mode2;
                Summary summary = pageBuilder.build();
                // The same memoized-flag check as in toBookProto: -1 is accepted and set to 1, and
                // any value other than 1 throws.
                byte b = summary.memoizedIsInitialized;
                boolean isInitialized;
                if (b != -1) {
                    isInitialized = b == 1;
                } else {
                    summary.memoizedIsInitialized = 1;
                    isInitialized = true;
                }
                if (!isInitialized) {
                    throw MessageExceptions.newUninitializedMessageException(summary);
                }
                catalogBuilder.ensureEntriesMutable();
                catalogBuilder.entries.add(summary);
            }
        }
        Catalog catalog = catalogBuilder.build();
        byte b = catalog.memoizedIsInitialized;
        boolean isInitialized2;
        if (b != -1) {
            isInitialized2 = b == 1;
        } else {
            catalog.memoizedIsInitialized = 1;
            isInitialized2 = true;
        }
        if (!isInitialized2) {
            throw MessageExceptions.newUninitializedMessageException(catalog);
        }
        return catalog;
    }

    public static void sendJsonStat(Context context, String statId, JSONObject object) {
        AdBridge launcher = ReaderManager.getInstance(context).launcher;
        // Without a host launcher the JSON stat is dropped.
        if (launcher == null) return;
        launcher.sendJsonStat(context, statId, object);
    }

    public static void dispatchEvent(String event, String... args) {
        app.inject.Logger handler = StatisticManager.sInstance.statisticListener;
        // The event is forwarded only while a statistic listener is registered.
        if (handler != null) {
            handler.inject(event, args);
        }
    }

    public static void reportShow(String location) {
        // A show event with only a location; every segment is empty.
        reportStat("1053",
                "show",
                location,
                "",
                "",
                "",
                null);
    }
}
