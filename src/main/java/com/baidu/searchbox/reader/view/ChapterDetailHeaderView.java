/*
 * Shows the header of the chapter menu: the book's cover, title, author, chapter count and time
 * since the last update. The constructor inflates the layout, binds the views, attaches the close
 * and whole-view click listeners, then fills the data. Book data comes from the global
 * ReaderController's book through createBookInfo; author, update time and cover URL are parsed
 * from its rawJson. A local TXT book instead gets a fixed cover image and author string, has its
 * update lines hidden, and shows the cover overlay when the color profile is "defaultDark".
 * applyTheme recolors the text and swaps the close icon later.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.example.novelaarmerge.R;

import bridge.AdBridge;

import reader2.ReaderHost;

import java.text.DecimalFormat;

import app.reader.menu.ChapterHeaderClickListener;
import app.reader.menu.ChapterMenuClickListener;
import app.reader.menu.ReaderUtility;

import novel.ui.NovelUtils;

import org.json.JSONObject;

import app.reader.ReadProgress;
import app.reader.ReaderManager;

import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;

import app.book.BookCatalog;

public class ChapterDetailHeaderView extends RelativeLayout {

  public TextView titleView;
  public TextView authorView;
  public TextView updateChapterView;
  public TextView updateTimeView;
  public FrameLayout posterLayout;
  public ImageView closeButton;
  public ReaderPagerTabBar.CloseListener closeListener;
  /**
   * An overlay shown only for local TXT books while the color profile is "defaultDark"; it starts
   * GONE in bindViews.
   */
  public View coverView;

  public ChapterDetailHeaderView(Context context) {
    this(context, null, 0);
  }


  public ChapterDetailHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * bindViews must run before the listeners are attached, because it assigns closeButton; bindData
   * runs last because it writes into the bound views.
   */
  public ChapterDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.TRANSPARENT);
    LayoutInflater.from(context).inflate(R.layout.novel_chapter_detail_header, this, true);
    bindViews();
    closeButton.setOnClickListener(new ChapterHeaderClickListener(this));
    setOnClickListener(new ChapterMenuClickListener(this));
    bindData();
  }

  // Static accessors for this view's state.
  public static ReaderPagerTabBar.CloseListener closeListenerOf(ChapterDetailHeaderView view) {
    return view.closeListener;
  }

  public static boolean isLocalTxtOf(ChapterDetailHeaderView view) {
    return view.isLocalTxt();
  }

  public static ReadProgress bookInfoOf(ChapterDetailHeaderView view) {
    // Builds a new ReadProgress on each call instead of returning the one shown.
    return view.getBookInfo();
  }

  public final void bindViews() {
    posterLayout = findViewById(R.id.novel_chapter_detail_riv_poster);
    titleView = findViewById(R.id.novel_chapter_detail_tv_title);
    authorView = findViewById(R.id.novel_chapter_detail_tv_author);
    updateChapterView = findViewById(R.id.novel_chapter_detail_tv_update_chapter);
    updateTimeView = findViewById(R.id.novel_chapter_detail_tv_update_time);
    closeButton = findViewById(R.id.novel_detail_iv_close);
    coverView = findViewById(R.id.novel_chapter_detail_view_cover);
    coverView.setVisibility(GONE);

    Drawable arrowDrawable = null;
    // A local TXT book gets no arrow; passing null clears any right drawable. Other books get the
    // skip icon to the right of the title.
    if (isLocalTxt()) {
      coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
    } else {
      arrowDrawable = ReaderUtility.getResDrawable("bdreader_chapter_detail_skip_icon");
    }
    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
  }

  /**
   * The text colors come from NovelUtils and do not depend on isDayTheme; the flag picks only the
   * close icon. The overlay follows the controller's profile rather than the flag.
   */
  public void applyTheme(boolean isDayTheme) {

    getContext();
    int textColor = NovelUtils.getColor(R.color.GC1);
    getContext();
    int subColor = NovelUtils.getColor(R.color.GC4);
    titleView.setTextColor(textColor);
    authorView.setTextColor(subColor);
    updateChapterView.setTextColor(subColor);
    updateTimeView.setTextColor(subColor);
    closeButton.setImageResource(isDayTheme ? R.drawable.bdreader_chapter_menu_close_day :
        R.drawable.bdreader_chapter_menu_close_night);

    Drawable arrowDrawable = null;
    if (isLocalTxt()) {
      coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
    } else {
      arrowDrawable = ReaderUtility.getResDrawable("bdreader_chapter_detail_skip_icon");
    }
    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
  }


  public void bindData() {
    ReadProgress info = getBookInfo();
    titleView.setText(info.displayName);
    authorView.setText(getAuthor(info));

    String chapterSize = getChapterSize();
    // Local TXT books get "0" here, but bindData hides this line for them anyway.
    updateChapterView.setText(String.format("连载至%s章", chapterSize));

    String updateTimeStr = "";
    long updateTime = getLastUpdateTime(info);
    // A 0 means last_update_time was missing or failed to parse, so the line stays empty and gets
    // no prefix.
    if (updateTime == 0) {
      updateTimeStr = "";
    } else {
      // last_update_time is taken as seconds and scaled to milliseconds. Example: a book updated
      // 7200 s ago gives 7,200,000 ms, shown as 2 hours.
      updateTimeStr = formatUpdateTime(getContext(),
              System.currentTimeMillis() - updateTime * 1000);
    }
    if (!TextUtils.isEmpty(updateTimeStr)) {
      updateTimeStr = String.format("更新于%s", updateTimeStr);
    }
    updateTimeView.setText(updateTimeStr);

    AdBridge eventBus = ReaderManager.getInstance(getContext()).launcher;
    // Without a launcher the method returns before any cover is added, and for local TXT books the
    // fixed author and hidden lines are skipped too.
    if (eventBus == null) {
      return;
    }
    View cover = eventBus.getReaderView("GET_ROUND_IMAGE_VIEW", (Object) getCoverUrl(info));
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    // For local TXT books the view from the launcher is replaced by the bundled TXT cover.
    if (isLocalTxt()) {
      Drawable drawable = getResources().getDrawable(R.drawable.bdreader_txt_cover);
      cover = new ImageView(getContext());
      ((ImageView) cover).setImageDrawable(drawable);
      authorView.setText(R.string.bdreader_txt_author);
      updateChapterView.setVisibility(GONE);
      updateTimeView.setVisibility(GONE);
      coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
    }

    if (cover != null) {
      posterLayout.addView(cover, params);
    }
  }

  private ReadProgress getBookInfo() {
    // Falls back to an empty ReadProgress when there is no controller or book, so callers never
    // get null. Any resulting JSON parse failure is caught in the getters below.
    ReadProgress info = new ReadProgress();
    ReaderController controller = (ReaderController) ReaderHost.instance;
    if (controller != null) {
      if (controller.book != null) {
        info = controller.book.createBookInfo();
      }
    }
    return info;
  }

  /**
   * Counts the chapters in the catalog from ReaderUtility; the result is "0" when there is no
   * controller, no catalog, or a local TXT book.
   */
  public String getChapterSize() {
    ReaderController controller = (ReaderController) ReaderHost.instance;
    int chapterSize = 0;
    if (controller != null) {
      BookCatalog chapterList = ReaderUtility.getCatalogList();
      if (chapterList != null) {
        chapterSize = chapterList.chapters.size();
      }
      if (controller.book != null && controller.book.getReadType() == BookIdentity.LOCAL_TXT) {
        chapterSize = 0;
      }
    }

    return chapterSize + "";
  }

  public final boolean isLocalTxt() {
    ReaderController controller = (ReaderController) ReaderHost.instance;
    if (controller != null) {
      if (controller.book != null) {
        if (controller.book.getReadType() == BookIdentity.LOCAL_TXT) {
          return true;
        }
      }
    }
    return false;
  }

  public final boolean isDarkTheme() {
    ReaderController controller = (ReaderController) ReaderHost.instance;
    if (controller != null) {
      // Assumes getColorProfile is non-null here, unlike resetReadingState in the
      // change-source menu, which checks for it.
      return controller.getColorProfile().equals("defaultDark");
    }
    return false;
  }

  /**
   * Returns null when the JSON cannot be parsed or has no "author" key.
   */
  public String getAuthor(ReadProgress info) {
    if (info == null) {
      return null;
    }
    String author = null;
    String s = info.rawJson;
    try {
      JSONObject object = new JSONObject(s);
      author = object.getString("author");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return author;
  }

  /**
   * Returns 0 when rawJson cannot be parsed or lacks "last_update_time".
   */
  public long getLastUpdateTime(ReadProgress info) {
    if (info == null) {
      return 0;
    }
    long time = 0;
    String s = info.rawJson;
    try {
      JSONObject object = new JSONObject(s);
      time = object.getLong("last_update_time");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return time;
  }

  /**
   * Returns null when the JSON cannot be parsed or has no "cover_image_url" key.
   */
  public String getCoverUrl(ReadProgress info) {
    if (info == null) {
      return null;
    }
    String cover = null;
    String s = info.rawJson;
    try {
      JSONObject object = new JSONObject(s);
      cover = object.getString("cover_image_url");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cover;
  }

  /**
   * time is an elapsed span in milliseconds; zero or negative spans, such as an update time in the
   * future, give an empty string. Integer division rounds down, so 90,000 ms reads as 1 minute.
   */
  public String formatUpdateTime(Context ctx, long time) {
    DecimalFormat intFormat = new DecimalFormat("#");//整数
    String ret = "";

    if (time <= 0) {
      return ret;
    }

    if (time < 1 * 60 * 1000) {//小于1分钟
      ret = ctx.getString(R.string.bdreader_update_now);
    } else if (time >= 1 * 60 * 1000 && time < 60 * 60 * 1000) {//大等于1分钟，小于1小时
      long minute = time / (1 * 60 * 1000);
      ret = intFormat.format(minute) + ctx.getString(R.string.bdreader_update_minute);
    } else if (time >= 60 * 60 * 1000 && time < 24 * 60 * 60 * 1000) {//大于1小时，小于1天
      long hour = time / (60 * 60 * 1000);
      ret = intFormat.format(hour) + ctx.getString(R.string.bdreader_update_hour);
    } else if (time >= 24 * 60 * 60 * 1000 && time < 30 * 24 * 60 * 60 * 1000L) {//大等于1天，小于30天
      long day = time / (24 * 60 * 60 * 1000);
      ret = intFormat.format(day) + ctx.getString(R.string.bdreader_update_day);
    } else {//大于1个月
      ret = ctx.getString(R.string.bdreader_update_month);
    }
    return ret;
  }

  public void setCloseListener(ReaderPagerTabBar.CloseListener closeListener) {
    // A null argument keeps the previous listener.
    if (closeListener != null) {
      this.closeListener = closeListener;
    }
  }
}
