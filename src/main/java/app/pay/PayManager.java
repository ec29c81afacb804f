/*
 * Acts as a process-wide singleton that starts the reader's purchase, balance and order requests
 * as tasks and keeps enough state to retry the last buy. setChapterInfo stores the chapter, scope
 * and book id that retryPurchase replays according to payMode, with chapterIndex as the chapter
 * count. Each request attaches its callback before the task starts; all run asynchronously except
 * requestBuy. handlePayResult turns a status-1 charge into a book info refresh and forwards other
 * results to callback. Two script calls into the reader report whether the pay preview shows and
 * whether the current chapter can be read.
 */
package app.pay;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import reader.model.Chapter;
import account.NovelUtils;
import reader.tts.tone.ToneMenuManager;
import app.novel.BuyOrder;
import novel.util.NovelActivityUtils;
import novel.util.BaseTask;
import novel.util.ResultCallback;
import app.purchase.BuyInfo;
import app.purchase.ChapterContent;
import app.purchase.DownloadBuyInfo;
import app.purchase.PayResponse;
import app.reader.ReaderManager;
import app.novel.reader.NovelPrefs;
import app.novel.store.BookDataStore;
import app.novel.task.BookPurchaseTask;
import app.novel.task.BuyChapterTask;
import app.novel.task.BuyInfoTask;
import sync.BuyOrderTask;
import app.novel.task.BuyTask;
import app.novel.task.BuyDiscountTask;

public final class PayManager {

    /**
     * Set by setChapterInfo and reused by retries and by handlePayResult's book info request.
     */
    public long bookId;
    public String scope;
    public ContentValues payExtras = new ContentValues();
    public Chapter chapter;
    /**
     * Receives pay results whose status is not 1; while null, those results go nowhere.
     */
    public PayCallback callback;
    /**
     * 重试时使用的购买方式: 0-按范围购买 1-按章节购买 2-重新请求
     */
    public int payMode;
    /**
     * Passed as the chapter count when retryPurchase replays a chapter buy.
     */
    public int chapterIndex;
    /**
     * Created lazily by getInstance.
     */
    public static PayManager instance;

    public final void requestOrder(BuyOrder order) {
        // A null order is ignored; otherwise the order's id and info go to a BuyOrderTask handled
        // by BuyChapterCallback.
        if (order != null) {
            BaseTask task = new BuyOrderTask(order.orderId, order.orderInfo);
            task.callback = new BuyChapterCallback(this, order);
            task.executeAsync();
        }
    }

    public void requestBookInfo(Context context, long bookId) {
        // Fetches the book's purchase data asynchronously, and BuyResultCallbackA receives the
        // result.
        BaseTask syncTask = new BookPurchaseTask(bookId);
        syncTask.callback = new BuyResultCallbackA(this);
        syncTask.executeAsync();
    }

    public void requestBuy(Context context, long bookId, String cid, int status,
                           int chapterPrice, ResultCallback<BuyInfo> syncCallback) {
        BaseTask task = new BuyDiscountTask(bookId, cid, "reader", status, chapterPrice);
        task.callback = syncCallback;
        // Uses executeSync where the other requests use executeAsync; the caller's callback
        // receives the BuyInfo.
        task.executeSync();
    }

    public void requestBalance(Context context, long bookId, String cid, int chapterPrice
            , ResultCallback<DownloadBuyInfo> resultCallback) {
        // Starts an asynchronous balance request from the reader, and the caller's callback
        // receives the DownloadBuyInfo.
        BaseTask task = new BuyInfoTask(bookId, cid, "reader", chapterPrice);
        task.callback = resultCallback;
        task.executeAsync();
    }

