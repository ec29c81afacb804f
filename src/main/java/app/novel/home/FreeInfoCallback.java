/*
 * Applies a book's FreeInfo to the reader once it arrives. It sets reader readiness and the shared
 * ReaderState config and VIP info. It then picks one free-reading prompt branch (membership,
 * seven-day, book-free or none), may schedule hourly gift reminders, and refreshes the VIP menu or
 * the download status. When the info is null it falls back to a locally stored temporary free
 * expiry. bookFreeHelper supplies session storage and the prompts, and showDialog is passed
 * through to each prompt.
 */
package app.novel.home;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.act.ReadTimeTracker;
import app.novel.ads.NovelAdRepository;
import app.novel.ads.NovelAdUtils;
import app.novel.browser2.NovelAppHelper;
import app.novel.download2.DownloadDataManager;
import account.NovelUtils;
import app.novel.reader.ReaderState;
import app.novel.reader.ReaderStateHolder;
import app.reader.ReaderManager;

public class FreeInfoCallback implements ItemSelectedCallback {
    public final BookShelfManager bookFreeHelper;

    public final long bookId;
    public final boolean showDialog;
    public final Context context;

    public FreeInfoCallback(BookShelfManager bookShelfManager, long j, Context context, boolean z) {
        this.bookFreeHelper = bookShelfManager;
        this.bookId = j;
        this.context = context;
        this.showDialog = z;
    }

    @Override
    public void onItemSelected(FreeInfo freeInfo) {
        // With no fresh info, only a stored temporary expiry above 0 leads to a free prompt;
        // otherwise nothing at all is done.
        if(freeInfo == null) {
            final long tempFreeTime = this.bookFreeHelper.getTempFreeExpire(this.bookId);
            if(tempFreeTime > 0) {
                this.bookFreeHelper.setSessionInfo("bookfree", "");
                NovelCoreReaderManagerCallbackImpl.readerReady = true;
                BookShelfManager.showFreePrompt(this.bookFreeHelper, this.context, tempFreeTime, this.showDialog);
            }
        } else {
            // Readiness follows isFreeForNow even when the membership or seven-day branch below is
            // the one taken.
            NovelCoreReaderManagerCallbackImpl.readerReady = freeInfo.isFreeForNow;
            ReaderState state = ReaderStateHolder.state;
            state.setConfig(freeInfo.noAdAuth);
            state.info = freeInfo.vipInfo;
            // A VIP clears the ad repository before any prompt is shown.
            if(freeInfo.vipInfo !=  null && freeInfo.vipInfo.isVip) {
                NovelAdRepository.INSTANCE.clear();
            }
            BookShelfManager.setTempBook(this.bookFreeHelper, this.bookId, freeInfo.giftRewardSchema);
            // The branches are exclusive in this priority: membership, then seven-day free, then
            // book free; otherwise the session info is reset to empty strings.
            if(freeInfo.membership != null) {
                String str = freeInfo.membership.toast;
                String str2 = freeInfo.membership.promoText;
                long j = freeInfo.membership.endTime;
                // endTime is in seconds and is compared with the current time in seconds; the
                // session value joins the promo text and the end time with a colon, e.g. promo "P"
                // and end 1800 give "P:1800".
                if(j > System.currentTimeMillis() / 1000) {
                    this.bookFreeHelper.setSessionInfo("membership", str2 + ":" + j);
                    ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("7daysfree", null);
                }
                // The membership toast is shown even when the membership has already expired.
                if(!TextUtils.isEmpty(str)) {
                    BookShelfManager.showTip(this.bookFreeHelper, this.context, str, this.showDialog);
                }
            } else if(freeInfo.in7DaysFree) {
                String str2 = freeInfo.sevenDaysPromoText;
                long j = freeInfo.sevenDaysEndTime;
                if(j > System.currentTimeMillis() / 1000) {
                    this.bookFreeHelper.setSessionInfo("7daysfree", str2 + ":" + j);
                    ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("7daysfree", null);
                }
                // The toast is shown whether or not the seven-day window is still open.
                BookShelfManager.showToast(this.bookFreeHelper, this.context, freeInfo.freeToast, this.showDialog);
            } else if(freeInfo.isFreeForNow) {
                this.bookFreeHelper.setSessionInfo("bookfree", "");
                // freeEndTime is a seconds string, multiplied by 1000 for the prompt.
                long j = NovelUtils.parseLongOrDefault(freeInfo.freeEndTime);
                BookShelfManager.showFreePrompt(this.bookFreeHelper, this.context, j * 1000, this.showDialog);
            } else {
                this.bookFreeHelper.setSessionInfo("", "");
                ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("7daysfree", null);
            }
            // The label lets a running tracker skip only the reminder scheduling, so the VIP
            // handling after this block still runs; the early return inside skips that VIP
            // handling too.
            giftReminder:
            if(freeInfo.isGifted) {
                // Converts seconds to milliseconds by overwriting the field, so the FreeInfo later
                // handed to FreeResultHolder carries milliseconds.
                freeInfo.guestEndTime = freeInfo.guestEndTime * 1000;
                // Remaining gift time in milliseconds; e.g. an end of 5,000,000 ms and a current
                // time of 1,400,000 ms leave 3,600,000, one hour.
                long currentTimeMillis = freeInfo.guestEndTime - System.currentTimeMillis();
                // An expired gift, or a missing title, image, description or button text, returns
                // at once and skips the login guide, the reminders and the VIP handling.
                if(currentTimeMillis <= 0 || TextUtils.isEmpty(freeInfo.giftTitle) || TextUtils.isEmpty(freeInfo.giftImageUrl) || TextUtils.isEmpty(freeInfo.giftDesc) || TextUtils.isEmpty(freeInfo.giftButtonDoc)) {
                    return;
                }
                if(bookFreeHelper.shouldShowLoginGuide(currentTimeMillis)) {
                    bookFreeHelper.onBookReady(context, freeInfo, currentTimeMillis);
                }
                // Builds 23 offsets from one to 23 hours (jArr[0] is 1 hour, jArr[22] is 23
                // hours), handed to the tracker together with the remaining time.
                long[] jArr = new long[23];
                for(int i = 22; i >= 0; i--) {
                    jArr[i] = DateUtils.HOUR_IN_MILLIS * (1 + i);
                }
                // Only one tracker is scheduled at a time; if one is already running, no new one
                // is scheduled.
                if(ReadTimeTracker.scheduled) {
                    break giftReminder;
                }
                // The holder carries this callback and the gift info to the tracker; it is
                // attached before scheduleNext is called.
                ReadTimeTracker tracker = ReadTimeTracker.getReadTimeTracker(currentTimeMillis, jArr);
                tracker.callback = new FreeResultHolder(this, freeInfo);
                tracker.scheduleNext();
            }
            // A non-VIP triggers a download status notification keyed by the book id as a string.
            if(freeInfo.vipInfo != null) {
                if(freeInfo.vipInfo.isVip) {
                    ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("update_vip_menu", null);
                    NovelAdUtils.updateAdShowState();
                } else {
                    DownloadDataManager.notifyStatus(false, bookId + "");
                }
            }
        }
    }
}
