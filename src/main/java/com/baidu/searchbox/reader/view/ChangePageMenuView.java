package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import app.book.ChapterInfo;
import app.book.ChapterList2;

import com.example.novelaarmerge.R;


import reader2.ReaderHost;



import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;


import app.reader.controller.ReaderController;
import reader.text.view.ReaderTextPageView;

import app.reader.misc.ThanksTailManager;


/**
 * Declares no fields or methods of its own, so all layout and drawing behavior comes from
 * LinearLayout; none of the imported reader, chapter, seek-bar or statistics types are referenced
 * in the body.
 */
public class ChangePageMenuView extends LinearLayout {
    public ChangePageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