    public void buyChapters(Context context, long bookId, String cid, Chapter chapterBean,
                            int chapterCount, int chapterPrice) {
        // An empty cid is filled from the chapter's extra info, then from its range cid; with no
        // chapter it stays empty rather than null.
        if (TextUtils.isEmpty(cid)) {
            if (chapterBean != null) {
                cid = NovelUtils.getJsonField(chapterBean.extraInfo, "cid");
                if (TextUtils.isEmpty(cid)) {
                    if (chapterBean.range != null) {
                        cid = chapterBean.range.cid;
                    }
                }
            } else {
                cid = "";
            }
        }

        //获取暂存的buyAuto值
        if (chapterPrice == -1) {
            // A price of -1 means the stored auto-buy value is used, e.g. a stored "1" becomes 1;
            // a null or non-numeric value throws NumberFormatException, which is only printed, so
            // -1 is kept.
            try {
                chapterPrice = Integer.valueOf(BookDataStore.getInstance().getAutoBuyStatus(bookId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Sends action buy with type chapter for chapterCount chapters, and BuyResultCallbackB
        // handles the result.
        BaseTask task = new BuyTask(bookId, cid, "buy", "chapter", chapterCount, chapterPrice);
        task.callback = new BuyResultCallbackB(this);
        task.executeAsync();
    }

    public void buyByScope(Context context, String type, long bookId, Chapter chapterBean,
                           int chapterPrice) {
        String scopeType = "";
        // "all" maps to scope all and "chapter" to one. Any other type, including null, leaves the
        // scope empty while type itself is still sent.
        if (TextUtils.equals("all", type)) {
            scopeType = "all";
        } else if (TextUtils.equals("chapter", type)) {
            scopeType = "one";
        }
        //获取暂存的buyAuto值
        if (chapterPrice == -1) {
            try {
                chapterPrice = Integer.valueOf(BookDataStore.getInstance().getAutoBuyStatus(bookId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Here the cid comes only from the chapter, its extra info first and then its range; with
        // no chapter, it stays empty.
        String cid = "";
        if (chapterBean != null) {
            cid = NovelUtils.getJsonField(chapterBean.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                if (chapterBean.range != null) {
                    cid = chapterBean.range.cid;
                }
            }
        }
        BaseTask task = new BuyChapterTask(bookId, cid, "reader",
                type, scopeType, chapterPrice);
        task.callback = new BuyResultCallbackC(this);
        // A buy that cannot start (no network) fails at once, so the pay panel drops its spinner.
        if (!task.executeAsync()) {
            task.callback.onError();
        }
    }

    public void setChapterInfo(Chapter chapterBean, String type, long bookId) {
        // Stores what retryPurchase replays; payMode and chapterIndex are not changed here.
        this.chapter = chapterBean;
        this.scope = type;
        this.bookId = bookId;
    }

    /**
     * 小说充值
     */
    public void buyNovel(String productId, String coin, Float amount, String productName, final PayCallback callback) {
         // Status results reach the callback as onStatus(1) and failures as onFailure, through the
         // two adapters.
         NovelActivityUtils.prePay(productId, coin, amount, productName, new ChargeStatusCallback(this, callback), new ChargeFailureCallback(this, callback));
    }

    /**
     * 支付结果处理
     */
    public void handlePayResult(PayResponse result) {
        // Null results are ignored. Status 1 refreshes book info for the stored bookId instead of
        // notifying callback, and any other status reaches callback if it is set.
        if (result == null) return;

        switch (result.status) {
            case 1: {
                requestBookInfo(null, bookId);
                break;
            }

            default: {
                if (callback != null) {
                    callback.onResult(result);
                }

                break;
            }
        }
    }

    public void applyPayPreviewData(ChapterContent preloadData) {
        if (preloadData == null) {
            return;
        }
        // Copies the preloaded pay result and pay info into ChapterContent's static setters; null
        // preload data leaves them unchanged.
        ChapterContent.setPayResult(preloadData.getPayResult());
        ChapterContent.setPayInfo(preloadData.getPayInfo());
    }

    /**
     * 获取是否显示小说阅读页付费窗口
     */
    public boolean isPayPreviewShowing(Context context) {
        // The reader answers through a script call, and a null reply counts as not showing.
        Object obj = ReaderManager.getInstance(context).invokeScript("isPayPreviewShowing", new Object[0]);
        return obj != null ? (Boolean) obj : false;
    }

    public boolean canRead(Context context) {
        try {
            // Reading is blocked only when the current chapter's status_code is 103. With no
            // chapter, or a missing or non-numeric code, or any exception during the call, the
            // method falls through to true.
            Chapter chapter = (Chapter) ReaderManager.getInstance(context).invokeScript("getCurrentChapter", new Object[0]);
            if (chapter != null) {
                int code = Integer.valueOf(NovelUtils.getJsonField(chapter.extraInfo, "status_code"));
                return code != 103;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * The synchronized method lets only one caller in at a time, so one instance is created on
     * first use.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void setAutoBuy(boolean b) {
        // 自动购买开关
        ToneMenuManager.getInstance().notifyMenuShown(b);
        NovelPrefs.setAutoBuyStatus(b);
    }

    public void retryPurchase(Context context) {
        // 重新购买
        if (payMode == 0) {
            buyByScope(context, scope, bookId, chapter, -1);
        } else if (payMode == 1) {
            buyChapters(context, bookId, "", chapter, chapterIndex, -1);
        } else if (payMode == 2) {
            requestBookInfo(context, bookId);
        }
    }
}
