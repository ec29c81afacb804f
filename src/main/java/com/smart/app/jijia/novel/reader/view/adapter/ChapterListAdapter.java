/*
 * Lists a book's chapters, colouring the chapter being read and bolding chapters that are cached
 * or belong to a local book. A click marks that row as current and tells the ChapterSelectListener
 * to open the chapter from content position 0. setCurrentIndex and refreshItem send a non-empty
 * payload, which makes binding take a short path that only re-applies bold. The filtering flag
 * decides whether rows come from the full list or the filtered one.
 */
package com.smart.app.jijia.novel.reader.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import z1.ThemeUtils;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    static public interface ChapterSelectListener {
        void onChapterSelected(int chapterIndex, int contentPos);
    }

    private List<BookChapterBean> chapters;
    private List<BookChapterBean> filteredChapters = new ArrayList<>();
    /**
     * Compared with each chapter's getCurChapterIndex to choose the highlight colour; it starts at
     * 0.
     */
    private int currentIndex = 0;
    private boolean filtering = false;
    private BookInfoBean bookInfo;
    /**
     * currentColor is read once from the application context, while textColor is set when a holder
     * is created and used for all other rows.
     */
    private int currentColor;
    private int textColor;
    private ChapterSelectListener listener;

    public ChapterListAdapter(BookInfoBean bookInfo, List<BookChapterBean> chapterList, @NonNull ChapterSelectListener listener) {
        this.bookInfo = bookInfo;
        this.chapters = chapterList;
        this.listener = listener;
        this.currentColor = ContextCompat.getColor(
                MyApplication.getInstance().getApplicationContext(), R.color.chapter_item_text_current);
    }

    /**
     * pos is the row position captured at bind time and becomes the current index; the listener
     * gets the chapter's own index and 0 as the content position.
     */
    private void onChapterClick(int pos, BookChapterBean chapter, View view) {
        setCurrentIndex(pos);
        listener.onChapterSelected(chapter.getCurChapterIndex(), 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The layout position drives both the divider check and the list lookup; with 100 items,
        // only position 99 hides its divider.
        final int currPos = holder.getLayoutPosition();
        // 隐藏最后一行底部的分隔线
        if (currPos == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // A payload call, such as one from setCurrentIndex or refreshItem, only marks the row
        // selected and bold; its text and colour stay as last bound.
        if (payloads.size() > 0) {
            holder.nameView.setSelected(true); // 会重画
            holder.nameView.getPaint().setFakeBoldText(true);   // 会重画
            return;
        }

        // bookInfo is non-null here, because getItemCount returns 0 without it and no row is
        // bound.
        final BookChapterBean chapter = filtering ? filteredChapters.get(currPos) : chapters.get(currPos);
        if (chapter.getCurChapterIndex() == currentIndex) {
            // 当前阅读章节
            holder.nameView.setTextColor(currentColor);
        } else {
            holder.nameView.setTextColor(textColor);
        }
        // 设置章节名称
        holder.nameView.setText(chapter.getDisplayTitle(holder.nameView.getContext()));

        // Local books are always bold; other books are bold only when the chapter is cached.
        if (Objects.equals(bookInfo.getTag(), "loc_book")
                || chapter.isCached(bookInfo)) {
            // 加粗
            holder.nameView.setSelected(true); // 会重画
            holder.nameView.getPaint().setFakeBoldText(true);  // 会重画
        } else {
            // 不加粗
            holder.nameView.setSelected(false); // 会重画
            holder.nameView.getPaint().setFakeBoldText(false);  // 会重画
        }

        //item 点击跳转章节
        holder.containerView.setOnClickListener(view -> onChapterClick(currPos, chapter, view));
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Read from the parent's theme each time a holder is created, so a theme change only
        // reaches holders created after it.
        textColor = ThemeUtils.getTextColor(parent.getContext());
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_list, parent, false);
        return new ChapterViewHolder(view);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        // The payload 0 sends the redraw through the short bold-only path in onBindViewHolder.
        notifyItemChanged(index, 0);
    }

    public void refreshItem(final int index) {
        // Indexes at or past the chapter count are ignored; the check uses the full list even
        // while filtering.
        if (chapters.size() > index) {
            notifyItemChanged(index, 0);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when either the book or the chapter list is missing.
        if (bookInfo == null || chapters == null) {
            return 0;
        }

        return this.filtering ? filteredChapters.size() : chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View lineView;
        private View containerView;

        ChapterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.v_line);
            containerView = itemView.findViewById(R.id.ll_name);
        }
    }
}
