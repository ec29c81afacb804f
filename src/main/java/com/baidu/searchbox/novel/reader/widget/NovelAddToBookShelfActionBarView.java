/*
 * An action-bar button labels itself "去书架" or "加入书架", depending on whether the shelf store holds
 * the current book. On click it passes the shelf state from before the click to the
 * ActionListener, then posts a BookShelfBarRefreshTask carrying that same state. The task is
 * delayed 1000 ms for type-4 books and 0 ms for all others. While the view is attached to a
 * window, two BookShelfChangedEvent listeners stay registered under the static keys, and
 * onDetachedFromWindow removes them again.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import eventbus.EventBusHolder;

import event.BookShelfChangedEvent;
import app.novel.store.BookDataStore;


import quabevel.ActionBarSyncEventListener;
import quabevel.ActionBarTaskEventListener;
import quabevel.BookShelfBarRefreshTask;

import app.reader.ReadProgress;

import novel.reader.popup.BookShelfActionListener;


import novel.ui.NovelUtils;

/**
 * 书架入口
 */
public class NovelAddToBookShelfActionBarView extends BaseNovelCustomView {
    /**
     * These keys are static, so every instance of this view registers and unregisters under the
     * same two keys.
     */
    public static final Object addEventKey = new Object();
    public static final Object removeEventKey = new Object();

    public TextView textView;
    public ReadProgress book;
    public ActionListener listener;

    public interface ActionListener {
        void onAddResult(boolean result, ReadProgress readProgress);
    }

    /**
     * Returns this so the call can be chained with setBook. A non-null listener must also be a
     * BookShelfActionListener, or the cast below throws ClassCastException.
     */
    public NovelAddToBookShelfActionBarView setListener(ActionListener l) {
        this.listener = l;
        if (l != null) {
            boolean isInBookshelf = isInShelf(book);
            BookShelfActionListener actionListener = (BookShelfActionListener) l;
        }
        return this;
    }

    public NovelAddToBookShelfActionBarView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If setBook runs before findViews has set textView, only the book is stored and the label is
     * not updated here.
     */
    public NovelAddToBookShelfActionBarView setBook(ReadProgress bookEntity) {
        this.book = bookEntity;

        if (textView != null) {
            // A null book counts as not shelved.
            textView.setText(isInShelf(book) ? "去书架" : "加入书架");
        }
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach and is undone on detach, so shelf-change events reach
        // this view only while it is in a window.
        novel.stats.NovelUtils.register(addEventKey, BookShelfChangedEvent.class, new ActionBarTaskEventListener(this));
        novel.stats.NovelUtils.register(removeEventKey, BookShelfChangedEvent.class, new ActionBarSyncEventListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getInstance().unregister(addEventKey);
        EventBusHolder.getInstance().unregister(removeEventKey);
    }

    public final boolean isInShelf(ReadProgress book) {
        // A book counts as shelved when the shelf store holds a record for its gid.
        return book != null && BookDataStore.getInstance().getBookInfo(account.NovelUtils.parseLongOrDefault(book.id)) != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf_textview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing at all, and no refresh is posted either.
                if (listener != null) {

                    // The shelf state is read before onAddResult runs, so the refresh task gets
                    // the state from before the click.
                    boolean isInBookshelf = isInShelf(book);
                    listener.onAddResult(isInBookshelf, book);

                    // 类型为 4 的书延迟 1 秒再刷新
                    long delayTime = 0;
                    if (book != null) {
                        if (book.type == 4) {
                            delayTime = 1000l;
                        }
                    }

                    // The Handler uses the looper of the thread running onClick, so the refresh
                    // runs there after delayTime: 0 ms for most books, 1000 ms when book.type is
                    // 4.
                    new Handler().postDelayed(new BookShelfBarRefreshTask(NovelAddToBookShelfActionBarView.this, isInBookshelf), delayTime);
                }
            }
        });
    }

    @Override
    public void findViews() {
        textView = (TextView) findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void applyTheme() {
        // Unlike in setBook, textView is not null-checked here, so applyTheme must only run after
        // findViews.
        boolean isNightMode = isNightMode();
        textView.setTextColor(isNightMode ? 0xFF666666 : 0xFF403730);
        textView.setBackground(NovelUtils.getResourceDrawable(R.drawable.bdreader_action_bar_shelf_bg));
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }
}
