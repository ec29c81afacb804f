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

import bridge.AdBridge;

import app.book.BookTextModel;
import app.book.ChapterInfo;
import app.book.ChapterList2;

import com.example.novelaarmerge.R;

import cursor.Chapter;

import reader2.ReaderHost;

import logging.Logger;

import novel.reader.stat.event.state.PageState;
import novel.reader.stat.event.state.ReaderEvents;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import stats.ShelfMenuHandler;

import app.reader.controller.ReaderController;
import textreader.app.model.book.type.BookIdentity;
import reader.text.view.ReaderTextPageView;
import textreader.app.model.page.direction.ChapterPosition;

import app.reader.misc.ThanksTailManager;

import widget.ChangeLongClickListenerPlaceholder;

/**
 * Declares no fields, constructors or methods of its own, so all layout and drawing behavior comes
 * from LinearLayout; none of the imported reader, chapter, seek-bar or statistics types are
 * referenced in the body.
 */
public class ChangePageMenuView extends LinearLayout {
}
