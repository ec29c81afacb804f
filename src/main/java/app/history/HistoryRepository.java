/*
 * Reads and writes reading history through the DAO session held by DatabaseHolder.
 * queryHistoryEntries takes history rows whose DelStatus is 0 and joins each one to its
 * BookInfoBean by book id. loadHistory turns that result into a list of books, drops books without
 * a finalDate, sorts by finalDate with the newest first, and posts the list to LiveData.
 * updateBookHistory runs saveBookHistory through RxSchedulers to insert or replace one history
 * row. removeAllHistory soft-deletes rows by setting DelStatus to 1, and saving that book again
 * brings its row back.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.freenovel.dao.BookInfoBeanDao;
import com.smart.app.jijia.pelnevel.entity.BookHistoryBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.freenovel.utils.ListUtils;

import schedulers.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HistoryRepository {
    private static final String TAG = "ReadingHistoryRepository";

    // 阅读记录
    private final BookHistoryBeanDao bookHistoryDao;

    public HistoryRepository() {
        bookHistoryDao = DatabaseHolder.getDaoSession().getBookHistoryBeanDao();
    }

    /**
     * Walks backwards so that removing an item does not shift the items still to be visited.
     */
    private void removeWithoutFinalDate(List<BookInfoBean> bookInfoBeans) {
        BookInfoBean bookInfoBean;

        // 清除无 finalDate 时间的数据
        for (int i = bookInfoBeans.size() - 1; i >= 0 ; i--) {
            bookInfoBean = bookInfoBeans.get(i);

            if (bookInfoBean.getFinalDate() == null) {
                bookInfoBeans.remove(bookInfoBean);
            }
        }
    }

    private void sortByFinalDateDesc(List<BookInfoBean> bookInfoBeans) {
        // 倒序，最后阅读的放最前面显示
        Collections.sort(bookInfoBeans, (b1, b2) -> compareByFinalDateDesc(b1, b2));
    }

    /**
     * Negating Long.compare reverses the order: finalDate 200 against 100 compares as 1, times -1
     * gives -1, so 200 sorts first. A null finalDate would throw when unboxed, so
     * removeWithoutFinalDate has to run before this.
     */
    private static int compareByFinalDateDesc(BookInfoBean bookInfoBean, BookInfoBean bookInfoBean2) {
        return Long.compare(bookInfoBean.getFinalDate(), bookInfoBean2.getFinalDate()) * -1;
    }

    private void saveBookHistory(BookInfoBean bookInfo, ObservableEmitter emitter) throws Exception {
        // Looks for an existing row for the book so that it is reused rather than duplicated.
        BookHistoryBean history = bookHistoryDao.queryBuilder()
                .where(BookHistoryBeanDao.Properties.BookId.eq(bookInfo.getBookId()))
                .unique();
        DebugLogUtil.debugFormat(TAG, "updateDbBookBookHistory 原数据%s", history);

        if (history == null) {
            // 生成新的阅读记录
            history = new BookHistoryBean(bookInfo);
        } else {
            // Reverses a soft delete from removeAllHistory, so a cleared book shows up in the
            // history again.
            history.setDelStatus(0);
        }

        long curTime = System.currentTimeMillis();
        history.setLastReadTime(curTime);

        // Writes both the new row and the updated existing row with the fresh lastReadTime.
        bookHistoryDao.insertOrReplace(history);

        BookInfoBean findBook = DatabaseHolder.getDaoSession().getBookInfoBeanDao().load(bookInfo.getBookId());
        // The book row is only inserted when it is missing; an existing row is never overwritten
        // here.
        if (findBook == null) {
            // 保存书籍信息
            DatabaseHolder.getDaoSession().getBookInfoBeanDao().insertOrReplace(bookInfo);
        }

        // Anything thrown earlier in this method goes to the observer's onError through
        // Observable.create instead of reaching this point.
        emitter.onNext(history);
        emitter.onComplete();
    }

    /**
     * Runs the queries on the calling thread; postValue allows that thread to be a background one.
     */
    public void loadHistory(MutableLiveData<List<BookInfoBean>> bookInfosLiveData) {
        List<BookHistoryBean> bookHistoryBeans = queryHistoryEntries();

        BookInfoBean bookInfoBean;
        BookHistoryBean bookHistoryBean;
        List<BookInfoBean> result = new ArrayList<>();
        // queryHistoryEntries can return null, and in that case an empty list is posted.
        if (!ListUtils.isEmpty(bookHistoryBeans)){
            for (int i = 0; i < bookHistoryBeans.size(); i++) {
                bookHistoryBean = bookHistoryBeans.get(i);
                bookInfoBean = bookHistoryBean.getBookInfoBean();
                if (bookInfoBean != null) {
                    result.add(bookInfoBean);
                }
            }
        }

        // The removal must come before the sort, because the comparator unboxes finalDate.
        removeWithoutFinalDate(result);
        sortByFinalDateDesc(result);

        bookInfosLiveData.postValue(result);
    }

    /**
     * 查询历史阅读记录，并关联对应的书籍信息
     */
    public List<BookHistoryBean> queryHistoryEntries() {
        List<BookHistoryBean> bookHistoryBeans =
                bookHistoryDao.queryBuilder()
                        .where(BookHistoryBeanDao.Properties.DelStatus.eq(0))
                        .orderDesc(BookHistoryBeanDao.Properties.LastReadTime)
                        .list();
        Map<String, BookHistoryBean> bookHistoryBeansMap = ListUtils.toMapByKey(bookHistoryBeans, BookHistoryBean::getBookId);
        if (ListUtils.isMapEmpty(bookHistoryBeansMap)) {
            // Returns null, not an empty list, when no history row is active; callers must handle
            // null.
            return null;
        }

        // 查询阅读记录对应的书籍信息
        List<BookInfoBean> bookInfoBeans =
                DatabaseHolder.getDaoSession().getBookInfoBeanDao().queryBuilder()
                        .where(BookInfoBeanDao.Properties.BookId.in(bookHistoryBeansMap.keySet()))
                        .list();
        Map<String, BookInfoBean> bookInfoBeansMap = ListUtils.toMapByKey(bookInfoBeans, BookInfoBean::getBookId);
        if (ListUtils.isMapEmpty(bookInfoBeansMap)) {
            // Also returns null when none of the history rows has a matching book row.
            return null;
        }

        BookInfoBean bookInfoBean;
        BookHistoryBean bookHistoryBean;

        List<BookHistoryBean> result = new ArrayList<>();
        for (Map.Entry<String, BookHistoryBean> bookHistoryEntry : bookHistoryBeansMap.entrySet()) {
            bookHistoryBean = bookHistoryEntry.getValue();
            bookInfoBean = bookInfoBeansMap.get(bookHistoryEntry.getKey());

            // History rows whose book info is missing are left out of the result.
            if (bookInfoBean != null) {
                bookHistoryBean.setBookInfoBean(bookInfoBean);

                result.add(bookHistoryBean);
            }
        }

        return result;
    }

    /**
     * 清空阅读历史记录
     */
    public void removeAllHistory() {
        DebugLogUtil.debug(TAG,"removeAllBookHistory(删除历史数据) <start>");

        // The table name is written out by hand and must match the table the DAO uses.
        String tableName = "BOOK_HISTORY_BEAN";
        final String sql =
                "update " + tableName
                        + " set " + BookHistoryBeanDao.Properties.DelStatus.columnName
                        + " = 1"
                        + " where "
                        + BookHistoryBeanDao.Properties.DelStatus.columnName + " = 0;";
        // Runs synchronously on the caller's thread; the rows stay in the table, and
        // queryHistoryEntries just skips them from then on.
        DatabaseHolder.getDaoSession().getDatabase().execSQL(sql);

        DebugLogUtil.debug(TAG,"removeAllBookHistory(删除历史数据) <end>");
    }

    /**
     * 修改阅读历史
     *
     * @param bookInfo 书籍实体
     */
    public void updateBookHistory(final BookInfoBean bookInfo) {
        // This local TAG hides the field of the same name and holds the same value.
        final String TAG = "ReadingHistoryRepository";

        // Fire and forget: the Disposable is not kept, and the result is only logged.
        Observable.create((ObservableOnSubscribe<BookHistoryBean>) emitter -> saveBookHistory(bookInfo, emitter))
                .compose(RxSchedulers::applySchedulers)
                .subscribe(new Observer<BookHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onSubscribe");
                    }

                    @Override
                    public void onNext(BookHistoryBean value) {
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onNext " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs that an error happened but not the Throwable itself.
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onError");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
