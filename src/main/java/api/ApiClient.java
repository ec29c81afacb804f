/*
 * Every server call is built from a path, a parameter map and a Gson type. get and post wrap the
 * request in an Observable whose callable runs only when something subscribes. execute sends the
 * request on the shared OkHttp client and parses the body, and params turns alternating keys and
 * values into the map. The endpoint methods only name the path, the parameters and the answer
 * type. Nothing here subscribes or sets a scheduler, so the request runs on the thread the
 * subscriber chooses.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.novel.entity.BookCityInfoBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.AppConfigBean;
import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import model.entity.BookContentBean;
import net.elrarix.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app server's API: each call is a request on the io scheduler that yields the server's
 * JSON answer as an ApiResponse. The server's address is the setting novel_api_host, read at each
 * request; a request that fails ends in onError and the models keep their cached data.
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private static final BookApi bookApi = new BookApi();

    /**
     * One client serves every call, so OkHttp pools its connections. Connect and read are each
     * capped at 10 seconds, and a timeout comes out of execute as an IOException.
     */
    final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return instance;
    }

    public static BookApi getBookApi() {
        return bookApi;
    }

    /**
     * The host is read from resources at every request and the path is appended with no separator,
     * so the host string must end with the slash the paths lack.
     */
    private static String baseUrl() {
        return MyApplication.getAppContext().getString(R.string.novel_api_host);
    }

    /** GET the server's address + path with the query parameters, parsed into type. */
    <T> Observable<T> get(final String path, final Map<String, String> query, final Type type) {
        // fromCallable defers the request until subscription and runs it again on each new
        // subscription. An exception thrown by call reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                // HttpUrl.get throws IllegalArgumentException for a malformed address, which also
                // ends in onError. For example, host H/ with path getRankList and gender 2 gives
                // H/getRankList?gender=2.
                HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
                for (Map.Entry<String, String> e : query.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
                return execute(new Request.Builder().url(url.build()).build(), type);
            }
        });
    }

    /** POST of the form parameters to the server's address + path, parsed into type. */
    <T> Observable<T> post(final String path, final Map<String, String> form, final Type type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                // FormBody URL-encodes each field, and the fields go in the map's insertion order.
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
                return execute(new Request.Builder().url(baseUrl() + path).post(body.build()).build(), type);
            }
        });
    }

    private <T> T execute(Request request, Type type) throws IOException {
        // try-with-resources closes the response and frees its connection on every path, including
        // each throw below.
        try (Response response = http.newCall(request).execute()) {
            // A non-2xx status or a missing body is an error even when JSON came back, so the
            // caller never gets an ApiResponse for it.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code() + " " + request.url());
            }
            // The whole body is read into one string. Malformed JSON makes Gson throw
            // JsonSyntaxException, a RuntimeException that fromCallable also turns into onError.
            T result = gson.fromJson(response.body().string(), type);
            // Gson gives null for an empty body, so an empty answer fails too.
            if (result == null) {
                throw new IOException("empty response " + request.url());
            }
            return result;
        }
    }

    /**
     * The loop bound drops a trailing key that has no value, and a pair whose value is null is
     * skipped, so that parameter is left out of the request. Values pass through String.valueOf.
     * For example, params("state", null, "page", 2) gives {page=2}.
     */
    private static Map<String, String> params(Object... keyValues) {
        // Insertion order keeps the parameters in the order the endpoint lists them.
        Map<String, String> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    /**
     * A null channelId sends the request with no query parameter at all.
     */
    public Observable<ApiResponse<AppConfigBean>> getBaseConfig(String channelId) {
        return get("getBaseConfig", params("channelId", channelId),
                new TypeToken<ApiResponse<AppConfigBean>>() {}.getType());
    }

    public Observable<ApiResponse<PlateBean>> getPlateBooks(String gender, String plate, int page, int pageSize) {
        return get("getPlateBooks", params("gender", gender, "plate", plate, "page", page, "pageSize", pageSize),
                new TypeToken<ApiResponse<PlateBean>>() {}.getType());
    }

    public Observable<ApiResponse<BookCityInfoBean>> getRecommendBooks(int plateType, int gender, int count) {
        return get("getRecommendBooks", params("plateType", plateType, "gender", gender, "count", count),
                new TypeToken<ApiResponse<BookCityInfoBean>>() {}.getType());
    }

    public Observable<ApiResponse<Void>> uploadPreference(String uid, String gender) {
        return post("uploadPreference", params("uid", uid, "gender", gender),
                new TypeToken<ApiResponse<Void>>() {}.getType());
    }

    public Observable<ApiResponse<LoginInfo>> login(int type) {
        return post("login", params("type", type), new TypeToken<ApiResponse<LoginInfo>>() {}.getType());
    }

    public Observable<ApiResponse<RankBooksBean>> getRankBooks(String rankId, int page, int pageSize) {
        return get("getRankBooks", params("rankId", rankId, "page", page, "pageSize", pageSize),
                new TypeToken<ApiResponse<RankBooksBean>>() {}.getType());
    }

    /** The ranks of a channel (gender 1 male, 2 female). */
    public Observable<ApiResponse<List<RankInfoBean>>> getRankList(int gender) {
        return get("getRankList", params("gender", gender), new TypeToken<ApiResponse<List<RankInfoBean>>>() {}.getType());
    }

    /**
     * A null keyword or extra is left out of the query, while from and offset are always sent.
     */
    public Observable<ApiResponse<List<BookInfoBean>>> searchBooks(String gender, int from, int offset, String keyword, String extra) {
        return get("searchBooks", params("gender", gender, "from", from, "offset", offset, "keyword", keyword, "extra", extra),
                new TypeToken<ApiResponse<List<BookInfoBean>>>() {}.getType());
    }

    /**
     * The whole stats list travels as one JSON string in the single form field stats.
     */
    public Observable<ApiResponse<List>> uploadBookStats(String uid, List<app.stats2.BookStatEntry> stats) {
        return post("uploadBookStats", params("uid", uid, "stats", gson.toJson(stats)),
                new TypeToken<ApiResponse<List>>() {}.getType());
    }

    public Observable<ApiResponse<List<com.smart.app.jijia.novel.category.level.one.CategoryBean>>> getCategoryList(int gender) {
        return get("getCategoryList", params("gender", gender),
                new TypeToken<ApiResponse<List<com.smart.app.jijia.novel.category.level.one.CategoryBean>>>() {}.getType());
    }

    /** A category's books, one page of them; state null for all, "0" still being written, "1" finished. */
    public Observable<ApiResponse<List<BookInfoBean>>> getCategoryBooks(String classId, String state, int page, int pageSize) {
        // Passing null for state omits that parameter, and that is how every book of the category
        // is asked for.
        return get("getCategoryBooks", params("classId", classId, "state", state, "page", page, "pageSize", pageSize),
                new TypeToken<ApiResponse<List<BookInfoBean>>>() {}.getType());
    }

    /**
     * This answer is parsed straight into CertResponse, not wrapped in ApiResponse like the other
     * calls.
     */
    public Observable<com.smart.app.jijia.freenovel.net.network.resp.CertResponse> getCert(String pkgNameBase64) {
        return post("getCert", params("pkg", pkgNameBase64),
                new TypeToken<com.smart.app.jijia.freenovel.net.network.resp.CertResponse>() {}.getType());
    }

    /** A book's chapters, in reading order (chapterId and chapterName). */
    public Observable<ApiResponse<List<BookChapterBean>>> getChapterList(String bookId) {
        return get("getChapterList", params("bookId", bookId),
                new TypeToken<ApiResponse<List<BookChapterBean>>>() {}.getType());
    }

    /** The text of one chapter of a book. */
    public Observable<ApiResponse<BookContentBean>> getChapterContent(String bookId, String chapterId) {
        return get("getChapterContent", params("bookId", bookId, "chapterId", chapterId),
                new TypeToken<ApiResponse<BookContentBean>>() {}.getType());
    }

    /**
     * The caller supplies the path (ActiveApiImpl passes its report name), so this one method
     * serves all three activation reports. A null imei or oaid is left out of the form.
     */
    public Observable<ApiResponse<Void>> uploadActive(String path, String imei, String oaid) {
        return post(path, params("imei", imei, "oaid", oaid), new TypeToken<ApiResponse<Void>>() {}.getType());
    }
}
