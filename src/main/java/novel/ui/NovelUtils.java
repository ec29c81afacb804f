/*
 * Static helpers for a novel reader module. They parse animation JSON into Lottie animatable
 * values, build bookshelf group summaries, create inner ad views, send statistics events, and
 * format counts, times and colors. Animation parsing runs top-down: parseTransform calls
 * parseSplitPath, parsePathValue and the typed parse methods, which pass through
 * parseAnimatableValues and end in fixKeyframeIntervals. Shelf grouping runs from
 * buildBookShelfGroups through buildCategoryMap and loadBookShelfGroup to joinBookNames or
 * fillEmptyGroup. Several report methods either call sendStatEvent or build the same kind of JSON
 * payload for the NovelRuntime reporter. Shared static state includes the lazily created
 * providers, the two click-timing stamps and the detected ROM fields.
 */
package novel.ui;

import app.action.Settings;
import button.BottomButtonInfo;
import button.ButtonInfo;
import adcard.BannerAppendAd;
import adrequest.AdRequestParams;
import adrequest.AdResponseData;
import ad.reward.NovelAdItem;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import app.novel.ad.AdSignViewListener;
import app.novel.ad.InnerDownloadAdView;
import animation.keyframe.AnimatableColorValue;
import animation.keyframe.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import animation.keyframe.AnimatableIntegerValue;
import animation.keyframe.AnimatablePathValue;
import animation.keyframe.AnimatablePointValue;
import animation.keyframe.AnimatableScaleValue;
import animation.keyframe.AnimatableShapeValue;
import animation.keyframe.AnimatableSplitDimensionPathValue;
import animation.keyframe.AnimatableTransform;
import animation.keyframe.AnimatableValue;
import ad.app.AppInfo;
import app.novel.ad.inner.view.InnerAdBaseView;
import app.novel.ad.inner.view.InnerAdContainer;
import app.novel.ad.inner.view.InnerAdLargeDownloadView;
import app.novel.ad.inner.view.InnerAdLargeView;
import app.novel.ad.inner.view.InnerAdSingleImageView;
import app.novel.ad.inner.view.InnerAdThreeDownloadView;
import app.novel.ad.inner.view.InnerAdThreeImageView;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.core.channel.WebReceiver;
import ad.model.AdContainer;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.ad.track.TrackEvent;
import appbase.AppContext;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import datachannel.DebugConfig;
import datachannel.ReceiverRegistry;
import defaults.EmptyModel;
import defaults.TitleProvider;
import download.AdDownloadInfo;
import android.graphics.drawable.ColorDrawable;
import executor.TaskExecutor;
import executor.ElasticExecutor;
import executor.ExecutorConfig;
import app.novel.browser2.NovelAppHelper;
import app.novel.home.BookShelfManager;
import host.HostAppInfo;
import app.imageloader.BitmapLoader;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieComposition;
import app.novel.AdItem;
import app.novel.AdMaterial;
import app.novel.OnlineBookInfo;
import app.novel.ShowConfig;
import parser.ColorParser;
import parser.FloatParser;
import parser.GradientColorParser;
import parser.IntegerParser;
import parser.KeyframeParser;
import parser.PathParser;
import parser.PointFParser;
import parser.ScaleXYParser;
import anim.shape.ShapeDataParser;
import anim.shape.ValueParser;
import app.pay.PayStatistics;
import prefs.PrefsHelper;
import provider.DownloadProvider;
import provider.NetworkProvider;
import provider.StatProvider;
import providerimpl.DownloadProviderImpl;
import providerimpl.NetworkProviderImpl;
import providerimpl.StatProviderImpl;
import app.novel.reader.AdStats;
import app.novel.reader.NovelPrefs;
import app.novel.reader.ReaderStateHolder;
import app.novel.readerad.BannerImageLoader;
import reader.repository.RepositoryHolder;
import runtime.NovelRuntime;
import app.novel.shelf.ShelfGroupAnonymousCopyTask;
import app.novel.shelf.ShelfGroupRecord;
import app.novel.shelf.ShelfGroupSummary;
import app.novel.shelf.ShelfItem;
import app.novel.shelf.ShelfSyncTask;
import prefs.PrefsManager;
import app.stats.UbcEventReporter;
import app.novel.store.NovelShelfGroupControl;
import app.novel.tasks.Logger;
import handler.TypedJob;
import app.novel.tasks.NovelBookShelfItemInfo;
import translucent.SimpleTranslucentCallback;
import translucent.TranslucentCallback;
import translucent.TranslucentHandler;
import app.novel.util.ScreenUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract with only static members, so the helpers are called on the class and it can't
 * be instantiated directly.
 */
public abstract class NovelUtils {

    public static String sKey;

    public static Context sAppContext;

    /**
     * These three providers are filled on first use by their synchronized getters below
     * (getNetworkProvider, getStatProvider, getDownloadProvider). Volatile makes the reference
     * written there visible to threads that read the field without taking the lock.
     */
    public static volatile NetworkProvider sNetworkProvider;

    public static volatile StatProvider sStatProvider;

    public static volatile DownloadProvider sDownloadProvider;

    /**
     * Epoch milliseconds of the last call that isThrottled let through. It is zero until the first
     * call, so the first call passes for any realistic interval.
     */
    public static long sLastThrottleTime;

    /**
     * Last tap time that isFastDoubleClick accepted. It is kept apart from sLastThrottleTime so
     * the two guards don't reset each other.
     */
    public static long sLastGuardTime;

    public static TitleProvider buildDownloadAdVertical(AdItem adItem, String cardId) {
        if (adItem == null) {
            return null;
        }
        TitleProvider destCard = new TitleProvider();
        if (adItem.videoInfo != null) {
            new ArrayList<EmptyModel>(1).add(new EmptyModel());
            AdStats.getAdSource();
            if ("largeVideoDownloadVertical".equals(adItem.style)) {
                new ArrayList<>();
                if (TextUtils.isEmpty(null)) {
                    String sceneCode = AdScene.NOVELDETAIL.code;
                }
                throw null;
            }
        }
        return destCard;
    }

