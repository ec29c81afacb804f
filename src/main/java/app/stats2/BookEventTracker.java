/*
 * Counts book exposures and clicks in memory and periodically uploads them for the logged-in user.
 * reportExposure and reportClick add to an entry keyed by book id plus position, each at most once
 * per bean. A Timer thread calls uploadStats, which moves the buffered entries out, tags them with
 * the gender preference and sends them through ApiClient. When the server answers with a nonzero
 * code or the request errors, the sent entries go back into the buffer through mergeStats for a
 * later attempt.
 */
package app.stats2;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import com.smart.app.jijia.freenovel.utils.ListUtils;

import app.pelnevel.model.GenderPrefModel;
import net.elrarix.ApiResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import support.AppPrefs;
import api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Buffers show and click counts per book and uploads them every 90 seconds. bookStatMap is guarded
 * by this instance's lock, since the timer thread, the main-thread callbacks and the report methods
 * all access it.
 */
public class BookEventTracker {

    /**
     * Created on the first getInstance call, which is also when the upload timer starts.
     */
    private static class InstanceHolder {
        private static final BookEventTracker INSTANCE = new BookEventTracker();
    }

    public static BookEventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Timer timer;
    /**
     * Keys are the book id concatenated with the position string; for example, book "b1" at
     * position "home" gives "b1home".
     */
    private HashMap<String, BookStatEntry> bookStatMap;

    private BookEventTracker() {
        bookStatMap = new HashMap<>();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                uploadStats();
            }
        };
        // The first run comes 90,000 ms after construction, then one every 90,000 ms on the
        // Timer's background thread.
        timer.schedule(task, 90 * 1000, 90 * 1000);
    }

    /**
     * 将本地数据合并进队列
     */
    private synchronized void mergeStats(List<BookStatEntry> statEntries) {
        // Each returned entry is looked up by its book id alone. A miss puts it back as is, and a
        // hit adds its counts: for example, 2 clicks buffered plus 3 returned gives 5.
        for (int i = 0; i < statEntries.size(); i++) {
            BookStatEntry entry = statEntries.get(i);
            BookStatEntry localEntry = bookStatMap.get(entry.getBookId());
            if (localEntry == null) {
                bookStatMap.put(entry.getBookId(), entry);
            } else {
                localEntry.clickCount += entry.clickCount;
                localEntry.showCount += entry.showCount;
            }
        }
    }

    /**
     * 每90秒上传一次整体曝光、点击次数
     */
    private void uploadStats() {
        DebugLogUtil.debug("BookStatUtil", "uploadBookStats  触发90s定时器, 开始回传数据信息...");
        //未登录不做统计
        String loginStr = AppPrefs.getString3("login_info", null);
        LoginInfo loginInfo = ListUtils.fromJson(loginStr, LoginInfo.class);
        int userLike = GenderPrefModel.getInstance().getGender();
        DebugLogUtil.debugFormat("BookStatUtil", "uploadBookStats loginInfo[%s] userLike[%s] mBookStatMap.size[%d]", loginStr, userLike, bookStatMap.size());
        // With no stored login or nothing buffered, the method returns early and the counts stay
        // buffered for the next tick.
        if (loginInfo == null || bookStatMap.isEmpty()) {
            DebugLogUtil.debug("BookStatUtil", "uploadBookStats  哎呀..参数不合法 & return");
            return;
        }
        ///需要复制一下
        HashMap<String, BookStatEntry> tempMap;
        // Snapshot then clear under the lock, so reports made while the request is in flight land
        // in the emptied map and are not sent in this batch.
        synchronized (this) {
            tempMap = new HashMap<>(bookStatMap);
            bookStatMap.clear();
        }
        final List<BookStatEntry> statEntries = new ArrayList<>(tempMap.values());
        for (int i = 0; i < statEntries.size(); i++) {
            // The gender value is written as a string; for example, 1 becomes "1".
            statEntries.get(i).setUserLike("" + userLike);
        }
        ApiClient.getInstance().uploadBookStats(loginInfo.getUid(), statEntries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<List>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List> listApiResponse) {
                        // Code 0 counts as success and the sent counts are dropped; any other code
                        // restores them.
                        if (listApiResponse.code != 0) {
                            mergeStats(statEntries);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("BookStatUtil", "uploadBookStats.onSuccess 曝光、点击次数上传失败了, 数据原路返回, 下次继续 code[%d]" + e.getLocalizedMessage());
                        mergeStats(statEntries);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上报书籍曝光
     */
    public synchronized void reportExposure(BookInfoBean bookInfoBean, String position) {
        // The flag on the bean limits it to one exposure count, even if the same bean is later
        // shown at another position.
        if (!bookInfoBean.isHasStatExp()) {
            bookInfoBean.setHasStatExp(true);//已经告知过了!
            BookStatEntry statEntry = bookStatMap.get(bookInfoBean.getBookId() + position);
            if (statEntry == null) {
                bookStatMap.put(bookInfoBean.getBookId() + position, statEntry = new BookStatEntry(bookInfoBean, position));
            }
            statEntry.showCount++;
            DebugLogUtil.debugFormat("BookStatUtil", "reportBookClick [%s] -> 曝光次数[%d]", bookInfoBean.getName(), statEntry.showCount);
        }
    }

    /**
     * 上报书籍点击
     */
    public synchronized void reportClick(BookInfoBean bookInfoBean, String position) {
        // The same once-per-bean rule applies to clicks through a separate flag, so one bean can
        // add one exposure and one click.
        if (!bookInfoBean.isHasStatClick()) {
            bookInfoBean.setHasStatClick(true);//已经告知过了!!
            BookStatEntry statEntry = bookStatMap.get(bookInfoBean.getBookId() + position);
            if (statEntry == null) {
                bookStatMap.put(bookInfoBean.getBookId() + position, statEntry = new BookStatEntry(bookInfoBean, position));
            }
            statEntry.clickCount++;
            DebugLogUtil.debugFormat("BookStatUtil", "reportBookClick [%s] -> 点击次数[%d]", bookInfoBean.getName(), statEntry.clickCount);
        }
    }
}
