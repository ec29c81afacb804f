/*
 * Lists the chapters held by the host ChapterListActivity and marks and scrolls to the chapter
 * being read. The book and chapter list come from the activity, so this fragment works only inside
 * that host. The adapter's tap callback starts the reader at the chosen chapter index with source
 * "chapterList" and then finishes the host.
 */
package com.smart.app.jijia.novel.reader.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.app.jijia.JJPelneVel.databinding.FragmentChapterListBinding;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.ChapterListActivity;
import com.smart.app.jijia.novel.reader.view.adapter.ChapterListAdapter;

/**
 * The chapter tab of ChapterListActivity: the chapters the reader handed over, the one being read
 * marked; a tap turns the open reader to that chapter and closes the list.
 */
public class ChapterListFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChapterListBinding binding = FragmentChapterListBinding.inflate(inflater, container, false);
        // The cast needs the host to be ChapterListActivity; any other host throws
        // ClassCastException here.
        ChapterListActivity activity = (ChapterListActivity) requireActivity();
        BookInfoBean bookInfo = activity.getBookInfo();
        // Only the chapter index reaches the reader; the callback's second argument is not passed
        // on.
        ChapterListAdapter adapter = new ChapterListAdapter(bookInfo, activity.getChapterList(), (chapterIndex, contentPos) -> {
            ReadBookActivity.start(activity, bookInfo, "chapterList", chapterIndex);
            activity.finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // Without book info the list shows no current chapter, no label and no scroll.
        if (bookInfo != null) {
            adapter.setCurrentIndex(bookInfo.getCurChapterIndex());
            binding.tvCurrentInfo.setText("当前：" + bookInfo.getCurChapterName());
            // Scrolls by chapter index, which treats list position and chapter index as the same:
            // chapter index 12 scrolls to row 12.
            binding.recyclerView.scrollToPosition(bookInfo.getCurChapterIndex());
        }
        return binding.getRoot();
    }
}