    /**
     * With isDimensional true, every keyframe value is multiplied by Lottie's dp scale, so dp
     * distances come out in pixels. Rotation and opacities pass false and keep a factor of 1.
     */
    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDimensional) throws IOException {
        return new AnimatableFloatValue(parseAnimatableValues(reader, composition, isDimensional ? Utils.dpScale() : 1.0f, FloatParser.INSTANCE));
    }

    /**
     * points is the number of gradient color stops handed to GradientColorParser. Colors are
     * unitless, so the scale stays 1.
     */
    public static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition, int points) throws IOException {
        return new AnimatableGradientColorValue(parseAnimatableValues(reader, composition, 1.0f, new GradientColorParser(points)));
    }

    /**
     * Builds the shelf group description from book names, using the bracket marks and title text
     * from the app resources. An empty list gives an empty string.
     */
    public static String joinBookNames(List<NovelBookShelfItemInfo> books) {
        StringBuilder desc = new StringBuilder();
        Context context = NovelAppHelper.getContext();
        String bookNameLeftMark = context.getResources().getString(R.string.novel_left_book_name_mark);
        String bookNameRightMark = context.getResources().getString(R.string.novel_right_book_name_mark);
        String bookNameDescTitle = context.getResources().getString(R.string.novel_desc_book_name);
        // At most ten names are joined: with 25 books, only indexes 0 to 9 are read.
        int minNum = Math.min(books.size(), 10);
        for (int i = 0; i < minNum; i++) {
            ShelfItem booki = books.get(i);

            if (booki != null) {
                // The title is written once, before the first name, and only when index 0 is
                // non-null. A null first entry leaves the following names without a title.
                if (i == 0) {
                    desc.append(bookNameDescTitle);
                }
                // Each name sits between the left and right marks, so books A and B give the
                // title, then left mark, A, right mark, left mark, B, right mark.
                desc.append(bookNameLeftMark).append(booki.name).append(bookNameRightMark);
            }
        }
        return desc.toString();
    }

    /**
     * Reads a path-style position either as a keyframe array or as a single bare point. Both forms
     * are scaled by Lottie's dp scale.
     */
    public static AnimatablePathValue parsePathValue(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // Object elements are full keyframes with timing, so animated is true only for
                // them. Any other element is read as a static value.
                boolean animated = reader.peek() == JsonToken.BEGIN_OBJECT;
                Keyframe<PointF> keyframe = KeyframeParser.parse(reader, composition, Utils.dpScale(), PathParser.INSTANCE, animated);
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();
            // Intervals are fixed only for the array form; the single point in the else branch has
            // no neighbours to link.
            fixKeyframeIntervals(keyframes);
        } else {
            // A bare point (number pair, array or x/y object) becomes one keyframe with no timing,
            // dp-scaled like the array form.
            keyframes.add(new Keyframe<>(jsonToPoint(reader, Utils.dpScale())));
        }
        return new AnimatablePathValue(keyframes);
    }

    /**
     * Picks the statistics source tag. The aladin entry gives "novel". Otherwise it is
     * "novel_hijack" when the repository's current book info has pirateReadExp set, and
     * "novel_encode" when that flag is false or no book info is loaded.
     */
    public static String getNovelSourceTag(boolean isAladin) {
        String sourceTag;
        if (isAladin) {
            sourceTag = "novel";
        } else {
            ReadProgress readProgress = RepositoryHolder.repository.bookInfo;
            sourceTag = readProgress != null && readProgress.pirateReadExp ? "novel_hijack" : "novel_encode";
        }
        return sourceTag;
    }

    /**
     * Reads a layer transform property by property: anchor, opacity, position, rotation, scale and
     * start/end opacity. Unknown keys and 3D rotation are skipped, and defaults fill what is
     * missing before the AnimatableTransform is built.
     */
    public static AnimatableTransform parseTransform(JsonReader reader, LottieComposition composition) throws IOException {
        // The transform may arrive as its own object, or with the caller already inside it.
        // isObject records which, so the matching endObject below runs only when this method
        // opened the object.
        boolean isObject = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        AnimatablePathValue anchorPoint = null;
        AnimatableScaleValue scale = null;
        AnimatableIntegerValue opacity = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue endOpacity = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // The anchor point sits one level deeper, under the "k" key of its own object.
                // Other keys in that object are skipped so the reader reaches its end.
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.nextName().equals("k")) {
                            anchorPoint = parsePathValue(reader, composition);
                            continue;
                        }
                        reader.skipValue();
                    }
                    reader.endObject();
                    break;
                case "o":
                    opacity = parseInteger(reader, composition);
                    break;
                case "p":
                    // Position may be one combined path or separate x and y values; parseSplitPath
                    // returns whichever form the JSON holds.
                    position = parseSplitPath(reader, composition);
                    break;
                case "r":
                    // Rotation and the start/end opacities are read with isDimensional false, so
                    // they are not dp-scaled.
                    rotation = parseFloat(reader, composition, false);
                    break;
                case "s":
                    // Scale values go through ScaleXYParser with a factor of 1, since they are
                    // ratios rather than distances.
                    scale = new AnimatableScaleValue(parseAnimatableValues(reader, composition, 1.0f, ScaleXYParser.INSTANCE));
                    break;
                case "eo":
                    endOpacity = parseFloat(reader, composition, false);
                    break;
                case "rz":
                    // The 3D rotation value is skipped, so the next nextName call finds a name.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    reader.skipValue();
                    break;
                case "so":
                    startOpacity = parseFloat(reader, composition, false);
                    break;
                // Unknown keys are skipped whole, so the reader stays aligned on the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        if (isObject) {
            reader.endObject();
        }
        // A transform without an anchor point gets an empty path value after the warning, so
        // AnimatableTransform receives a non-null anchor in every case.
        if (anchorPoint == null) {
            Log.w("LOTTIE",
                    "Layer has no transform property. You may be using an unsupported layer type such as a camera.");
            anchorPoint = new AnimatablePathValue();
        }
        // A missing scale defaults to 1 by 1, and a missing opacity to a default
        // AnimatableIntegerValue. Position and rotation may stay null and are passed on as such.
        AnimatableScaleValue scaleValue = scale == null ? new AnimatableScaleValue(new ScaleXY(1.0f, 1.0f)) : scale;
        AnimatableIntegerValue opacityValue = opacity == null ? new AnimatableIntegerValue() : opacity;
        return new AnimatableTransform(anchorPoint, position, scaleValue, rotation, opacityValue, startOpacity, endOpacity);
    }

    /**
     * Packs the ad fields into an AdDownloadInfo wrapped in an AdDownloadMode. downloadUrl falls
     * back to landingUrl when it is null or empty, so callers that pass no download url, such as
     * createSingleInnerAdView, download from the landing url.
     */
    public static AdDownloadMode buildAdInfo(String source, String adName, String deepLink, String downloadUrl, String landingUrl, String trackInfo, String extraInfo) {
        AdDownloadInfo adDownloadInfo = new AdDownloadInfo();
        adDownloadInfo.source = source;
        adDownloadInfo.adName = adName;
        adDownloadInfo.deepLink = deepLink;
        adDownloadInfo.downloadUrl = TextUtils.isEmpty(downloadUrl) ? landingUrl : downloadUrl;
        adDownloadInfo.landingUrl = landingUrl;
        adDownloadInfo.trackInfo = trackInfo;
        adDownloadInfo.extraInfo = extraInfo;
        return new AdDownloadMode(adDownloadInfo);
    }

    public static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parseAnimatableValues(reader, composition, 1.0f, ColorParser.INSTANCE));
    }

    /**
     * Completes a shelf group summary from its stored record and its books. It returns null when
     * no record exists for the id, and hands groups without books to fillEmptyGroup.
     */
    public static ShelfGroupSummary loadBookShelfGroup(String groupId, ShelfGroupSummary group) {
        try {
            // A null summary is created from the id. buildBookShelfGroups passes null for groups
            // with no shelf books, and a summary already holding the group's books otherwise.
            if (group == null) {
                group = new ShelfGroupSummary(groupId);
            }
            // itemType is set to 1 before the record lookup, so a summary returned from the catch
            // below still carries it.
            group.itemType = 1;

            ShelfGroupRecord record = NovelShelfGroupControl.getInstance().getGroupById(groupId);
            // A group id without a stored record yields null; callers drop such groups from their
            // list.
            if (record == null) {
                return null;
            }
            // The record's creation time is the fallback update time; when the group has books,
            // the first book overwrites it below.
            group.updateTime = record.createTime;
            String groupName = record.groupName;
            String groupDesc = record.groupDesc;
            group.name = groupName;
            group.groupDesc = groupDesc;

            List books = group.books;
            if (books != null && !books.isEmpty()) {
                // The sort runs in place on group.books with the shelf comparator. Index 0 is then
                // the book the comparator ranks first, and its create and update times become the
                // group's.
                Collections.sort(books, BookShelfManager.getInstance().recommendComparator);
                ShelfItem latestBook = (NovelBookShelfItemInfo) books.get(0);
                if (latestBook != null) {
                    group.createTime = latestBook.createTime;
                    group.updateTime = latestBook.updateTime;
                }

                String bookCountTitle = NovelAppHelper.getContext().getResources().getString(R.string.novel_desc_book_num);
                // descText lists at most ten names through joinBookNames, while countText formats
                // the full count. A 12-book group therefore shows 10 names and the number 12.
                group.descText = joinBookNames(books);
                group.countText = String.format(bookCountTitle, Integer.valueOf(books.size()));

                int maxNum = 4;

                // tags has four slots in every case. With two books, slots 0 and 1 get their cover
                // urls (null for an empty url) and slots 2 and 3 stay null.
                String[] cover_urls = new String[maxNum];
                int min_icon_size = Math.min(books.size(), maxNum);
                for (int j = 0; j < min_icon_size; j++) {
                    NovelBookShelfItemInfo booki = (NovelBookShelfItemInfo) books.get(j);
                    if (booki != null && !TextUtils.isEmpty(booki.coverUrl)) {
                        cover_urls[j] = booki.coverUrl;
                    } else {
                        cover_urls[j] = null;
                    }
                }

                group.tags = cover_urls;
                return group;
            }
            // a group without books shows the empty description
            return fillEmptyGroup(group, record);
        } catch (Exception e) {
            // Any exception is printed and the summary is returned in whatever state it reached,
            // not null.
            e.printStackTrace();
            return group;
        }
    }

    /**
     * Fills a group that has no books: the update time comes from the record, descText becomes
     * empty, and the empty-group text goes into countText. record must be non-null;
     * loadBookShelfGroup calls this only after its null check.
     */
    public static ShelfGroupSummary fillEmptyGroup(ShelfGroupSummary group, ShelfGroupRecord record) {
        String emptyDescText = NovelAppHelper.getContext().getResources().getString(R.string.novel_shelf_group_empty_desc);
        group.updateTime = record.createTime;
        group.descText = "";
        group.countText = emptyDescText;
        return group;
    }

    /**
     * Makes a web receiver reachable in two places: the shared ReceiverRegistry and a
     * LocalBroadcastManager registration for the receiver's action.
     */
    public static void registerWebReceiver(WebReceiver webcall) {
        Application app = AppContext.getApplication();
        // The receiver enters ReceiverRegistry before its broadcast registration, so
        // isWebReceiverRegistered reports it by the time it can receive.
        ReceiverRegistry.INSTANCE.addReceiver(webcall);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(webcall.action);
        // Registration uses LocalBroadcastManager on the application, so only in-process
        // broadcasts with the same action reach it, such as those from sendBroadcastMessage.
        LocalBroadcastManager.getInstance(app).registerReceiver(webcall, intentFilter);
        if (DebugConfig.enabled) {
            Log.d("dataChannelTag", new StringBuilder("Registry registerWebReceiver ## ").append(webcall.toString()).toString());
        }
    }

    public static BannerAppendAd getBannerAppendAd(boolean legal) {
        boolean canShow = false;
        SharedPreferences showPrefs;
        if (legal) {
            showPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (showPrefs != null) {
                canShow = showPrefs.getBoolean("key_legal_banner_append_download_ad_can_show", false);
            }
        } else {
            showPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (showPrefs != null) {
                canShow = showPrefs.getBoolean("key_illegal_banner_append_download_ad_can_show", false);
            }
        }
        if (!canShow) {
            return null;
        }
        SharedPreferences numPrefs;
        if (legal) {
            numPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (numPrefs != null) {
                numPrefs.getInt("key_legal_banner_append_download_ad_max_num", -1);
            }
        } else {
            numPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (numPrefs != null) {
                numPrefs.getInt("key_illegal_banner_append_download_ad_max_num", -1);
            }
        }
        SharedPreferences daysPrefs;
        if (legal) {
            daysPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (daysPrefs != null) {
                daysPrefs.getInt("key_legal_banner_append_download_ad_max_days", -1);
            }
        } else {
            daysPrefs = PrefsHelper.forName("NOVEL_SP_AD").preferences;
            if (daysPrefs != null) {
                daysPrefs.getInt("key_illegal_banner_append_download_ad_max_days", -1);
            }
        }
        System.currentTimeMillis();
        return null;
    }

    /**
     * Returns the groups whose bookIds string is null or empty, in input order. shelfGroups must
     * be non-null; an empty list gives an empty result.
     */
    public static List<ShelfGroupRecord> filterBooksWithoutGroup(List<ShelfGroupRecord> shelfGroups) {
        List<ShelfGroupRecord> result = new ArrayList<ShelfGroupRecord>();

        if (shelfGroups.size() != 0) {
            for (ShelfGroupRecord group : shelfGroups) {
                if (TextUtils.isEmpty(group.bookIds)) {
                    result.add(group);
                }
            }
        }

        return result;
    }

    /**
     * Integer keyframes such as opacity are unitless, so the scale stays 1.
     */
    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseAnimatableValues(reader, composition, 1.0f, IntegerParser.INSTANCE));
    }

    /**
     * Tints a drawable with the cover layer color using SRC_ATOP. A null context or drawable
     * leaves it untouched.
     */
    public static void applyCoverLayer(Context context, Drawable drawable, int alpha) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        if (context != null && drawable != null) {
            int color = getCoverLayerColor();
            // An alpha from 0 to 254 scales the cover color's own alpha. A color alpha of 128 with
            // alpha 127 gives 128 * 127 / 255 = 63 after integer division. A negative alpha, or
            // 255 and above, keeps the resource alpha.
            if (alpha >= 0 && alpha < 255) {
                color = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
            }
            // A Lottie drawable paints through its own content layers, so the filter goes in
            // through value callbacks on the "**" key path, which matches every content in the
            // animation.
            if (drawable instanceof com.airbnb.lottie.LottieDrawable) {
                com.airbnb.lottie.LottieDrawable lottieDrawable = (com.airbnb.lottie.LottieDrawable) drawable;
                com.airbnb.lottie.model.KeyPath keyPath = new com.airbnb.lottie.model.KeyPath("**");
                ColorFilter colorFilterProperty = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
                lottieDrawable.addValueCallback(keyPath, colorFilterProperty, new com.airbnb.lottie.value.LottieValueCallback<ColorFilter>());
                PorterDuffColorFilter filter = new PorterDuffColorFilter(color, mode);
                // The second callback carries the actual PorterDuff filter in the computed cover
                // color.
                lottieDrawable.addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), colorFilterProperty, new com.airbnb.lottie.value.LottieValueCallback<ColorFilter>(filter));
            } else {
                // Other drawables take the color filter directly. SRC_ATOP paints the cover color
                // only where the drawable already has pixels.
                drawable.setColorFilter(color, mode);
            }
        }
    }

    /**
     * Sends a "click" statistics event for a novel page under event id 753, with the current book
     * id as gid in ext. A JSON error is printed and the event still goes out with the fields put
     * so far. Nothing is sent when the reporter has no manager.
     */
    public static void reportClickEvent(String page, String source) {
        JSONObject book_st = new JSONObject();
        try {
            book_st.put("source", source);
            book_st.put("type", "click");
            book_st.put("page", page);
            book_st.put("from", "novel");
            book_st.put("value", "");
            JSONObject ext = new JSONObject();
            ext.put("gid", String.valueOf(account.NovelUtils.getCurrentBookId()));
            book_st.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter bead = NovelRuntime.getUbcReporter();
        String ad_content = bead.appendCommonParamsToString(book_st.toString());
        if (bead.getManager() != null) {
            bead.getManager().onEvent("753", ad_content);
        }
    }

    public static void reportAdCloseEvent(Context context, AdScene scene, String type, String code) {
        if (ReaderManager.getInstance(context).nightMode == 2 || ReaderManager.getInstance(context).nightMode == 1) {
            TrackEvent eventType = TrackEvent.CLOSE;
        }
    }

    public static String getNullPlaceholder() {
        new Settings();
        return null;
    }

    public static void reportAdBannerClick(Context context, AdScene scene, CardElement element, String code) {
        if (ReaderManager.getInstance(context).nightMode == 2 || ReaderManager.getInstance(context).nightMode == 1) {
            TrackEvent eventType = TrackEvent.CLICK;
        }
    }

    @Deprecated
    public static void reportLegacyAdClick(Context context, TrackEvent type, AdScene scene, String cardId) {
        if (ReaderManager.getInstance(context).nightMode != 2) {
            int nightMode = ReaderManager.getInstance(context).nightMode;
        }
    }

    /**
     * Points are positions, so their values are dp-scaled.
     */
    public static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(parseAnimatableValues(reader, composition, Utils.dpScale(), PointFParser.INSTANCE));
    }

    /**
     * Same payload and event id as reportClickEvent, with type "show".
     */
    public static void reportAdShowEvent(String page, String source) {
        JSONObject book_st = new JSONObject();
        try {
            book_st.put("source", source);
            book_st.put("type", "show");
            book_st.put("page", page);
            book_st.put("from", "novel");
            book_st.put("value", "");
            JSONObject ext = new JSONObject();
            ext.put("gid", String.valueOf(account.NovelUtils.getCurrentBookId()));
            book_st.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter bead = NovelRuntime.getUbcReporter();
        String ad_content = bead.appendCommonParamsToString(book_st.toString());
        if (bead.getManager() != null) {
            bead.getManager().onEvent("753", ad_content);
        }
    }

    public static String normalizeSource(String source) {
        new Settings();
        return source;
    }

    /**
     * Splits shelf books into loose books and group summaries, adds the groups that hold no books,
     * and sorts the result with the shelf comparator. A null book list gives null.
     */
    public static List<ShelfItem> buildBookShelfGroups(List<NovelBookShelfItemInfo> books) {
        if (books == null) {
            return null;
        }
        List<ShelfItem> summaries = new ArrayList<ShelfItem>();

        HashMap<String, ShelfGroupSummary> groupsIncludeBook = new HashMap<String, ShelfGroupSummary>();

        try {
            // Groups are read for the current cuid, and buildCategoryMap turns them into a map
            // from book id to group id.
            String uid = account.NovelUtils.getCuid();

            List<ShelfGroupRecord> shelfGroups = NovelShelfGroupControl.getInstance().getGroupsByUid(uid);
            HashMap<String, String> books_group_map = buildCategoryMap(shelfGroups);

            for (NovelBookShelfItemInfo book : books) {
                // A book is looked up first by its gid as text, then by its docId when the gid has
                // no group. For example, gid 42 absent from the map and docId "d7" mapped to group
                // G puts the book in G.
                String group_id = books_group_map.get(book.gid + "");
                if (TextUtils.isEmpty(group_id) && !TextUtils.isEmpty(book.docId)) {
                    group_id = books_group_map.get(book.docId);
                }
                // Books without a group stay top-level with itemType 0.
                if (TextUtils.isEmpty(group_id)) {
                    book.itemType = 0;
                    summaries.add(book);
                    continue;
                }

                ShelfGroupSummary summary;
                // Books of one group collect into one summary keyed by group id, in the order the
                // input lists them. Each such book gets itemType 1.
                if (groupsIncludeBook.containsKey(group_id)) {
                    summary = groupsIncludeBook.get(group_id);
                } else {
                    summary = new ShelfGroupSummary(group_id);
                }
                book.itemType = 1;
                if (summary.books == null) {
                    summary.books = new ArrayList<>();
                }
                summary.books.add(book);

                groupsIncludeBook.put(group_id, summary);
            }
            // Each collected group is completed by loadBookShelfGroup. A group whose record is
            // missing returns null and is left out.
            for (String groupId : groupsIncludeBook.keySet()) {
                ShelfGroupSummary summary = loadBookShelfGroup(groupId, groupsIncludeBook.get(groupId));
                if (summary != null) {
                    summaries.add(summary);
                }
            }

            // also list the groups that hold no books
            List<ShelfGroupRecord> leftShelfGroups = filterBooksWithoutGroup(shelfGroups);
            if (leftShelfGroups.size() != 0) {
                for (ShelfGroupRecord group : leftShelfGroups) {
                    ShelfGroupSummary summary = loadBookShelfGroup(group.groupId, null);
                    if (summary != null) {
                        summaries.add(summary);
                    }
                }
            }

            // The HashMap gives no useful order, so the combined list of loose books and groups is
            // sorted once at the end.
            Collections.sort(summaries, BookShelfManager.getInstance().recommendComparator);
        } catch (Exception e) {
            // Any exception is printed and the list built so far is returned. It is unsorted if
            // the failure came before the sort.
            e.printStackTrace();
        }

        return summaries;
    }

    // Floor modulo of the integer parts: the remainder takes the sign of the divisor.
    public static int floorMod(float x, float y) {
        // y must truncate to a non-zero int, or the division throws ArithmeticException. Example:
        // x = -7, y = 3 gives quotient -2 and remainder -1. The signs differ and the remainder is
        // non-zero, so the quotient becomes -3 and the result is -7 - 3 * -3 = 2.
        int a = (int) x;
        int b = (int) y;
        int quotient = a / b;
        // (a ^ b) >= 0 holds when the sign bits match, that is, when both values are non-negative
        // or both are negative.
        boolean sameSign = (a ^ b) >= 0;
        int remainder = a % b;
        return a - b * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    /**
     * Shape vertices are distances, so they are dp-scaled.
     */
    public static AnimatableShapeValue parseShapeData(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableShapeValue(parseAnimatableValues(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE));
    }

    /**
     * Reads a position that is either one combined path under "k" or separate x and y float
     * animations. Expressions in x or y are skipped, with a single warning.
     */
    public static AnimatableValue<PointF, PointF> parseSplitPath(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginObject();
        AnimatablePathValue pathAnimation = null;
        AnimatableFloatValue xAnimation = null;
        AnimatableFloatValue yAnimation = null;
        boolean hasExpressions = false;
        // The loop runs until END_OBJECT, reading one name per pass. Every branch consumes that
        // name's value, so the next pass starts on a name.
        while (reader.peek() != JsonToken.END_OBJECT) {
            switch (reader.nextName()) {
                case "k":
                    pathAnimation = parsePathValue(reader, composition);
                    break;
                case "x":
                    // A string under x or y is an expression. It is skipped and flagged, and the
                    // warning is added once after the object is read.
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        xAnimation = parseFloat(reader, composition, true);
                    }
                    break;
                case "y":
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yAnimation = parseFloat(reader, composition, true);
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // A combined "k" path wins when present. Otherwise the split value is built from x and y,
        // either of which may be null.
        if (pathAnimation != null) {
            return pathAnimation;
        }
        return new AnimatableSplitDimensionPathValue(xAnimation, yAnimation);
    }

    /**
     * Keeps shelf groups in step with the account state when it changes. A signed-in uid triggers
     * a merge task, and a signed-out state (empty uid) triggers a copy task.
     */
    public static void syncShelfGroupsOnAccountChange() {
        if (!TextUtils.isEmpty(account.NovelUtils.getAccountUid())) {
            SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("shelfgroup", Context.MODE_PRIVATE).edit();
            // apply updates the in-memory preferences at once and writes to disk later. The
            // cleared lastCopiedUid is therefore in place before the merge task is queued.
            editor.putString("lastCopiedUid", "");
            editor.apply();
            // After queueing the merge task the method returns; only the signed-out path reaches
            // the copy task below.
            NovelRuntime.executeTask(new ShelfSyncTask(), "mergeAnoToCurWhenLogin", 1);
            return;
        }
        NovelRuntime.executeTask(new ShelfGroupAnonymousCopyTask(), "copyLastToAniWhenLogout", 1);
    }

    /**
     * Queues a task with a priority and delay on one of two executors, chosen by the elastic flag
     * in ExecutorConfig. A null task is logged and dropped.
     */
    public static void postTaskWithPriority(Runnable task, String tag, int priority, long delay) {
        if (task == null) {
            Log.w("ExecutorUtilsExt", "received a null task ");
            return;
        }
        // Priorities outside 0 to 3 are logged and replaced by 3; for example, 7 becomes 3.
        if (priority != 0 && priority != 1 && priority != 2 && priority != 3) {
            Log.w("ExecutorUtilsExt", "illegal priority " + priority);
            priority = 3;
        }
        ExecutorConfig.init();
        if (ExecutorConfig.elasticEnabled.get()) {
            // With the elastic executor on, the task is only scheduled after the delay in
            // milliseconds; tag and priority are not passed to it.
            ElasticExecutor.getInstance().scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
            return;
        }
        // Otherwise TaskExecutor runs it under the name "elastic_" plus the tag, built by
        // buildTaskName, with the checked priority and the delay.
        TaskExecutor.getInstance().execute(task, buildTaskName(tag, "elastic_"), priority, delay);
    }

    /**
     * Guards against repeated taps using the shared sLastGuardTime stamp.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - sLastGuardTime;
        boolean tooFast;
        // A tap within 500 ms of the last accepted one is too fast and does not move the stamp.
        // Taps at 0, 300, 600 and 900 ms pass at 0 and 600. A zero or negative difference (same
        // millisecond or clock set back) is accepted.
        if (diff > 0L && diff < 500L) {
            tooFast = true;
        } else {
            sLastGuardTime = currentTime;
            tooFast = false;
        }
        return tooFast;
    }

    /**
     * Builds an OnlineBookInfo from one server book object. The free deadline and book type go
     * either straight to storage or into the caller's caches, depending on whether caches are
     * given.
     */
    public static OnlineBookInfo parseBookInfoWithCache(JSONObject object, LongSparseArray<Long> deadlineCache,
            LongSparseArray<String> bookTypeCache) {
        if (object == null) {
            return null;
        }
        OnlineBookInfo bookInfo = null;
        try {
            long gid = account.NovelUtils.parseLongValue(object.optString("gid"));
            String lastChapterTitle = object.optString("lastchaptitle");
            long lastUpdate = object.optLong("lastupdate");
            String coverImage = object.optString("coverImage");
            String downloadInfo = object.optString("downloadInfo");
            String status = object.optString("status");
            String chapterCount = object.optString("chapter_count");
            String lastChapterIndex = object.optString("last_chapter_index");
            String name;
            if (object.has("name")) {
                name = object.optString("name");
            } else {
                name = null;
            }
            int type;
            if (object.has("type")) {
                type = object.optInt("type", -1);
            } else {
                type = -1;
            }
            // temp_free_deadline arrives in seconds and is kept in milliseconds. 1700 becomes
            // 1700000, while a missing or zero value becomes -1.
            long freeDeadline = object.optLong("temp_free_deadline") * 1000L;
            long deadline = freeDeadline == 0L ? -1L : freeDeadline;
            // Without a cache the deadline is saved through BookShelfManager; with one, it is only
            // put in the cache, keyed by gid.
            if (deadlineCache == null) {
                BookShelfManager.getInstance().saveTempFreeTime(gid, deadline);
            } else {
                deadlineCache.put(gid, deadline);
            }
            bookInfo = new OnlineBookInfo(gid, lastChapterTitle, lastUpdate, coverImage);
            if (!TextUtils.isEmpty(name)) {
                bookInfo.bookName = name;
            }
            if (object.has("is_free")) {
                // is_free becomes "1" or "0" only when the key exists; otherwise free keeps the
                // value the constructor gave it.
                bookInfo.free = object.optBoolean("is_free") ? "1" : "0";
            }
            if (type == 1 || type == 2) {
                bookInfo.contentType = type;
            }
            if (!TextUtils.isEmpty(downloadInfo)) {
                bookInfo.downloadInfo = downloadInfo;
            }
            // content_type, when present, overrides the type-based value set above. Without it,
            // contentType becomes type when type is 1 or 2, and 0 otherwise.
            bookInfo.contentType = object.optInt("content_type", type == 1 || type == 2 ? type : 0);
            // stored like NovelShelfGetTask does: the status JSON goes into chapterTitle (extra1)
            bookInfo.chapterTitle = novel.adauth.NovelAdUtils.buildBookStatusJson("", status, chapterCount, lastChapterIndex);
            // book_type follows the same rule as the deadline: saved through NovelPrefs without a
            // cache, put in bookTypeCache with one.
            if (bookTypeCache == null) {
                NovelPrefs.saveBookType("" + bookInfo.gid, object.optString("book_type"));
            } else {
                bookTypeCache.put(gid, object.optString("book_type"));
            }
        } catch (Exception e) {
            // On an exception the result is null if it struck before the OnlineBookInfo was built,
            // or a partly filled object if it struck after.
            e.printStackTrace();
        }
        return bookInfo;
    }

    /**
     * Sends event 686 for the reader page unless enabled is 0. Unlike reportClickEvent, ext is put
     * as a JSON string rather than a nested object.
     */
    public static void reportReaderEvent(String value, int enabled, String gid) {
        if (enabled == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("page", "reader");
            object.put("value", value);
            JSONObject ext = new JSONObject();
            ext.put("gid", gid);
            object.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter reporter = NovelRuntime.getUbcReporter();
        String content = reporter.appendCommonParamsToString(object.toString());
        if (reporter.getManager() != null) {
            reporter.getManager().onEvent("686", content);
        }
    }

    public static boolean isFeatureDisabled() {
        new Settings();
        return false;
    }

    /**
     * Decides the scheme for the host url: preferences first, then a temporary http window, then a
     * build override that replaces both.
     */
    public static boolean isHttpsEnabled() {
        SharedPreferences configSp = PrefsManager.getInstance().mSp;
        boolean useHttps = true;
        // A missing preference store or key counts as https allowed; an explicit false turns https
        // off.
        if (configSp == null ? true : configSp.getBoolean("key_box_use_https", true)) {
            PrefsManager prefs = PrefsManager.getInstance();
            SharedPreferences tmpSp = prefs.mSp;
            boolean tmpUseHttp;
            // A non-zero key_tmp_use_http switches to http only while the stored timestamp is
            // within 518400000 ms (six days) of now. Because of Math.abs, a future stamp also
            // counts. A stamp from two days ago gives http; one from eight days ago gives https
            // again.
            if ((tmpSp == null ? 0 : tmpSp.getInt("key_tmp_use_http", 0)) != 0) {
                SharedPreferences tsSp = prefs.mSp;
                long lastTs = tsSp != null ? tsSp.getLong("key_last_tmp_http_ts", 0L) : 0L;
                tmpUseHttp = Math.abs(System.currentTimeMillis() - lastTs) < 518400000L;
            } else {
                tmpUseHttp = false;
            }
            if (tmpUseHttp) {
                useHttps = false;
            }
        } else {
            useHttps = false;
        }
        // A value under SERACHBOX_USE_HTTPS in BuildConfig.overrides replaces the preference
        // result. Boolean.parseBoolean turns any text other than "true", case ignored, into false.
        java.util.Map<String, String> config = BuildConfig.overrides;
        if (config != null) {
            String serverValue = config.get("SERACHBOX_USE_HTTPS");
            if (serverValue != null) {
                useHttps = Boolean.parseBoolean(serverValue);
            }
        }
        return useHttps;
    }

    /**
     * Reads one point in three JSON shapes and multiplies both coordinates by scale. Any other
     * token throws IllegalArgumentException.
     */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            // NUMBER means the caller has already opened the array, as jsonToPoints does. The
            // first two numbers are read and the rest skipped up to the array's end, which the
            // caller closes.
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            // Here the array is opened and closed by this method; values after x and y, such as a
            // z, are skipped.
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            // The object form reads x and y by name in any order, and a missing coordinate stays
            // 0. {"x":10,"y":20} with scale 2 gives (20, 40).
            case BEGIN_OBJECT: {
                reader.beginObject();
                float x = 0.0f;
                float y = 0.0f;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("y")) {
                        y = parseFloatValue(reader);
                    } else if (name.equals("x")) {
                        x = parseFloatValue(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /**
     * Sends a popup statistics event. adType picks the event id, from tag and page, and show
     * events add an ext.source taken from PayStatistics.
     */
    public static void reportPopupEventCommon(String type, String source, int adType, String extra) {
        JSONObject book_st = new JSONObject();
        String ubcId = "1053";
        String extFrom = "";
        String page = "";

        // adType 1 sends to 753 with from "novel" and the raw extra as value. Types 2 and 3 keep
        // id 1053 and take the value from the page in extra's slog. Any other adType blanks the
        // event id.
        if (adType == 1) {
            ubcId = "753";
            extFrom = "novel";
            page = "reader_popup";
            if (!TextUtils.isEmpty(extra)) {
                try {
                    book_st.put("value", extra);
                } catch (Exception e) {
                    Logger.warn("NovelNewStat");
                }
            }
        } else if (adType == 2) {
            extFrom = "novel_encode";
            page = "addshelfpop";
            if (!TextUtils.isEmpty(extra)) {
                try {
                    // extra must be JSON. Its slog string goes through extractPage with the from
                    // tag as fallback, and a parse failure leaves value unset after the warning.
                    String pageName = extractPage(new JSONObject(extra).optString("slog", ""), "novel_encode");
                    book_st.put("value", pageName);
                } catch (Exception e) {
                    Logger.warn("NovelNewStat");
                }
            }
        } else if (adType == 3) {
            extFrom = "novel_hijack";
            page = "closechangdupop";
            if (!TextUtils.isEmpty(extra)) {
                try {
                    String pageName = extractPage(new JSONObject(extra).optString("slog", ""), "novel_hijack");
                    book_st.put("value", pageName);
                } catch (Exception e) {
                    Logger.warn("NovelNewStat");
                }
            }
        } else {
            ubcId = "";
        }

        try {
            book_st.put("from", extFrom);
            book_st.put("page", page);
            book_st.put("source", source);
            book_st.put("type", type);

            // Only show events carry ext.source: the from tag when it is one of the six names
            // listed, else "other". "push" stays "push", while an empty tag or "search" becomes
            // "other".
            if (TextUtils.equals(type, "show")) {
                JSONObject extval = new JSONObject();
                String f = PayStatistics.getFrom();
                extval.put("source",
                        TextUtils.isEmpty(f) || !TextUtils.equals(f, "aladin")
                        && !TextUtils.equals(f, "feedtabnovel") && !TextUtils.equals(f, "kaiping")
                        && !TextUtils.equals(f, "push") && !TextUtils.equals(f, "novelhijack")
                        && !TextUtils.equals(f, "shelf") ? "other" : f);
                book_st.put("ext", extval.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UbcEventReporter bead = NovelRuntime.getUbcReporter();
        String content = bead.appendCommonParamsToString(book_st.toString());
        if (bead.getManager() != null) {
            bead.getManager().onEvent(ubcId, content);
        }
    }

    /**
     * Builds the inner ad view for a slot group: one view, or two side by side in an
     * InnerAdContainer when pairStyle is set. A null group gives null.
     */
    public static View createInnerAdView(boolean nightMode, boolean fromBanner, AdRequestParams group) {
        if (group == null) {
            return null;
        }
        View view;
        // A non-empty pairStyle means two slots. Each slot's view is built with the other slot's
        // extInfo as its partner info.
        if (!TextUtils.isEmpty(group.pairStyle)) {
            AdResponseData firstSlot = group.firstSlot;
            AdResponseData secondSlot = group.secondSlot;
            View firstView = createSingleInnerAdView(nightMode, fromBanner, group, firstSlot,
                    secondSlot != null ? secondSlot.extInfo : null);
            AdResponseData otherSlot = group.secondSlot;
            AdResponseData partnerSlot = group.firstSlot;
            View secondView = createSingleInnerAdView(nightMode, fromBanner, group, otherSlot,
                    partnerSlot != null ? partnerSlot.extInfo : null);
            InnerAdContainer container = new InnerAdContainer(nightMode);
            view = container;
            RelativeLayout leftContainer = container.leftContainer;
            // A slot whose view could not be built (null slot or unsupported style) leaves its
            // half of the container empty.
            if (leftContainer != null && firstView != null) {
                leftContainer.addView(firstView);
            }
            RelativeLayout rightContainer = container.rightContainer;
            if (rightContainer != null && secondView != null) {
                rightContainer.addView(secondView);
            }
        } else {
            // The single layout uses only the first slot, with no partner info.
            view = createSingleInnerAdView(nightMode, fromBanner, group, group.firstSlot, null);
        }
        return view;
    }

    /**
     * Turns one ad slot's material into a styled ad view with its texts, up to three images and a
     * click listener. A null slot, missing material or empty style gives null.
     */
    public static View createSingleInnerAdView(boolean nightMode, boolean fromBanner, AdRequestParams group,
            AdResponseData slot, String partnerExtInfo) {
        if (slot != null) {
            AdMaterial material = slot.material;
            if (material != null && !TextUtils.isEmpty(material.style)) {
                AdMaterial adMaterial = slot.material;
                String style = adMaterial.style;
                String brandName = adMaterial.name;
                String title = adMaterial.title;
                List<String> imageUrls = adMaterial.images;
                String adId = adMaterial.adId;
                String landingUrl = adMaterial.landingUrl;
                String deepLink = adMaterial.deeplinkCmd;
                String imageUrl1;
                // Image urls are taken by position, and missing positions are null; a one-image
                // list fills url1 only.
                if (imageUrls != null && imageUrls.size() >= 1) {
                    imageUrl1 = imageUrls.get(0);
                } else {
                    imageUrl1 = null;
                }
                String imageUrl2;
                if (imageUrls != null && imageUrls.size() >= 2) {
                    imageUrl2 = imageUrls.get(1);
                } else {
                    imageUrl2 = null;
                }
                String imageUrl3;
                if (imageUrls != null && imageUrls.size() >= 3) {
                    imageUrl3 = imageUrls.get(2);
                } else {
                    imageUrl3 = null;
                }
                AppInfo innerAdInfo = adMaterial.appInfo;
                // Five styles are built here. Any other, including smallDownload and the video
                // styles that mapAdSlotToNovelType can produce, returns null.
                switch (style) {
                    case "threeDownload": {
                        InnerAdThreeDownloadView adView = new InnerAdThreeDownloadView(nightMode);
                        // Download styles pass null as the download url, so buildAdInfo falls back
                        // to the landing url. The download helper is built from the material's app
                        // info and the slot's extInfo.
                        adView.setDownloadMode(buildAdInfo(brandName, adId, deepLink, null, landingUrl, slot.extInfo, null))
                                .setSignText(brandName).setTitle(title).setImageUrl1(imageUrl1).setImageUrl2(imageUrl2)
                                .setImageUrl3(imageUrl3)
                                .setListener(new NovelAdItem(nightMode, fromBanner, group, slot, partnerExtInfo));
                        AdDownloadViewManager adInfo2 = new AdDownloadViewManager(innerAdInfo, slot.extInfo);
                        adView.setNovelAdInnerDownloadHelper(new InnerDownloadAdView(adInfo2));
                        return adView;
                    }
                    case "largeDownload": {
                        InnerAdLargeDownloadView adView = new InnerAdLargeDownloadView(nightMode);
                        adView.setDownloadMode(buildAdInfo(brandName, adId, deepLink, null, landingUrl, slot.extInfo, null))
                                .setSignText(brandName).setTitle(title).setImageUrl(imageUrl1)
                                .setListener(new NovelAdItem(nightMode, fromBanner, group, slot, partnerExtInfo));
                        AdDownloadViewManager adInfo2 = new AdDownloadViewManager(innerAdInfo, slot.extInfo);
                        adView.setNovelAdInnerDownloadHelper(new InnerDownloadAdView(adInfo2));
                        return adView;
                    }
                    case "large":
                        return new InnerAdLargeView(nightMode).setSignText(brandName).setTitle(title).setImageUrl(imageUrl1)
                                .setListener(new NovelAdItem(nightMode, fromBanner, group, slot, partnerExtInfo));
                    case "small": {
                        // The small style wires its sign, title and image parts field by field and
                        // starts the image load here, passing the negation of the view's night
                        // theme flag to the loader.
                        InnerAdSingleImageView adView = new InnerAdSingleImageView(nightMode);
                        NovelAdInnerSignView signView = adView.signView;
                        if (signView != null) {
                            signView.setName(brandName).setSignListener(new AdSignViewListener(adView));
                        }
                        NovelAdInnerTitleView titleView = adView.titleView;
                        if (titleView != null) {
                            titleView.setTitle(title);
                        }
                        adView.imageUrl = imageUrl1;
                        NovelContainerImageView imageView = adView.imageView;
                        if (imageView != null) {
                            BannerImageLoader.loadImage(imageView, imageUrl1, !adView.nightTheme);
                        }
                        adView.listener = new NovelAdItem(nightMode, fromBanner, group, slot, partnerExtInfo);
                        return adView;
                    }
                    case "three":
                        return new InnerAdThreeImageView(nightMode).setSignText(brandName).setTitle(title)
                                .setImageUrl1(imageUrl1).setImageUrl2(imageUrl2).setImageUrl3(imageUrl3)
                                .setListener(new NovelAdItem(nightMode, fromBanner, group, slot, partnerExtInfo));
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * Shorthand for sendStatEvent with from "novel", an empty value and no ext.
     */
    public static void reportNovelEvent(String ubcId, String type, String page, String source) {
        sendStatEvent(ubcId, type, page, source, "novel", "", null);
    }

    /**
     * Builds a BadgeView with the platform text view style and the fixed id badge_view, so a
     * parent can find it by id. Margins are given in the order left, top, right, bottom.
     */
    public static BadgeView createBadgeView(Context context, BadgeView.Type type, int left, int top, int right, int bottom) {
        BadgeView view = new BadgeView(context, null, android.R.attr.textViewStyle);
        view.setId(R.id.badge_view);
        view.setType(type);
        view.setBadgeMargin(left, top, right, bottom);
        return view;
    }

    public static TitleProvider buildDownloadAd(AdItem adItem, String cardId) {
        if (adItem == null) {
            return null;
        }
        TitleProvider destCard = new TitleProvider();
        if (adItem.videoInfo != null) {
            new ArrayList<EmptyModel>(1).add(new EmptyModel());
            if ("largeVideoDownload".equals(adItem.style)) {
                new ArrayList<>();
                if (TextUtils.isEmpty(null)) {
                    String sceneCode = AdScene.NOVELDETAIL.code;
                }
                throw null;
            }
        }
        return destCard;
    }

    /**
     * Common sender for statistics events: puts source, type, page, from and value, adds optional
     * ext fields, appends the reporter's common parameters and fires the event under ubcId.
     */
    public static void sendStatEvent(String ubcId, String type, String page, String source, String from, String value,
            HashMap<String, String> extParams) {
        JSONObject object = new JSONObject();
        try {
            object.put("source", source);
            object.put("type", type);
            object.put("page", page);
            object.put("from", from);
            object.put("value", value);
            // ext is added only for a non-empty map. If the map can't become a JSONObject, the
            // error is printed and ext is left out, while the rest of the event still goes out.
            if (extParams != null && extParams.size() > 0) {
                JSONObject ext;
                try {
                    ext = new JSONObject(extParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    ext = null;
                }
                if (ext != null) {
                    object.put("ext", ext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter reporter = NovelRuntime.getUbcReporter();
        String content = reporter.appendCommonParamsToString(object.toString());
        // The event is dropped without notice when the reporter has no manager.
        if (reporter.getManager() != null) {
            reporter.getManager().onEvent(ubcId, content);
        }
    }

    /**
     * Probes for a display cutout: three vendor-specific checks, one device model listed in the
     * code, and finally the platform cutout API on Android P and later. A probe that throws counts
     * as no; the first positive one returns true.
     */
    public static boolean hasNotch(Activity activity) {
        boolean isXiaomi = "Xiaomi".equals(Build.MANUFACTURER);
        boolean hasNotch = true;
        int miuiNotch;
        // The first probe runs only for the manufacturer named in the code and reads an integer
        // system property by reflection. The value 1 means a cutout and skips every later check.
        if (isXiaomi) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass("android.os.SystemProperties");
                miuiNotch = (Integer) clazz.getMethod("getInt", String.class, int.class)
                        .invoke(clazz, "ro.miui.notch", 0);
            } catch (Exception e) {
                e.printStackTrace();
                miuiNotch = 0;
            }
        } else {
            miuiNotch = 0;
        }
        if (miuiNotch != 1) {
            boolean huaweiNotch;
            try {
                Class<?> clazz = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                huaweiNotch = (Boolean) clazz.getMethod("hasNotchInScreen").invoke(clazz);
            } catch (Exception e) {
                e.printStackTrace();
                huaweiNotch = false;
            }
            // Next come a reflective vendor call and a package-manager feature flag; either being
            // true ends the method with true.
            if (!huaweiNotch
                    && !activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                boolean vivoNotch;
                try {
                    Class<?> clazz = activity.getClassLoader().loadClass("android.util.FtFeature");
                    vivoNotch = (Boolean) clazz.getMethod("isFeatureSupport", int.class).invoke(clazz, 32);
                } catch (Exception e) {
                    e.printStackTrace();
                    vivoNotch = false;
                }
                if (!vivoNotch && !"V1938CT".equalsIgnoreCase(Build.MODEL)) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        // On Android P and later the window is switched to full-screen layout with
                        // short-edges cutout mode before the insets are read. These window changes
                        // stay in place even when the result is false.
                        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(attributes);
                            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                            // Insets exist only once the decor view is attached. Before that,
                            // getRootWindowInsets is null and the result is false.
                            if (rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null) {
                                return hasNotch;
                            }
                        }
                    }
                    hasNotch = false;
                }
            }
        }
        return hasNotch;
    }

    /**
     * A missing or non-positive versionCode in the host info counts as supported; otherwise the
     * host version must reach the threshold in the code.
     */
    public static boolean isHostVersionSupported(Context context) {
        JSONObject hostInfo = HostAppInfo.getHostInfo();
        int versionCode = hostInfo.optInt("versionCode", 0);
        if (versionCode <= 0) {
            return true;
        }
        return versionCode >= 101195264;
    }

    /**
     * Turns a comment's Unix time in seconds into a relative label, a today or yesterday label, or
     * a full date. A null context or time, or a non-positive value, gives an empty string.
     */
    public static String formatCommentTime(Context context, String time) {
        if (context != null && time != null) {
            // seconds of zero or less, which covers an unparsable string, gives an empty string.
            long seconds = account.NovelUtils.parseLongOrDefault(time);
            if (seconds <= 0L) {
                return "";
            }
            long millis = seconds * 1000L;
            long elapsed = System.currentTimeMillis() - millis;
            // Elapsed time falls into buckets of 1, 5, 10, 30, 60 and 120 minutes, checked in
            // ascending order; 7 minutes ago gives the ten-minutes string. A timestamp ahead of
            // the clock has a negative elapsed time and takes the first bucket.
            if (elapsed < 60000L) {
                return context.getResources().getString(R.string.novel_comment_time_one_minute);
            }
            if (elapsed < 300000L) {
                return context.getResources().getString(R.string.novel_comment_time_five_minutes);
            }
            if (elapsed < 600000L) {
                return context.getResources().getString(R.string.novel_comment_time_ten_minutes);
            }
            if (elapsed < 1800000L) {
                return context.getResources().getString(R.string.novel_comment_time_thirty_minutes);
            }
            if (elapsed < 3600000L) {
                return context.getResources().getString(R.string.novel_comment_time_one_hour);
            }
            if (elapsed < 7200000L) {
                return context.getResources().getString(R.string.novel_comment_time_two_hours);
            }
            if (DateUtils.isToday(millis)) {
                return context.getResources().getString(R.string.novel_comment_time_today);
            }
            // Adding one day moves yesterday's timestamp into today, so isToday then tells whether
            // the comment was from yesterday.
            if (DateUtils.isToday(86400000L + millis)) {
                return context.getResources().getString(R.string.novel_comment_time_yesterday);
            }
            // Older times print as date, hour and minute in the device locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return format.format(calendar.getTime());
        }
        return "";
    }

    /**
     * Checks ReceiverRegistry for a receiver equal in its fields to the given one, holding the
     * registry's lock for the whole scan.
     */
    public static boolean isWebReceiverRegistered(WebReceiver receiver) {
        synchronized (ReceiverRegistry.INSTANCE) {
            List<WebReceiver> receivers = ReceiverRegistry.INSTANCE.getReceivers();
            if (receivers != null && receivers.size() > 0) {
                // A null receiver asks only whether any receiver is registered. An empty or null
                // registry gives false even then.
                if (receiver == null) {
                    return true;
                }
                for (WebReceiver registered : receivers) {
                    // Receivers match by value on action, name, scope, extra and mode, not by
                    // identity, so an equal copy counts as registered.
                    if (registered instanceof WebReceiver && TextUtils.equals(registered.action, receiver.action)
                            && TextUtils.equals(registered.name, receiver.name)
                            && TextUtils.equals(registered.scope, receiver.scope)
                            && TextUtils.equals(registered.extra, receiver.extra) && registered.mode == receiver.mode) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Reads the shared reader state's config at call time; a null config gives false.
     */
    public static boolean isReaderAdModeEnabled(boolean enabled) {
        boolean result = false;
        if (enabled) {
            ShowConfig config = ReaderStateHolder.state.config;
            // Only an entry setting of 1 enables this mode, and only when the flag is set.
            if (config != null && config.showEntry == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Level 1 is returned when the preference store or the key is missing.
     */
    public static int getTextSizeLevel() {
        SharedPreferences sp = PrefsManager.getInstance().mSp;
        return sp != null ? sp.getInt("key_text_size", 1) : 1;
    }

    /**
     * Builds the map from book id to group id out of the stored group records.
     */
    public static HashMap<String, String> buildCategoryMap(List<ShelfGroupRecord> groups) {
        HashMap<String, String> adBookWithGroupId = null;
        // key: book id, value: group id

        if (groups != null) {
            adBookWithGroupId = new HashMap<String, String>();
            for (ShelfGroupRecord group : groups) {
                String gid = group.groupId;
                String books = group.bookIds;
                // Groups with an empty id or empty bookIds add nothing. A null group list gives
                // null rather than an empty map.
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(books)) {
                    // bookIds is a ';'-separated list, and duplicates collapse: "12;34;12" in
                    // group g maps 12 and 34 to g. A book listed in two groups keeps the group
                    // that comes later in the list, since put overwrites.
                    String[] ids = books.split(";");
                    Set<String> set = toStringSet(ids);
                    for (String id : set) {
                        adBookWithGroupId.put(String.valueOf(id), gid);
                    }
                }
            }
        }
        return adBookWithGroupId;
    }

    /**
     * Reads one animatable property object into keyframes, using valueParser for the values and
     * scale for their units. Unknown keys are skipped.
     */
    public static <T> List<Keyframe<T>> parseAnimatableValues(JsonReader reader, LottieComposition composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        // A string in place of the object is an expression. A warning is added and an empty
        // keyframe list comes back without interval fixing.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "k":
                    // An array under "k" is either a static value written as numbers or a list of
                    // animated keyframes; the first element's token tells which.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonToken.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, true));
                            }
                        }
                        reader.endArray();
                    } else {
                        // Any non-array "k" is one static keyframe.
                        keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Intervals are linked only after the whole object is read, so each keyframe's end frame
        // can be the next one's start.
        fixKeyframeIntervals(keyframes);

        return keyframes;
    }

    /**
     * Turns type ids into display names in the set's iteration order, falling back to the id as
     * text when BookShelfManager has no name. A null or empty set gives null, not an empty list.
     */
    public static List<String> mapIdsToNames(Set<Long> set) {
        List<String> book_names = null;
        if (set != null && set.size() > 0) {
            book_names = new ArrayList<>();
            for (Long type_id : set) {
                String type_name = BookShelfManager.getBookTypeName(type_id);
                if (TextUtils.isEmpty(type_name)) {
                    book_names.add(String.valueOf(type_id));
                } else {
                    book_names.add(type_name);
                }
            }
        }
        return book_names;
    }

    /**
     * Formats a read count with ten-thousand, ten-million or hundred-million units from resources.
     * The unit value is truncated, not rounded.
     */
    public static String formatReadCount(Context context, String readCountStr) {
        String result = "0";
        // Only both arguments being null short-circuits to "0". A null context with a count under
        // 10000 still returns the number.
        if (context == null && readCountStr == null) {
            return "0";
        }
        long readCount = account.NovelUtils.parseLongOrDefault(readCountStr);
        // Unparsable, zero and negative counts print as 0.
        if (readCount <= 0L) {
            readCount = 0L;
        }
        long divisor = 10000L;
        // Counts under 10000 print in full. Larger ones are divided and truncated: 12345 gives 1
        // plus the ten-thousand unit, 25000000 gives 2 plus the ten-million unit, and 300000000
        // gives 3 plus the hundred-million unit.
        if (readCount < 10000L) {
            result = String.valueOf(readCount);
        } else {
            String unit;
            StringBuilder builder;
            long value;
            if (readCount < 10000000L && context != null) {
                unit = context.getResources().getString(R.string.novel_num_unit_ten_thousand);
                builder = new StringBuilder();
                value = readCount / divisor;
            } else {
                divisor = 100000000L;
                if (readCount < 100000000L && context != null) {
                    unit = context.getResources().getString(R.string.novel_num_unit_ten_million);
                    builder = new StringBuilder();
                    value = readCount / 10000000L;
                } else {
                    // Without a context no unit can be read, so counts of 10000 and above return
                    // "0".
                    if (context == null) {
                        return result;
                    }
                    unit = context.getResources().getString(R.string.novel_num_unit_hundred_million);
                    builder = new StringBuilder();
                    value = readCount / divisor;
                }
            }
            result = builder.append(value).append(unit).toString();
        }
        return result;
    }

    /**
     * Collects the array into a HashSet, dropping duplicates and order; a null array gives an
     * empty set.
     */
    public static Set<String> toStringSet(String[] array) {
        HashSet<String> set = new HashSet<String>();
        if (array != null) {
            Collections.addAll(set, array);
        }
        return set;
    }

    /**
     * Maps an ad slot id to its reporting category, and unknown or empty ids give null. Composing
     * mapAdSlotToNovelType with mapAdStyle gives the same category for each listed id:
     * ad_video_download becomes largeVideoDownload and then videodownload.
     */
    public static String mapAdSlotToCategory(String adSlotId) {
        if (TextUtils.isEmpty(adSlotId)) return null;
        String adLevel = null;
        switch (adSlotId) {
            case "ad_small_image":
            case "ad_big_image":
            case "ad_three_image":
                adLevel = "common";
                break;

            case "ad_small_image_download":
            case "ad_big_image_download":
            case "ad_three_image_download":
                adLevel = "commondownload";
                break;

            case "ad_video_check":
                adLevel = "video";
                break;
            case "ad_video_download":
                adLevel = "videodownload";
                break;
        }
        return adLevel;
    }

    // Reads the page from a slog JSON, falling back to a nested slog and then to "fromaction".
    public static String extractPage(String slog, String defaultPage) {
        if (TextUtils.isEmpty(slog)) {
            return defaultPage;
        }
        String page;
        boolean empty;
        try {
            JSONObject object = new JSONObject(slog);
            page = object.optString("page", "");
            if (TextUtils.isEmpty(page)) {
                String innerSlog = object.optString("slog", "");
                if (!TextUtils.isEmpty(innerSlog)) {
                    page = new JSONObject(innerSlog).optString("page", "");
                }
            }
            if (TextUtils.isEmpty(page)) {
                page = object.optString("fromaction", "");
            }
            empty = TextUtils.isEmpty(page);
        } catch (Exception e) {
            // Malformed outer or inner JSON returns defaultPage, as does a page still empty after
            // all three lookups.
            return defaultPage;
        }
        if (empty) {
            return defaultPage;
        }
        return page;
    }

    /**
     * Reads an array of point arrays. Each inner array is opened here, so jsonToPoint reads it
     * through its NUMBER case. The loop stops at the first element that is not an array;
     * [[1,2],[3,4]] gives two points, each multiplied by scale.
     */
    public static List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(jsonToPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /**
     * Scene 1000 reports value pay, jili type payjili and chapter status 1. Scene 2000 reports ad,
     * adjili and 0. Scene 3000 reports the caller's value, adjili, -1, an empty chapter id and
     * page qiandao. Other scenes send nothing.
     */
    public static void reportUnbackAdClick(int scene, String adType, String chapterId, String value) {
        if (scene == 1000) {
            reportAdEvent("unback", "click", adType, "pay", "payjili", 1, chapterId, "encouragead");
        } else if (scene == 2000) {
            reportAdEvent("unback", "click", adType, "ad", "adjili", 0, chapterId, "encouragead");
        } else if (scene == 3000) {
            reportAdEvent("unback", "click", adType, value, "adjili", -1, "", "qiandao");
        }
    }

    /**
     * Turns the activity's window into a bottom sheet: full width, screen height minus a fixed
     * dimension, gravity bottom, and no decor padding. Failures are printed and may leave the
     * window partly changed.
     */
    public static void setDialogWindowLayout(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Window win = activity.getWindow();
            if (win != null) {
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.getScreenHeight() - activity.getResources().getDimensionPixelSize(R.dimen.novel_dimens_147dp);
                lp.gravity = Gravity.BOTTOM;
                win.setAttributes(lp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the default provider on the first call. Being synchronized, two threads can't both
     * create one here, and a provider already set in the field is kept.
     */
    public static synchronized NetworkProvider getNetworkProvider() {
        if (sNetworkProvider == null) {
            sNetworkProvider = new NetworkProviderImpl();
        }
        return sNetworkProvider;
    }

    /**
     * Asks the platform to make the activity translucent through the hidden convertToTranslucent
     * method, found by reflection, and reports the outcome to callback.
     */
    public static void convertToTranslucent(Activity activity, TranslucentCallback callback) {
        try {
            Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
            Class<?> listenerClass = null;
            // The listener type is a nested class of Activity found by simple name; if several
            // match, the last one wins.
            for (int i = 0; i < declaredClasses.length; i++) {
                Class<?> clazz = declaredClasses[i];
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
            convertToTranslucent.setAccessible(true);
            // The hidden method is invoked with a null listener, so the platform calls nothing
            // back. True is reported as soon as the call returns.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable e) {
            // Any throwable, including a method missing on this platform version, reports false.
            // callback must be a SimpleTranslucentCallback, because it is cast to that type.
            if (callback != null) {
                ((SimpleTranslucentCallback) callback).onResult(false);
            }
            return;
        }
        if (callback == null) {
            return;
        }
        try {
            ((SimpleTranslucentCallback) callback).onResult(true);
        } catch (Throwable e) {
            ((SimpleTranslucentCallback) callback).onResult(false);
        }
    }

    /**
     * Same lazy, synchronized creation as getNetworkProvider.
     */
    public static synchronized StatProvider getStatProvider() {
        if (sStatProvider == null) {
            sStatProvider = new StatProviderImpl();
        }
        return sStatProvider;
    }

    /**
     * Acts only when the container holds exactly one child and that child is an InnerAdBaseView;
     * pauseAdChild makes the matching onHide call.
     */
    public static void resumeAdChild(ViewGroup groupView) {
        if (groupView != null && groupView.getChildCount() == 1) {
            View child = groupView.getChildAt(0);
            if (child != null && child instanceof InnerAdBaseView) {
                ((InnerAdBaseView) child).onShow();
            }
        }
    }

    public static synchronized DownloadProvider getDownloadProvider() {
        if (sDownloadProvider == null) {
            sDownloadProvider = new DownloadProviderImpl();
        }
        return sDownloadProvider;
    }

    public static void ignoreAdReport(int scene, String source) {
        TextUtils.isEmpty(source);
    }

    /**
     * Same scene table as reportUnbackAdClick, with source "back".
     */
    public static void reportBackAdClick(int scene, String adType, String chapterId, String value) {
        if (scene == 1000) {
            reportAdEvent("back", "click", adType, "pay", "payjili", 1, chapterId, "encouragead");
        } else if (scene == 2000) {
            reportAdEvent("back", "click", adType, "ad", "adjili", 0, chapterId, "encouragead");
        } else if (scene == 3000) {
            reportAdEvent("back", "click", adType, value, "adjili", -1, "", "qiandao");
        }
    }

    /**
     * BuildConfig.get receives the https or http default host chosen by isHttpsEnabled for the
     * SEARCH_BOX_HOST key.
     */
    public static String getSearchBoxHost() {
        return BuildConfig.get("SEARCH_BOX_HOST", isHttpsEnabled() ? "https://api.searchhost.example" : "http://api.searchhost.example");
    }

    /**
     * Uses the same scene table, with action choosing the source: "check" reports adurl and
     * "download" reports download. An empty or other action sends nothing.
     */
    public static void reportAdDownloadClick(int scene, String adType, String chapterId, String action, String value) {
        if (scene == 1000) {
            if (TextUtils.isEmpty(action)) return;
            if ("check".equals(action)) {
                reportAdEvent("adurl", "click", adType, "pay", "payjili", 1, chapterId, "encouragead");
            } else if ("download".equals(action)) {
                reportAdEvent("download", "click", adType, "pay", "payjili", 1, chapterId, "encouragead");
            }
        } else if (scene == 2000) {
            if (TextUtils.isEmpty(action)) return;
            if ("check".equals(action)) {
                reportAdEvent("adurl", "click", adType, "ad", "adjili", 0, chapterId, "encouragead");
            } else if ("download".equals(action)) {
                reportAdEvent("download", "click", adType, "ad", "adjili", 0, chapterId, "encouragead");
            }
        } else if (scene == 3000) {
            if (TextUtils.isEmpty(action)) return;
            if ("check".equals(action)) {
                reportAdEvent("adurl", "click", adType, value, "adjili", -1, "", "qiandao");
            } else if ("download".equals(action)) {
                reportAdEvent("download", "click", adType, value, "adjili", -1, "", "qiandao");
            }
        }
    }

    /**
     * Returns the first part only when the source splits into exactly two parts at '|'. "a|b"
     * gives "a", while "a|b|c" and "a" give null. "a|" also gives null, because split drops the
     * trailing empty part.
     */
    public static String extractFirstSegment(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String[] adSources = source.split("\\|");
        if (adSources != null && adSources.length == 2) {
            return adSources[0];
        }
        return null;
    }

    /**
     * Unlike convertToTranslucent, this passes the activity's current options and a dynamic proxy
     * of the hidden listener interface, so the platform's callback reaches a TranslucentHandler
     * built from callback. A failure anywhere reports false here; success is reported only through
     * that handler.
     */
    public static void setTranslucentByProxy(Activity activity, TranslucentCallback callback) {
        try {
            // 获得getActivityOptions方法
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            // 忽略访问权限
            method.setAccessible(true);
            // 执行getActivityOptions方法，返回ActivityOptions型的实例
            Object options = method.invoke(activity);
            // 获得所有内部类
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // 遍历所有内部类找到内部接口TranslucentConversionListener
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // 创建代理对象
            TranslucentHandler handler = new TranslucentHandler(callback);
            Object translucentConversionListener = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{translucentConversionListenerClazz}, handler);
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, translucentConversionListener, options);
        } catch (Throwable e) {
            if (callback != null)
                ((SimpleTranslucentCallback) callback).onResult(false);
        }
    }

    /**
     * The transparent color set first is replaced right away by the day or night half-screen
     * drawable. Nothing happens when the activity has no root_container view.
     */
    @SuppressLint("PrivateResource")
    public static void setupHalfScreenRoot(Activity activity, boolean nightMode) {
        if (activity != null) {
            View view = activity.findViewById(R.id.root_container);
            if (view != null) {
                view.setBackgroundColor(getColor(R.color.novel_transparent));
                setHalfScreenBackground(view, nightMode);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; fromtype travels as the
     * "from" extra.
     */
    public static void openCreateGroup(Context context, int fromtype) {
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        intent.putExtra("is_create_group", true);
        intent.putExtra("from", fromtype);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void openGroupSelect(Context context) {
        Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens one group's screen, passing the list position and top offset as extras next to the
     * group id and name.
     */
    public static void openGroupDetail(Context context, String groupId, String groupName, boolean fromGroupEdit, int currentPosition, int currentTop) {
        Intent intent = new Intent(context, NovelShelfGroupActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("from_group_edit", fromGroupEdit);
        intent.putExtra("list_current_position", currentPosition);
        intent.putExtra("list_current_top", currentTop);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Picks an element uniformly at random. A null or empty list gives null, and so does picking a
     * null element.
     */
    public static <T> T pickRandom(List<T> list) {
        T candidate = null;
        if (list != null && !list.isEmpty()) {
            try {
                int index = new Random().nextInt(list.size());
                candidate = list.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return candidate;
    }

    /**
     * Maps an ad style to its reporting category: image styles give common or commondownload,
     * video styles give video or videodownload. Unknown or empty styles give null.
     */
    public static String mapAdStyle(String adSlotStyle) {
        if (TextUtils.isEmpty(adSlotStyle)) return null;
        String adLevel = null;
        switch (adSlotStyle) {
            case "small":
            case "large":
            case "three":
                adLevel = "common";
                break;

            case "smallDownload":
            case "largeDownload":
            case "threeDownload":
                adLevel = "commondownload";
                break;

            case "largeVideo":
            case "largeVideoVertical":
                adLevel = "video";
                break;
            case "largeVideoDownload":
            case "largeVideoDownloadVertical":
                adLevel = "videodownload";
                break;
        }
        return adLevel;
    }

    /**
     * fromShelf is sent as from 0, otherwise 1. With forResult, the screen opens only from an
     * Activity context, with request code 101 returned to its onActivityResult; other contexts
     * start nothing in that case.
     */
    public static void openGroupEdit(Context context, boolean fromShelf, boolean forResult, String groupId, String groupName) {
        Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
        intent.putExtra("from", fromShelf ? 0 : 1);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (forResult) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 101);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Detaches the view when its parent is a ViewGroup; a null view or another kind of parent is
     * left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static int getCoverLayerColor() {
        return getColor(R.color.ui_cover_layer_color);
    }

    /**
     * The sRGB decoding curve: linear at or below 0.04045, a 2.4 power above it. 0.5 becomes about
     * 0.214.
     */
    public static float srgbToLinear(float s) {
        return s <= 0.04045f ? s / 12.92f : (float) Math.pow((s + 0.055f) / 1.055f, 2.4f);
    }

    public static void setHalfScreenBackground(View view, boolean nightMode) {
        if (view != null) {
            view.setBackgroundResource(nightMode ? R.drawable.novel_half_screen_background_night
                    : R.drawable.novel_half_screen_background);
        }
    }

    /**
     * Not clamped: lerp(10, 20, 0.25) gives 12.5, and a fraction of 1.5 gives 25.
     */
    public static float lerp(float start, float end, float fraction) {
        return (end - start) * fraction + start;
    }

    public static void pauseAdChild(ViewGroup childView) {
        if (childView != null && childView.getChildCount() == 1) {
            View view = childView.getChildAt(0);
            if (view != null && view instanceof InnerAdBaseView) {
                ((InnerAdBaseView) view).onHide();
            }
        }
    }

    /**
     * Configures and plays a Lottie animation from asset src with images from folder, falling back
     * to defaultImage when setup fails.
     */
    public static void loadLottieAnimation(LottieAnimationView view, String src, String folder,
                                           float speed, int loopCount, int defaultImage, Animator.AnimatorListener listener) {
        try {
            view.setAnimation(src);
            view.setRepeatCount(loopCount);
            view.setSpeed(speed);
            view.setImageAssetsFolder(folder);
            if (listener != null) {
                view.addAnimatorListener(listener);
            }
            view.playAnimation();
            return;
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // Running out of memory triggers a GC request, and like any exception it ends at the
            // static default image below.
            System.gc();
        }
        view.setImageResource(defaultImage);
    }

    // Blends two ARGB colors in linear space (gamma-correct interpolation).
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        // Example: opaque black to opaque white at 0.5 blends at linear 0.5, which converts back
        // to about 0.735, or 188 after rounding. The result is 0xFFBCBCBC rather than the 128 gray
        // of a plain sRGB blend. Alpha is blended directly, without conversion.
        float startA = ((startValue >> 24) & 0xff) / 255.0f;
        float startR = srgbToLinear(((startValue >> 16) & 0xff) / 255.0f);
        float startG = srgbToLinear(((startValue >> 8) & 0xff) / 255.0f);
        float startB = srgbToLinear((startValue & 0xff) / 255.0f);

        float endR = srgbToLinear(((endValue >> 16) & 0xff) / 255.0f);
        float endG = srgbToLinear(((endValue >> 8) & 0xff) / 255.0f);
        float endB = srgbToLinear((endValue & 0xff) / 255.0f);

        float a = (((endValue >> 24) & 0xff) / 255.0f - startA) * fraction + startA;
        float r = (endR - startR) * fraction + startR;
        float g = (endG - startG) * fraction + startG;
        float b = (endB - startB) * fraction + startB;

        float red = linearToSrgb(r) * 255.0f;
        float green = linearToSrgb(g) * 255.0f;
        float blue = linearToSrgb(b) * 255.0f;
        return Math.round(a * 255.0f) << 24 | Math.round(red) << 16 | Math.round(green) << 8 | Math.round(blue);
    }

    /**
     * Uses normal speed, a repeat count of -1 (the animator's infinite repeat) and no listener.
     */
    public static void loadLottieWithDefault(LottieAnimationView view, String src, String folder, int defaultImage) {
        loadLottieAnimation(view, src, folder, 1f, -1, defaultImage, null);
    }

    /**
     * Reads an [r, g, b, ...] array of 0 to 1 values into an opaque color. Each channel is
     * multiplied by 255 and truncated, so 0.5 gives 127. Values after the third are skipped.
     */
    public static int jsonToColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255.0);
        int g = (int) (reader.nextDouble() * 255.0);
        int b = (int) (reader.nextDouble() * 255.0);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * An empty url loads nothing. Otherwise the image loader fetches the parsed uri into the view
     * with the default image resource, and errors are logged.
     */
    public static void loadImage(NovelContainerImageView imageView, String url, int defaultImageResId) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Uri uri = Uri.parse(url);
            BitmapLoader.getInstance().loadImage(uri, imageView, defaultImageResId);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Full-screen menus animate for 240 ms, others for 200 ms.
     */
    public static long getMenuAnimDuration(BaseMenuView menuView) {
        return menuView.isFullScreen() ? 240L : 200L;
    }

    public static void rejectAdResult(TitleProvider status) {
        if (status == null) {
            return;
        }
        throw null;
    }

    /**
     * Sets each keyframe's end frame to the next one's start frame, then drops the last keyframe
     * when its start value is null. The list must not be empty, since the last element is read at
     * size - 1. Keyframes starting at 0, 30 and 60, with the last one valueless, end at 30 and 60,
     * and the third is removed.
     */
    public static void fixKeyframeIntervals(List<? extends Keyframe<?>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            keyframes.get(i).endFrame = keyframes.get(i + 1).startFrame;
        }
        Keyframe<?> lastKeyframe = keyframes.get(size - 1);
        if (lastKeyframe.startValue == null) {
            try {
                keyframes.remove(size - 1);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no caches, the deadline and book type are saved directly through BookShelfManager and
     * NovelPrefs.
     */
    public static OnlineBookInfo parseBookInfo(JSONObject object) {
        return parseBookInfoWithCache(object, null, null);
    }

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * Copies one button's server JSON into the bottom buttons: "1" for the tts button, "2" for the
     * rule button, "3" for the read button. A field changes only when its key is present, so
     * absent keys keep earlier values.
     */
    public static void parseAdCardByType(String type, BottomButtonInfo adCContent, JSONObject obj) {
        switch (type) {
            case "1":
                ButtonInfo card1 = adCContent.ttsButton;
                if (card1 != null) {
                    if (obj.has("btn_content")) {
                        card1.content = obj.optString("btn_content");
                    }
                    if (obj.has("tip_content")) {
                        card1.showTip = "1".equals(obj.optString("tip_content"));
                    }

                    if (obj.has("extInfo")) {
                        JSONObject extInfo = obj.optJSONObject("extInfo");
                        if (extInfo != null) {
                            if (extInfo.has("bookName")) {
                                card1.bookName = extInfo.optString("bookName");
                            }
                            if (extInfo.has("author")) {
                                card1.author = extInfo.optString("author");
                            }
                            if (extInfo.has("coverImage")) {
                                card1.coverImage = extInfo.optString("coverImage");
                            }
                            if (extInfo.has("isInShelf")) {
                                card1.inShelf = extInfo.optInt("isInShelf") == 1;
                            }
                            if (extInfo.has("lastChapterName")) {
                                card1.lastChapterName = extInfo.optString("lastChapterName");
                            }
                            if (extInfo.has("gid")) {
                                card1.gid = extInfo.optString("gid");
                            }
                            if (extInfo.has("cardData")) {
                                extInfo.optString("cardData");
                            }
                            if (extInfo.has("removeToast")) {
                                extInfo.optBoolean("removeToast");
                            }
                        }
                    }
                }
                break;
            case "2":
                // The rule button is created on demand, but only when btn_content is non-empty.
                // The tts and read buttons must already exist, or their data is ignored.
                String btnName = obj.optString("btn_content");
                if (!TextUtils.isEmpty(btnName)) {
                    ButtonInfo card2 = adCContent.ruleButton;
                    if (card2 == null) {
                        card2 = new ButtonInfo();
                        adCContent.ruleButton = card2;
                    }

                    if (obj.has("btn_content")) {
                        card2.content = obj.optString("btn_content");
                    }
                    if (obj.has("rule_doc")) {
                        card2.ruleDoc = obj.optString("rule_doc");
                    }
                    if (obj.has("clicktype")) {
                        card2.clickType = obj.optString("clicktype");
                    }
                }
                break;
            case "3":
                ButtonInfo adCardDetail = adCContent.readButton;
                if (adCardDetail != null) {
                    if (obj.has("btn_content")) {
                        adCardDetail.content = obj.optString("btn_content");
                    }

                    if (obj.has("tip_content")) {
                        adCardDetail.showTip = "1".equals(obj.optString("tip_content"));
                    }

                    if (obj.has("scheme")) {
                        adCardDetail.scheme = obj.optString("scheme");
                    }

                    if (obj.has("extInfo")) {
                        JSONObject extInfo = obj.optJSONObject("extInfo");
                        if (extInfo != null) {
                            if (extInfo.has("bookName")) {
                                adCardDetail.bookName = extInfo.optString("bookName");
                            }
                            if (extInfo.has("author")) {
                                adCardDetail.author = extInfo.optString("author");
                            }
                            if (extInfo.has("coverImage")) {
                                adCardDetail.coverImage = extInfo.optString("coverImage");
                            }
                            if (extInfo.has("lastChapterName")) {
                                adCardDetail.lastChapterName = extInfo.optString("lastChapterName");
                            }
                            if (extInfo.has("gid")) {
                                adCardDetail.gid = extInfo.optString("gid");
                            }

                            if (extInfo.has("cardData")) {
                                extInfo.optString("cardData");
                            }
                            if (extInfo.has("removeToast")) {
                                extInfo.optBoolean("removeToast");
                            }

                            if (extInfo.has("cid")) {
                                adCardDetail.cid = extInfo.optString("cid");
                            }
                            if (extInfo.has("isLastChapter")) {
                                adCardDetail.lastChapter = extInfo.optInt("isLastChapter") == 1;
                            }
                            if (extInfo.has("chapter")) {
                                adCardDetail.chapter = extInfo.optString("chapter");
                            }
                            if (extInfo.has("free")) {
                                adCardDetail.free = extInfo.optInt("free");
                            }

                            if (extInfo.has("from")) {
                                adCardDetail.from = extInfo.optString("from");
                            }
                            if (extInfo.has("query")) {
                                adCardDetail.query = extInfo.optString("query");
                            }
                            if (extInfo.has("slog")) {
                                adCardDetail.slog = extInfo.optString("slog");
                            }

                            // fromaction is copied from the slog into the card content. A slog
                            // that is not JSON is printed and leaves fromAction as it was.
                            try {
                                if (!TextUtils.isEmpty(adCardDetail.slog)) {
                                    JSONObject slog = new JSONObject(adCardDetail.slog);
                                    adCContent.fromAction = slog.optString("fromaction");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the book-to-group map used after sign-in from the anonymous user's groups and the
     * signed-in user's groups.
     */
    public static HashMap<String, String> getMergedCategoryMap() {
        // merges the anonymous user's book-to-group mapping into the logged-in user's mapping
        List<ShelfGroupRecord> newGroups = NovelShelfGroupControl.getInstance().getGroupsByUid("anonymous");
        String uid = account.NovelUtils.getAccountUid();
        List<ShelfGroupRecord> oldGroups = !TextUtils.isEmpty(uid) ? NovelShelfGroupControl.getInstance().getGroupsByUid(uid) : null;

        HashMap<String, String> oldAdBookMap = buildCategoryMap(newGroups);
        HashMap<String, String> newAdBookMap = buildCategoryMap(oldGroups);

        // The signed-in map is the base and its entries win; anonymous entries fill only book ids
        // it lacks. Signed-in {1: A} and anonymous {1: B, 2: C} give {1: A, 2: C}. With no
        // signed-in uid or an empty map, the anonymous map comes back, possibly null.
        if (newAdBookMap != null && newAdBookMap.size() != 0) {
            if (oldAdBookMap != null && !oldAdBookMap.isEmpty()) {
                for (String oldKey : oldAdBookMap.keySet()) {
                    if (!newAdBookMap.containsKey(oldKey)) {
                        newAdBookMap.put(oldKey, oldAdBookMap.get(oldKey));
                    }
                }
            }
            return newAdBookMap;
        }

        return oldAdBookMap;
    }

    /**
     * A show event through reportAdEvent with an empty source.
     */
    public static void reportShowEvent(String adType, String value, String jiliType, int chapterStatus, String chapterId, String page) {
        reportAdEvent("", "show", adType, value, jiliType, chapterStatus, chapterId, page);
    }

    /**
     * Builds the ext fields (jili type, chapter status as text, current book id, chapter id, and
     * the ad type when non-null) and sends them as event 819 with from "novel" through
     * sendStatEvent.
     */
    public static void reportAdEvent(String source, String type, String adType, String value, String jiliType, int chapterStatus, String chapterId, String page) {
        HashMap<String, String> bdStatAttr = new HashMap<String, String>();
        bdStatAttr.put("jilitype", jiliType);
        bdStatAttr.put("chaptestatus", String.valueOf(chapterStatus));
        bdStatAttr.put("bookid", String.valueOf(account.NovelUtils.getCurrentBookId()));
        bdStatAttr.put("chapterid", chapterId);
        if (adType != null) {
            bdStatAttr.put("adtype", adType);
        }

        sendStatEvent("819", type, page, source, "novel", value, bdStatAttr);
    }

    public static TitleProvider buildFeedAdCard(AdContainer.Item item) {
        TitleProvider card = new TitleProvider();
        if (TextUtils.isEmpty(item.title)) {
            return null;
        }
        EmptyModel element = new EmptyModel();
        TextUtils.isEmpty(item.imageUrl);
        new ArrayList<EmptyModel>().add(element);
        return card;
    }

    /**
     * If keyPath fully matches the content's name at this depth, the partial path extended by that
     * name is resolved to the content and added to accumulator; otherwise nothing is added.
     */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath,
            KeyPathElementContent content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    /**
     * Wraps e in an IOException whose message starts with the no-network text followed by e's own
     * text, keeping e as the cause.
     */
    public static IOException newNoNetworkException(Exception e) {
        String msg = " no network connected\n" + e.toString();
        return new IOException(msg, e);
    }

    /**
     * Like isFastDoubleClick, but with the caller's interval and its own stamp. A call within
     * intervalMs of the last passing call returns true and leaves the stamp. With 1000 ms, calls
     * at 0, 400 and 1200 ms return false, true, false.
     */
    public static boolean isThrottled(long intervalMs) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - sLastThrottleTime;
        if (diff > 0 && diff < intervalMs) {
            return true;
        }
        sLastThrottleTime = currentTime;
        return false;
    }

    /**
     * Reads a field declared on the target's own runtime class, whatever its access. A field
     * declared only on a superclass is not found; getPrivateField walks the hierarchy instead.
     */
    public static Object getFieldValue(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        if (target == null) {
            return null;
        }
        Field declaredField = target.getClass().getDeclaredField(fieldName);
        if (declaredField != null) {
            declaredField.setAccessible(true);
            return declaredField.get(target);
        }
        return null;
    }

    /**
     * value is a fraction: 0.1234 gives "12" after multiplying by 100 and rounding to a whole
     * number with DecimalFormat's default half-even rounding. No percent sign is added.
     */
    public static String formatPercent(double value) {
        return new DecimalFormat("#").format(value * 100.0);
    }

    /**
     * Maps a channel code to an event id string; 4000 and 6000 share one, and unlisted codes give
     * an empty string.
     */
    public static String getChannelId(int channel) {
        if (channel == 1000) {
            return "913";
        }

        if (channel == 2000) {
            return "1086";
        }

        if (channel == 3000) {
            return "1313";
        }

        if (channel == 4000 || channel == 6000) {
            return "1429";
        }

        return "";
    }

    /**
     * Returns false for a null context or empty action, and true once the local broadcast is sent,
     * whether or not any receiver takes it. Receivers registered through registerWebReceiver for
     * the same action get data under the "data" extra.
     */
    public static boolean sendBroadcastMessage(Context context, String action, String data) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        if (DebugConfig.enabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("Sender sendBroadcast ## action:").append(action);
            sb.append(" data:").append(String.valueOf(data));

            Log.d("dataChannelTag", sb.toString());
        }

        Intent intent = new Intent(action);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    /**
     * update_time is an age in milliseconds. Zero or less gives the no-update-time string (empty
     * without a context), and under a minute gives the just-now string. Larger ages show whole
     * minutes, hours, days, 30-day months or 360-day years, truncated: 90000 gives 1 plus the
     * minute unit. Ages of ten such years or more use the n-days string, and any positive age
     * needs a context.
     */
    public static String formatUpdateTime(Context context, long update_time) {
        DecimalFormat df = new DecimalFormat("#");
        int resId;
        if (update_time <= 0L) {
            if (context == null) {
                return "";
            }
            resId = R.string.novel_no_updatetime;
        } else if (update_time <= 0L || update_time >= 60000L) {
            if (update_time > 60000L && update_time < 3600000L) {
                long minute = update_time / 60000L;
                return df.format(minute) + context.getString(R.string.novel_update_minute);
            }
            if (update_time >= 3600000L && update_time < 86400000L) {
                long hour = update_time / 3600000L;
                return df.format(hour) + context.getString(R.string.novel_update_hour);
            }
            if (update_time >= 86400000L && update_time < 2592000000L) {
                long day = update_time / 86400000L;
                return df.format(day) + context.getString(R.string.novel_update_day);
            }
            if (update_time >= 2592000000L && update_time < 31104000000L) {
                long month = update_time / 2592000000L;
                return df.format(month) + context.getString(R.string.novel_update_month);
            }
            if (update_time >= 31104000000L && update_time < 311040000000L) {
                long year = update_time / 31104000000L;
                return df.format(year) + context.getString(R.string.novel_update_year);
            }
            resId = R.string.novel_update_n_days;
        } else {
            resId = R.string.novel_update_now;
        }
        return context.getString(resId);
    }

    public static boolean isPlayerAvailable(NovelBaseVideoPlayer videoPlayer) {
        return false;
    }

    /**
     * The four video styles give "dibarvideo"; every other style goes through mapAdStyle, so
     * unknown styles give null.
     */
    public static String mapLargeVideoType(String adStyle) {
        if (TextUtils.isEmpty(adStyle)) return null;
        String adLevel;
        if ("largeVideo".equals(adStyle)
                || "largeVideoDownload".equals(adStyle)
                || "largeVideoDownloadVertical".equals(adStyle)
                || "largeVideoVertical".equals(adStyle)) {
            adLevel = "dibarvideo";
        } else {
            adLevel = mapAdStyle(adStyle);
        }
        return adLevel;
    }

    /**
     * Maps an ad slot id to the ad style; a placement direction of 2 selects the vertical video styles.
     */
    public static String mapAdSlotToNovelType(String adSlotId, int adPlacementDirection) {
        if (TextUtils.isEmpty(adSlotId)) return null;
        String adLevel = null;
        switch (adSlotId) {
            case "ad_small_image":
                adLevel = "small";
                break;
            case "ad_small_image_download":
                adLevel = "smallDownload";
                break;
            case "ad_big_image":
                adLevel = "large";
                break;
            case "ad_big_image_download":
                adLevel = "largeDownload";
                break;
            case "ad_three_image":
                adLevel = "three";
                break;
            case "ad_three_image_download":
                adLevel = "threeDownload";
                break;
            case "ad_video_check":
                adLevel = adPlacementDirection == 2 ? "largeVideoVertical" : "largeVideo";
                break;
            case "ad_video_download":
                adLevel = adPlacementDirection == 2 ? "largeVideoDownloadVertical" : "largeVideoDownload";
                break;
        }
        return adLevel;
    }

    /**
     * The sRGB encoding curve, the inverse of srgbToLinear: linear up to 0.0031308, a 1/2.4 power
     * above it. About 0.214 maps back to 0.5.
     */
    public static float linearToSrgb(float linear) {
        if (linear <= 0.0031308f) {
            return linear * 12.92f;
        }
        return (float) (1.055f * Math.pow(linear, 1.f / 2.4f) - 0.055f);
    }

    /**
     * An empty tag becomes "default" after a warning. Names longer than 256 characters are cut to
     * their first 255: "elastic_" plus a 300-character tag, 308 characters in all, keeps 255.
     */
    public static String buildTaskName(String actualTag, String prefix) {
        if (TextUtils.isEmpty(actualTag)) {
            Log.w("ExecutorUtilsExt", "received an empty task name ");
            actualTag = "default";
        }
        String taskName = prefix + actualTag;
        return taskName.length() > 256 ? taskName.substring(0, 255) : taskName;
    }

    /**
     * A plain number is read as is, and an array yields its first number with its other elements
     * skipped. Anything else throws IllegalArgumentException naming the token.
     */
    public static float parseFloatValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * Outside the tab host the width flag is ignored and one code is returned; inside it, isWide
     * picks between two codes.
     */
    public static String getAdSizeCode(boolean isTabHost, boolean isWide) {
        return true == isTabHost ? (isWide ? "1399" : "720") : "1227";
    }

    /**
     * A null context gives null. If the stub resource can't be loaded, a plain ColorDrawable of
     * the fixed color in the code takes its place.
     */
    public static Drawable getPlaceholderDrawable(Context context) {
        Drawable d = null;
        if (context != null) {
            try {
                d = context.getResources().getDrawable(R.drawable.novel_img_stub);
            } catch (Exception ex) {
                d = new ColorDrawable(16119285);
            }
        }
        return d;
    }

    /** A colour of the resource table; in night mode its "_night" twin where the table has one. */
    public static int getResourceColor(int colorId) {
        Context context = NovelAppHelper.getContext();
        return context.getResources().getColor(nightVariant(context, colorId, "color"));
    }

    /** A drawable of the resource table; in night mode its "_night" twin where the table has one. */
    public static Drawable getResourceDrawable(int drawableId) {
        Context context = NovelAppHelper.getContext();
        return context.getResources().getDrawable(nightVariant(context, drawableId, "drawable"));
    }

    /**
     * Returns the same night-aware drawable as getResourceDrawable.
     */
    public static Drawable getTintedDrawable(int drawableId) {
        return getResourceDrawable(drawableId);
    }

    /**
     * A plain lookup with no night variant; getResourceColor is the night-aware form.
     */
    public static int getColor(int colorId) {
        return NovelAppHelper.getContext().getResources().getColor(colorId);
    }

    /**
     * Outside night mode the id is returned as is. In night mode the entry name plus "_night" is
     * looked up with the same type in the app's package, so an entry novel_bg maps to
     * novel_bg_night when that exists. getIdentifier returns 0 for a missing twin, which keeps the
     * original id.
     */
    private static int nightVariant(Context context, int id, String type) {
        if (!app.runtime.NightModeUtils.isActive()) {
            return id;
        }
        android.content.res.Resources res = context.getResources();
        int night = res.getIdentifier(res.getResourceEntryName(id) + "_night", type, context.getPackageName());
        return night != 0 ? night : id;
    }

    /** Whether the new user's free day was claimed, as AddGuestCouponTask records it. */
    public static boolean checkClaimState() {
        return NovelAppHelper.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getBoolean("novel_1day_free_claim_state", false);
    }

    /**
     * A short toast centred on screen with no offset. It uses the application context, so no
     * activity is needed.
     */
    public static void showCenterToast(String text) {
        android.widget.Toast toast = android.widget.Toast.makeText(NovelAppHelper.getContext(), text,
                android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void openBrowserUrl(String url) {
        account.NovelUtils.openUrlCompat(NovelAppHelper.getContext(), url);
    }

    /** A drawable of the resource table by its name (night twin in night mode); null if none. */
    public static Drawable getDrawable(String name) {
        Context context = NovelAppHelper.getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? getResourceDrawable(id) : null;
    }
    /** The ROM that the reader found (e.g. "MIUI", "EMUI") and its version; null until resolved. */
    public static String romName;
    /**
     * Set together with romName by detectRom, to the build's incremental version string.
     */
    public static String romVersion;

    /** A system property read through android.os.SystemProperties; "" when it can't be read. */
    public static String getSystemProperty(String key) {
        // Invokes the static get method by reflection with a null receiver. A missing class or
        // method, or any other failure, gives an empty string, as does a null result.
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Object value = props.getMethod("get", String.class).invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Names the ROM from the build display string where no vendor property told it, and caches it. */
    public static String detectRom() {
        // Each call overwrites both cached fields. The name is the marker in the code when the
        // upper-cased display string contains it, and otherwise the upper-cased manufacturer.
        String display = Build.DISPLAY != null ? Build.DISPLAY.toUpperCase() : "";
        romName = display.contains("FLYME") ? "FLYME" : Build.MANUFACTURER.toUpperCase();
        romVersion = Build.VERSION.INCREMENTAL;
        return romName;
    }

    public static boolean isLandscape() {
        return NovelAppHelper.getContext().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Context getAppContext() {
        return NovelAppHelper.getContext();
    }

    public static void runOnUiThread(Runnable runnable) {
        host.AppHost.runOnUiThread(runnable);
    }

    public static void showMidToast(String text) {
        showCenterToast(text);
    }

    /** Subscribes the owner to one event type on the SDK's event bus. */
    public static <T> void registerEvent(Object owner, Class eventClass, TypedJob<T> job) {
        novel.stats.NovelUtils.register(owner, eventClass, job);
    }

    /** Registers a night mode listener for the owner; a failure is only logged. */
    public static void registerSafely(Object owner, app.nightmode.NightModeListener listener) {
        try {
            app.runtime.NightModeUtils.reportWithCallback(owner, listener);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /** Drops the owner's night mode listener; a failure is only logged. */
    public static void unregisterSafely(Object owner) {
        try {
            Object dispatcher = app.runtime.NightModeUtils.getDispatcher();
            // Only a dispatcher of the night mode manager type is asked to unregister; any other
            // dispatcher, or null, leaves listeners as they are.
            if (dispatcher instanceof app.theme.night.NightModeManager) {
                ((app.theme.night.NightModeManager) dispatcher).unregister(owner);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /** Logs a statistics event of the novel pages with the book (and chapter, cp) ids. */
    public static void reportUbc(String from, String type, String page, String source, String value, String bookId, String cid, String cpId) {
        novel.stats.NovelUtils.logBookEvent(from, type, page, source, value, bookId, cid, cpId);
    }

    /**
     * ofArgb blends each ARGB channel separately, and every frame sets the view's background to
     * the current color. The optional listener receives this animator's lifecycle calls.
     */
    public static void animateBackgroundColor(View view, int fromColor, int toColor, long duration, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> view.setBackgroundColor((Integer) a.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * ObjectAnimator drives the "textColor" property through the view's setTextColor(int),
     * blending the colors channel by channel. A null view is ignored.
     */
    public static void animateTextColor(android.widget.TextView view, int fromColor, int toColor, long duration) {
        if (view == null) {
            return;
        }
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofArgb(view, "textColor", fromColor, toColor);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * The start alpha is set first, so the fade begins from the given value even when the view
     * currently shows another alpha.
     */
    public static void animateAlpha(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(duration).start();
    }

    /** Fades the image from one drawable resource to another. */
    public static void crossFadeImage(android.widget.ImageView view, int fromResId, int toResId, int duration) {
        if (view == null) {
            return;
        }
        android.content.res.Resources res = view.getResources();
        // TransitionDrawable starts on the first layer and fades to the second over duration
        // milliseconds.
        android.graphics.drawable.TransitionDrawable transition = new android.graphics.drawable.TransitionDrawable(
                new Drawable[]{res.getDrawable(fromResId), res.getDrawable(toResId)});
        view.setImageDrawable(transition);
        transition.startTransition(duration);
    }

    /** Opens an ad's web page in the light browser. */
    public static void openAdBrowser(String webUrl, String packageName, String sourceUrl, String sourceTag) {
        // An empty webUrl opens nothing.
        if (!TextUtils.isEmpty(webUrl)) {
            account.NovelUtils.openLightBrowser(NovelAppHelper.getContext(), webUrl);
        }
    }

    /** The speakers of the reader's legal (online) TTS, as the server's free-info reply stored them. */
    public static String getLegalTtsConfig() {
        return PrefsHelper.get("NOVEL_SP_TTS").getString("key_legal_reader_tts_config", "");
    }

    /**
     * Same store as getLegalTtsConfig, keyed for the encode reader; an empty string when nothing
     * is saved.
     */
    public static String getEncodeTtsConfig() {
        return PrefsHelper.get("NOVEL_SP_TTS").getString("key_encode_reader_tts_config", "");
    }

    /** The font scale setting of the web pages, zero-based. */
    public static int getTextSizeSetting() {
        return account.NovelUtils.getFontLevel();
    }

    /** The "page" field of a page's slog JSON; "" when it has none or isn't JSON. */
    public static String extractPageFromSlog(String slog, String from) {
        try {
            return new org.json.JSONObject(slog).optString("page");
        } catch (Exception e) {
            Logger.error(from + ": " + e);
            return "";
        }
    }

    /**
     * Reads the account state again before and after the login screen. The host gives the SDK no
     * sign-in (see NovelRuntime.getLoginUid), so there is no state to read.
     */
    public static void refreshLoginState() {
    }

    /** Whether the host's bridge can open the comment plugin's pages. */
    public static boolean isUpdateRequired(Context context) {
        return context != null && NovelAppHelper.createBridge() != null;
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public static String getUserInfo() {
        return NovelRuntime.getLoginUid(null);
    }

    /**
     * Reads the named field of target, declared on its class or a superclass, whatever its
     * access. Returns null for a null target; a missing field throws NoSuchFieldException.
     */
    public static Object getPrivateField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        if (target == null) {
            return null;
        }
        // A field declared on a superclass is not found on the runtime class, so the loop moves up
        // until it is. After Object, getSuperclass returns null and the loop ends at the exception
        // below.
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
