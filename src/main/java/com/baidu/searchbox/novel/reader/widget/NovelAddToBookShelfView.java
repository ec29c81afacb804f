package com.baidu.searchbox.novel.reader.widget;

import novel.stats.NovelUtils;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import eventbus.EventBusHolder;

import app.novel.act.BroadcastSender;

import event.BookShelfChangedEvent;
import app.novel.store.BookDataStore;


import quabevel.BookShelfViewRefreshTask;
import quabevel.BookShelfViewSyncEventListener;
import quabevel.BookShelfViewTaskEventListener;

import app.reader.ReadProgress;

import novel.reader.popup.ReaderBookShelfListener;


/**
 * A floating shelf entry shows "去书架" when the current book is in the shelf store and "加入书架" when
 * it is not. Setting a non-null listener logs a "show" event whose mode matches that label. A
 * click passes the pre-click shelf state to the ShelfListener. Unless BroadcastSender reports a
 * fast click within 500 ms, it then posts a BookShelfViewRefreshTask, delayed 1000 ms for type-4
 * books and 0 ms otherwise. Two BookShelfChangedEvent listeners are registered under the static
 * keys on attach and removed on detach. Theming sets the root background and the text colour for
 * night or day mode.
 */
public class NovelAddToBookShelfView extends BaseNovelCustomView {

    /**
     * These keys are static, so all instances share the same two registration keys.
     */
    public static final Object addEventKey = new Object();
    public static final Object removeEventKey = new Object();

    public TextView textView;
    public RelativeLayout rootLayout;

    public ReadProgress book;
    public ShelfListener listener;

    public interface ShelfListener {
        void onAddResult(boolean result, ReadProgress readProgress);
    }

    /**
     * Returns this for chaining. A non-null listener must also be a ReaderBookShelfListener, or
     * the cast throws ClassCastException, and the show event is logged again on every such call.
     */
    public NovelAddToBookShelfView setListener(ShelfListener l) {
        this.listener = l;

        if (l != null) {
            boolean isInBookshelf = isInShelf(book);
            // The mode follows the label: "goshelf" when the book is already shelved ("去书架"), and
            // "addshelf" otherwise, including when book is null.
            String mode = isInBookshelf ? "goshelf" : "addshelf";
            ReaderBookShelfListener shelfListener = (ReaderBookShelfListener) l;
            NovelUtils.logDownloadEvent("novel", "show", "reader_setting", mode, null);
        }

        return this;
    }

    public NovelAddToBookShelfView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called before findViews, this only stores the book; the label changes on a later setBook
     * call.
     */
    public NovelAddToBookShelfView setBook(ReadProgress bookEntity) {
        this.book = bookEntity;

        if (textView != null) {
            textView.setText(isInShelf(book) ? "去书架" : "加入书架");
        }
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners exist only between attach and detach, so shelf changes that happen while the
        // view is detached are not delivered to it.
        novel.stats.NovelUtils.register(addEventKey, BookShelfChangedEvent.class, new BookShelfViewTaskEventListener(this));
        novel.stats.NovelUtils.register(removeEventKey, BookShelfChangedEvent.class, new BookShelfViewSyncEventListener(this));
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
        return R.layout.novel_view_add_to_book_shelf;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the click neither reports a result nor schedules a refresh.
                if (listener != null) {
                    boolean isInBookshelf = isInShelf(book);
                    listener.onAddResult(isInBookshelf, book);

                    // onAddResult has already run, so a rapid repeat click still reaches the
                    // listener and only the refresh is skipped.
                    if (BroadcastSender.isFastClick(500L)) {
                        return;
                    }

                    // 类型为 4 的书延迟 1 秒再刷新
                    long delayTime = 0;
                    if (book != null) {
                        if (book.type == 4) {
                            delayTime = 1000l;
                        }
                    }

                    // The refresh task gets isInBookshelf as read before onAddResult ran, not a
                    // fresh lookup after it.
                    new Handler().postDelayed(new BookShelfViewRefreshTask(NovelAddToBookShelfView.this, isInBookshelf), delayTime);
                }
            }
        });
    }

    @Override
    public void findViews() {
        // Both lookups must find their views in novel_view_add_to_book_shelf; applyTheme and
        // setBook skip any that are null.
        rootLayout = (RelativeLayout) findViewById(R.id.novel_add_to_book_shelf_root_layout);
        textView = (TextView) findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        // Each view is null-checked, so applyTheme is harmless if it runs before findViews.
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(isNightMode ? R.drawable.novel_bg_shape_color_ff666666_left_corners_14 : R.drawable.novel_bg_shape_color_cc000000_left_corners_14);
        }
        if (textView != null) {
            textView.setTextColor(isNightMode ? 0xFF030303 : 0xFFFFFFFF);
        }
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }
}
