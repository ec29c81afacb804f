/*
 * Loads a book's catalog and chapter text for the reader engine and reports each result back
 * through ReaderManager. Catalogs come from memory, the local directory file, a local TXT file or
 * the server. Chapters come from offline files, the in-memory first-chapter cache or a
 * ChapterTask. Catalog state lives in static fields that every instance shares: currentCatalog,
 * currentCatalogInfo, catalogLoadFailed, reloadCatalog, readerGid, catalogTime, catalogCache and
 * currentCid. onReaderStart2, often queued through schedulePreload, fills that state.
 * notifyCatalogLoadFinished then hands it to the caller's listener and, once
 * onLoadOrganizedCatalog or setReaderGid has set readerGid, to the reader as event 0 (catalog) or
 * 1 (failure). Chapter requests arrive through loadOrganizedChapter and end with
 * dataListener.complete codes 0 (content), 1 (failure) or 7 (abandoned).
 */
package com.baidu.searchbox.story;

import app.novel.reader.BookDirs;
import app.novel.BookInfo;
import app.novel.Catalog;
import app.novel.Chapter;
import app.novel.OnlineBookInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import catalog.ResourceItem;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.chapter.ChapterRange;
import app.reader.menu.ReaderCallback;
import app.reader.task.CompletionGate;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;


import app.novel.tasks.Logger;
import app.novel.tasks.ReaderPerformanceUbc;

import app.novel.ads.NovelAdRepository;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.task.NovelCatalogTask;
import app.novel.task.ChapterTask;
import app.novel.task.NovelSourceListTask;

import novel.util.ResultCallback;

import app.novel2.NovelBookInfo2;
import app.purchase.Bundle2;
import app.purchase.ChapterContent;

import app.reader.ReadProgress;
import app.reader.ReaderManager;

import app.novel.ui.toast.ToastBuilder;

import app.novel.act.ReaderPvReporter;

import app.reader.menu.ReaderListener;

import app.novel.reader.ChapterEntry;
import app.novel.reader.ChapterList;
import app.novel.reader.ChapterParser;
import app.novel.reader.ChapterRequestCallback;
import app.novel.reader.ChapterUpdateRunnable;
import app.novel.reader.ContentCallback;
import app.novel.reader.DirectoryCallback;
import app.novel.reader.NovelDownloadManager;
import app.novel.reader.DownloadResultCallback;
import app.novel.reader.BookDirs;
import account.NovelUtils;
import app.novel.reader.PageCallback;
import app.novel.reader.ReloadDataTask;
import app.novel.reader.ResourceListCallback;
import app.novel.reader.StringCache;

import novel.adauth.NovelAdUtils;

import novel.util.NovelActivityUtils;

import app.novel.download2.DownloadDataManager;

import app.novel.store.BookDataStore;

import bookbase.BookBase;

import bookchange.BookChangeHelper;

import text.StringUtils;

public class DataServiceCallbackImpl
  implements ReaderCallback
{
  /**
   * Copies NovelAppHelper.enabled once, when the class loads; it only gates debug logging here.
   */
  public static final boolean DEBUG = NovelAppHelper.enabled;
  /**
   * True after a failed catalog load. While it is set, notifyCatalogLoadFinished reports failure
   * even if currentCatalog is non-null, and onLoadOrganizedCatalog retries the server load.
   */
  public static boolean catalogLoadFailed;
  /**
   * The catalog in the reader's form, shared by all instances. onReaderStart2 compares its bookId
   * with the requested gid to decide whether the copy in memory can be reused.
   */
  public static CatalogInfo currentCatalog;
  /**
   * Cid of the first chapter that preloadFirstChapter requested. loadOrganizedChapter serves the
   * catalogCache entry under this key only when the requested chapterId equals it.
   */
  public static String currentCid;
  /**
   * Chapter contents keyed by cid, read by loadOrganizedChapter. It is cleared whenever
   * onReaderStart2 starts a new catalog load, and loadCatalogFromServer preloads the first chapter
   * only while it is empty.
   */
  public static HashMap<String, ChapterContent> catalogCache = new HashMap<>();
  /**
   * True while a server catalog load is pending. notifyCatalogLoadFinished resets it,
   * onReaderStart2 keeps readerGid while it is true, and onLoadOrganizedCatalog restarts the load
   * when it sees it set.
   */
  public static boolean reloadCatalog;
  /**
   * Id of the reader session that receives sendEvent notifications. -1 means no reader is attached
   * yet, so notifyCatalogLoadFinished only logs "catalog not ready".
   */
  public static long readerGid = -1L;
  /**
   * The raw catalog read from the book's local directory file. It is the merge base for server
   * results and the reference when comparing update times.
   */
  public static Catalog currentCatalogInfo = null;
  /**
   * Update time of the catalog last loaded. When onReaderStart2 gets a different positive time for
   * the same book, it reloads instead of reusing memory.
   */
  public static long catalogTime = 0L;
  /**
   * Allows one pay-status toast when a content task fails to start. It is cleared once the toast
   * shows; setPayDataCheckForbidden can set it again.
   */
  public boolean mPayDataCheckForbidden = true;
  public Context mContext;
  
  public DataServiceCallbackImpl(Context paramContext)
  {
    // Keeps the application context rather than the one passed in, so an instance never holds a
    // reference to an Activity or another short-lived context.
    this.mContext = paramContext.getApplicationContext();
  }
  
  /**
   * Parses the progress's raw JSON into an empty NovelBookInfo2 and returns its directoryId.
   * resolveOnlineChapter uses that id to label a refreshed catalog.
   */
  public final String buildCacheKey(ReadProgress paramReadProgress)
  {
    NovelBookInfo2 localNovelBookInfo2 = new NovelBookInfo2(null, null, -1, null, null);
    localNovelBookInfo2.parseJson(paramReadProgress.rawJson);
    return localNovelBookInfo2.directoryId;
  }
  
  /**
   * Builds a reader Chapter with id paramString1. Its extra JSON carries the purchase fields plus
   * gid and cid (an empty string if the JSON can't be built). Its text comes either inline or from
   * the CDN.
   */
  public static reader.model.Chapter buildChapterContent(String paramString1, ChapterContent paramChapterContent, long paramLong, String paramString2)
  {
    String extra;
    try
    {
      JSONObject object = new JSONObject();
      object.put("show_autobuy_setting", paramChapterContent.getShowAutobuySetting());
      object.put("buy_info", paramChapterContent.getBuyInfo());
      object.put("bonus_info", paramChapterContent.getBonusInfo());
      object.put("gid", paramLong);
      object.put("cid", paramString2);
      extra = object.toString();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      extra = "";
    }
    String text;
    boolean loadedFromCdn;
    if (!paramChapterContent.isCdn())
    {
      // Inline content is decoded and then line-normalised by buildCacheKeyText.
      text = buildCacheKeyText(NovelUtils.decodeEncodedText(paramChapterContent.getContent()));
      loadedFromCdn = false;
    }
    else
    {
      // A StringCache hit under the CDN key is reused as is. On a miss, the token is read before
      // refreshCdnToken and that earlier token is the one sent with the range request, so the two
      // steps can't swap.
      String cached = StringCache.getValue(paramChapterContent.getCdnKey());
      if (TextUtils.isEmpty(cached))
      {
        String token = paramChapterContent.getCdnToken();
        paramChapterContent.refreshCdnToken();
        text = NovelAdUtils.requestRangeText(paramChapterContent.getCdnKey(), token);
        loadedFromCdn = true;
      }
      else
      {
        text = buildCacheKeyText(cached);
        loadedFromCdn = false;
      }
    }
    // Only freshly fetched text is decoded, cut to its first 240 characters and normalised. For
    // example, a 1000-character chapter keeps characters 0–239. The result is stored in
    // StringCache under the content's cache key.
    if (loadedFromCdn)
    {
      String decoded = NovelUtils.decodeEncodedText(text);
      text = buildCacheKeyText(decoded.length() > 240 ? decoded.substring(0, 240) : decoded);
      StringCache.putValue(paramChapterContent.getCacheKey(), text);
    }
    String title = paramChapterContent.getTitle();
    return new reader.model.Chapter(paramString1, title, text, extra);
  }
  
  /**
   * Returns null unless the content has a cid, a non-blank title and non-empty content. Otherwise
   * it decodes the text, makes sure it ends in CRLF and keeps the caller's flag. It marks
   * use_native_cache false, so the reader renders the supplied text.
   */
  public static reader.model.Chapter buildCachedChapter(String paramString, reader.model.Chapter paramChapter, ChapterContent paramChapterContent)
  {
    String tag = paramChapter.flag;
    String cid = paramChapterContent.getCid();
    String title = paramChapterContent.getTitle();
    String content = paramChapterContent.getContent();
    if ((!TextUtils.isEmpty(cid)) && (!TextUtils.isEmpty(title.trim())) && (!TextUtils.isEmpty(content)))
    {
      String text = NovelUtils.decodeEncodedText(content);
      if (!text.endsWith("\r\n")) {
        text = StringUtils.appendSuffix(text, "\r\n");
      }
      String extra;
      try
      {
        JSONObject object = new JSONObject();
        object.put("use_native_cache", false);
        object.put("cid", paramString);
        object.put("status_code", String.valueOf(paramChapterContent.getStatusCode()));
        extra = object.toString();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        extra = "";
      }
      reader.model.Chapter result = new reader.model.Chapter(paramString, title, text, extra);
      result.flag = tag;
      return result;
    }
    return null;
  }
  
  /**
   * Collapses every run of CR and LF characters into one CRLF and makes sure the text ends with
   * CRLF. For example, "a\n\n\rb" becomes "a\r\nb\r\n". Null or empty input comes back unchanged.
   */
  public static String buildCacheKeyText(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return paramString;
    }
    String str = paramString.replaceAll("[\\r\\n]+", "\r\n");
    return !str.endsWith("\r\n") ? StringUtils.appendSuffix(str, "\r\n") : str;
  }
  
  /**
   * Fetches the catalog for gid paramLong and merges it into the local copy. The other parameters:
   * paramInt1 is the book type (4 allows the TXT fallback), paramString1 is the update time sent
   * with the request, paramInt2 is the merge mode, paramString2 is the fromAction, and
   * paramBoolean is true when the book is stored as a download, in which case no directory file is
   * written. Every outcome ends in notifyCatalogLoadFinished.
   */
  public static void loadCatalogFromServer(final int paramInt1, final long paramLong, String paramString1, final int paramInt2, String paramString2, final DataServiceCallbackImpl.CatalogLoadListener paramCatalogLoadListener, final boolean paramBoolean)
  {
    Logger.log("ReaderStart", "s2:onReaderStart()-loadCatalogFromServer() start");
    // Re-reads the local directory file so the merge always starts from what is on disk. The same
    // object is stored in currentCatalogInfo for the update-time comparison after success.
    final Catalog localCatalog = DataServiceCallbackImpl.currentCatalogInfo = NovelUtils.loadCatalog(String.valueOf(paramLong));
    NovelCatalogTask task = new NovelCatalogTask(paramLong, "");
    final long startTime = System.currentTimeMillis();
    if (!TextUtils.isEmpty(paramString2)) {
      task.fromAction = paramString2;
    }
    final Context context = NovelAppHelper.getContext();
    task.callback = new ResultCallback()
    {
      @Override
      public void onFail()
      {
        // Reports the elapsed request time. For type 4 books it falls back to the local TXT
        // catalog and clears the failure flag only if that parse succeeds.
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime), StringUtils.appendLong(new StringBuilder(), paramLong, ""), "");
        DataServiceCallbackImpl.catalogLoadFailed = true;
        if ((paramInt1 == 4) && ((DataServiceCallbackImpl.currentCatalog = DataServiceCallbackImpl.loadLocalCatalog()) != null)) {
          DataServiceCallbackImpl.catalogLoadFailed = false;
        }
        DataServiceCallbackImpl.notifyCatalogLoadFinished(context, paramCatalogLoadListener, true);
        Logger.log("ReaderStart", "s2:loadCatalogFromServer() net exception");
      }
      
      @Override
      public void onSuccess(Object paramAnonymousObject)
      {
        Catalog catalog = (Catalog)paramAnonymousObject;
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime), StringUtils.appendLong(new StringBuilder(), paramLong, ""), "");
        // A full update with a merge mode other than 2 deletes the on-disk directory file. The
        // merge still starts from localCatalog, which was read into memory before the request.
        if ((catalog != null) && (catalog.isUpdateAll()) && (paramInt2 != 2)) {
          NovelUtils.deleteBookDirectoryFile("" + paramLong);
        }
        if (catalog != null)
        {
          // The merged catalog gets the gid as its book id, becomes currentCatalog in reader form,
          // and is announced before the directory file is written in the background.
          Catalog merged = NovelUtils.mergeCatalog(localCatalog, "", catalog, paramInt2, true, catalog.isOptimized(), false);
          merged.setBookId(String.valueOf(paramLong));
          Logger.log("ReaderStart", "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + catalog.isUpdateAll());
          Logger.log("updateCatalog", "update mResultCatalog from server");
          DataServiceCallbackImpl.setCurrentCatalog(NovelUtils.toFileCatalogInfo(merged));
          Logger.log("ReaderStart", "s2:loadCatalogFromServer() onSuccess - transferCatalog:");
          DataServiceCallbackImpl.catalogLoadFailed = false;
          DataServiceCallbackImpl.notifyCatalogLoadFinished(context, paramCatalogLoadListener, true);
          if (!paramBoolean) {
            DataServiceCallbackImpl.writeBookDirectory(merged, "" + paramLong);
          }
          String updateTime = catalog.getUpdateTime();
          // Marks a reload as wanted right after notifyCatalogLoadFinished has cleared the flag,
          // so the next onLoadOrganizedCatalog from the reader restarts the load.
          DataServiceCallbackImpl.reloadCatalog = true;
          Logger.log("updateCatalog", "notify reader to reload catalog, reload=true");
          Catalog previous = DataServiceCallbackImpl.currentCatalogInfo;
          // The "reload" event is posted only when there was no local catalog or the server's
          // update time differs from it. For example, local "100" and server "100" posts nothing.
          if ((previous == null) || (!TextUtils.equals(updateTime, previous.getUpdateTime()))) {
            StringUtils.postEvent("reload", "");
          }
          // The first chapter is preloaded only while catalogCache is empty, so a second success
          // for the same session doesn't request it again.
          if ((DataServiceCallbackImpl.getCurrentCatalog() != null) && (DataServiceCallbackImpl.catalogCache.size() == 0)) {
            DataServiceCallbackImpl.preloadFirstChapter(paramLong);
          }
        }
      }
    };
    task.updateTime = paramString1;
    // If the task can't start, the failure is reported at once, because no callback will follow.
    if (!task.executeAsync())
    {
      catalogLoadFailed = true;
      notifyCatalogLoadFinished(context, paramCatalogLoadListener, true);
    }
  }
  
  /**
   * Builds the catalog of the current local TXT book. It returns null when there is no current
   * book or its file is missing. The chapter list from ChapterParser is converted by
   * buildBatchRequest, unless a chapter is too large, in which case the file is re-split into
   * fixed parts.
   */
  public static CatalogInfo loadLocalCatalog()
  {
    OnlineBookInfo book = NovelDownloadManager.getInstance().currentBook;
    if (book == null) {
      return null;
    }
    if (!new File(book.novelSrc).exists()) {
      return null;
    }
    ChapterList parsed = ChapterParser.loadChapters(book.txtId, book.novelSrc, String.valueOf(book.gid));
    ChapterList result = parsed;
    if (parsed != null)
    {
      int count = parsed.getChapterCount();
      // Counts characters read so far, and sets the end offset of the last part.
      int totalLength = 0;
      for (int i = 0; i < count; i++)
      {
        ChapterEntry entry = parsed.getChapter(i);
        // 26214400 is 25 × 1024 × 1024. Only the first chapter at or over that size triggers the
        // re-split, and the outer loop stops after it.
        if ((entry != null) && (entry.length >= 26214400))
        {
          // A chapter of 25 MB or more: split the whole file again into parts of 4096 chars
          result = null;
          Context context = NovelAppHelper.getContext();
          OnlineBookInfo currentBook = NovelDownloadManager.getInstance().currentBook;
          if (currentBook == null) {
            break;
          }
          String filePath = currentBook.novelSrc;
          File file = new File(filePath);
          if (!file.exists()) {
            break;
          }
          // The re-split reuses the download manager's selection list, which is emptied first.
          // That same list is what loadOfflineChapter later reads offsets from.
          ChapterList selection = NovelDownloadManager.getInstance().getSelection();
          if (selection == null) {
            break;
          }
          if (selection.getChapterCount() > 0) {
            selection.clearChapters();
          }
          FileInputStream stream = null;
          BufferedInputStream bufferedStream = null;
          BufferedReader reader = null;
          try
          {
            // An empty file yields a single zero-length part keyed txtId_0, so the reader still
            // has one chapter.
            if (file.length() <= 0L)
            {
              ChapterEntry emptyEntry = new ChapterEntry();
              emptyEntry.key = currentBook.txtId + "_0";
              emptyEntry.index = 0;
              emptyEntry.title = " ";
              emptyEntry.offset = 0;
              emptyEntry.setEndOffset(0);
              emptyEntry.length = 0;
              selection.addChapter(emptyEntry);
            }
            else
            {
              String charset = NovelDownloadManager.getInstance().detectCharset(context, filePath);
              stream = new FileInputStream(file);
              bufferedStream = new BufferedInputStream(stream);
              reader = new BufferedReader(new InputStreamReader(bufferedStream, charset));
              char[] buffer = new char[4096];
              int offset = 0;
              int index = 0;
              // For example, a 10000-character file reads 4096, 4096 and 1808 characters. That
              // gives part 0 (offset 0, end 4096), part 1 (offset 4096, end 8192) and last part 2
              // (offset 8192, end 9999, length 1808). If the file length is an exact multiple of
              // 4096, the loop ends on -1 without making a short part.
              while (true)
              {
                int read = reader.read(buffer);
                if (read == -1) {
                  break;
                }
                totalLength += read;
                if (read < 4096)
                {
                  ChapterEntry lastPart = new ChapterEntry();
                  lastPart.key = currentBook.txtId + "_" + index;
                  lastPart.index = index;
                  lastPart.title = " ";
                  lastPart.offset = offset;
                  totalLength--;
                  lastPart.setEndOffset(totalLength);
                  lastPart.length = read;
                  selection.addChapter(lastPart);
                  break;
                }
                ChapterEntry part = new ChapterEntry();
                part.key = currentBook.txtId + "_" + index;
                part.index = index;
                part.title = " ";
                part.offset = offset;
                offset += read;
                part.setEndOffset(offset);
                part.length = read;
                selection.addChapter(part);
                index++;
              }
            }
            // The rebuilt selection replaces the parsed list. An exception leaves result null
            // instead.
            result = selection;
          }
          catch (Exception localException)
          {
            novel.stats.NovelUtils.printStackIfDebug(localException);
            result = null;
          }
          finally
          {
            try
            {
              if (stream != null) {
                stream.close();
              }
              if (bufferedStream != null) {
                bufferedStream.close();
              }
              if (reader != null) {
                reader.close();
              }
            }
            catch (Exception localException)
            {
              novel.stats.NovelUtils.printStackIfDebug(localException);
            }
          }
          break;
        }
      }
    }
    return NovelDownloadManager.getInstance().buildBatchRequest(book.txtId, result);
  }
  
  /**
   * Clears reloadCatalog first, so any later reload request must set it again. A non-null listener
   * gets exactly one call: onSuccess with currentCatalog only when no failure is recorded and the
   * catalog exists, otherwise onFail. The reader gets event 0 with the catalog, or event 1 only
   * when paramBoolean is true.
   */
  public static void notifyCatalogLoadFinished(Context paramContext, DataServiceCallbackImpl.CatalogLoadListener paramCatalogLoadListener, boolean paramBoolean)
  {
    Logger.log("updateCatalog", "notifyCatalogLoadFinished,reload= false");
    reloadCatalog = false;
    if (paramCatalogLoadListener != null)
    {
      if (!catalogLoadFailed)
      {
        CatalogInfo localCatalog = currentCatalog;
        if (localCatalog != null) {
          paramCatalogLoadListener.onSuccess(localCatalog);
        } else {
          paramCatalogLoadListener.onFail();
        }
      }
      else
      {
        paramCatalogLoadListener.onFail();
      }
    }
    String str;
    if (readerGid > 0L)
    {
      if ((!catalogLoadFailed) && (currentCatalog != null))
      {
        Log.d("lastPageInHost", "load new catalog");
        ReaderManager.getInstance(paramContext).sendEvent(readerGid, 0, new Object[] { currentCatalog });
      }
      else if (paramBoolean)
      {
        ReaderManager.getInstance(paramContext).sendEvent(readerGid, 1, new Object[0]);
      }
      Logger.log("ReaderStart", StringUtils.newBuilder("s2-end1:notifyCatalogLoadFinished() :").append(System.currentTimeMillis() - ReaderPerformanceUbc.startTime).toString());
      str = "catalog ready";
    }
    else
    {
      str = "catalog not ready";
    }
    Logger.log("DataServiceCallbackImpl", str);
  }
  
  /**
   * Starts loading the catalog for gid paramLong1. paramInt is the book type (4 is a local TXT),
   * paramString the fromAction, and paramLong2 the catalog update time the caller knows. It reuses
   * memory, parses the TXT file, or uses the local directory with a background refresh; failing
   * those, it falls back to loadCatalogFromServer. A negative gid fails at once with error -108.
   */
  public static void onReaderStart2(long paramLong1, int paramInt, String paramString, long paramLong2, DataServiceCallbackImpl.CatalogLoadListener paramCatalogLoadListener)
  {
    if (paramLong1 < 0L)
    {
      ReaderPerformanceUbc.reportReadError("-108", "gid < 0 error", StringUtils.longToString(paramLong1, ""), "");
      catalogLoadFailed = true;
      notifyCatalogLoadFinished(NovelAppHelper.getContext(), paramCatalogLoadListener, true);
      return;
    }
    catalogLoadFailed = false;
    boolean useMemoryCatalog;
    try
    {
      // Memory is reused when the same book is loaded and either no update time is given, none was
      // recorded, or both match. For example, catalogTime 100 with paramLong2 200 reloads;
      // paramLong2 0 reuses.
      if ((currentCatalog != null) && (String.valueOf(paramLong1).equals(currentCatalog.bookId)))
      {
        if (paramLong2 > 0L)
        {
          long lastTime = catalogTime;
          useMemoryCatalog = !((lastTime > 0L) && (lastTime != paramLong2));
        }
        else
        {
          useMemoryCatalog = true;
        }
      }
      else
      {
        useMemoryCatalog = false;
      }
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      useMemoryCatalog = false;
    }
    if (useMemoryCatalog)
    {
      Logger.log("ReaderStart", "use catalog in memory");
      notifyCatalogLoadFinished(NovelAppHelper.getContext(), paramCatalogLoadListener, true);
      return;
    }
    // From here a fresh load begins. State from the previous book is dropped, but readerGid
    // survives when a reload is pending, so the reader that asked for it still gets the event.
    catalogTime = paramLong2;
    Logger.log("ReaderStart", "s1:onReaderStart()-preloadChapter()");
    if (!reloadCatalog) {
      readerGid = -1L;
    }
    currentCatalogInfo = null;
    currentCatalog = null;
    catalogCache.clear();
    ReaderPvReporter.getPvReporter().resetMap();
    Context context = NovelAppHelper.getContext();
    // Local TXT books never contact the server here. Success or failure is reported at once, with
    // error -109 when parsing fails.
    if (paramInt == 4)
    {
      currentCatalog = loadLocalCatalog();
      catalogCache.clear();
      String message;
      if (currentCatalog != null)
      {
        message = "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished() txt";
      }
      else
      {
        ReaderPerformanceUbc.reportReadError("-109", "txt create catalog error", StringUtils.longToString(paramLong1, ""), "");
        catalogLoadFailed = true;
        message = "s1:onReaderStart()-preloadChapter()\uff0dtxt loadCatalog error";
      }
      Logger.log("ReaderStart", message);
      notifyCatalogLoadFinished(context, paramCatalogLoadListener, true);
      return;
    }
    BookInfo bookInfo = BookDataStore.getInstance().loadDownload(paramLong1);
    boolean bookStored = BookDataStore.getInstance().isDownloadExisting(bookInfo);
    Logger.log("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() start");
    long l = System.currentTimeMillis();
    currentCatalogInfo = NovelUtils.loadCatalog("" + paramLong1);
    ReaderPerformanceUbc.reportReaderVelocity("start_reader_s2", "load_local_directory", "" + (System.currentTimeMillis() - l), StringUtils.longToString(paramLong1, ""), "");
    Logger.log("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() end");
    // With a network connection and no local directory file, the server load uses merge mode 2 and
    // an empty update time.
    if ((novel.stats.NovelUtils.isNetworkConnected(NovelAppHelper.getContext())) && (currentCatalogInfo == null))
    {
      Logger.log("ReaderStart", "update catalog from server reload=true");
      reloadCatalog = true;
      ReaderPerformanceUbc.forceUpdate = true;
      loadCatalogFromServer(paramInt, paramLong1, "", 2, paramString, paramCatalogLoadListener, bookStored);
      return;
    }
    String updateTime;
    int mode;
    // The local directory exists and the book isn't stored as a download. The code picks the
    // refresh parameters. If the first chapter's download progress is 2 but there is no offline
    // directory, it uses mode 0 with no update time. If the account switched for this source, it
    // uses mode 2. An optimised catalog uses mode 0 with its remark, otherwise mode 2; both of
    // these send the catalog's update time.
    if ((!bookStored) && (currentCatalogInfo != null))
    {
      boolean hasOfflineDir = NovelUtils.isBookDirExists(paramLong1) ? true : NovelUtils.hasLocalBookDir(paramLong1);
      Catalog catalog = currentCatalogInfo;
      if ((catalog != null) && (TextUtils.isEmpty(catalog.getBookId()))) {
        currentCatalogInfo.setBookId(String.valueOf(paramLong1));
      }
      Bundle2.newBuilder();
      Catalog loadedCatalog = currentCatalogInfo;
      List<Chapter> chapters;
      if (loadedCatalog == null) {
        chapters = null;
      } else {
        chapters = loadedCatalog.getChapters();
      }
      if ((chapters != null) && (chapters.size() > 0))
      {
        Chapter firstChapter = chapters.get(0);
        String remark;
        if ((firstChapter != null) && (firstChapter.getDownloadProgress() == 2) && (!hasOfflineDir))
        {
          if (DEBUG) {
            Log.d("DataServiceCallbackImpl", "appendMod NOVEL_MOD_REPLACE ");
          }
          updateTime = "";
          remark = "";
          mode = 0;
        }
        else if ((currentCatalogInfo != null) && (NovelUtils.hasSwitchAccount(currentCatalogInfo.getSourceName(), context)))
        {
          updateTime = "";
          remark = "";
          mode = 2;
        }
        else
        {
          if ((currentCatalogInfo != null) && (currentCatalogInfo.isOptimized()))
          {
            remark = currentCatalogInfo != null ? currentCatalogInfo.getRemark() : "";
            mode = 0;
          }
          else
          {
            remark = "";
            mode = 2;
          }
          if (currentCatalogInfo != null) {
            updateTime = currentCatalogInfo.getUpdateTime();
          } else {
            updateTime = "";
          }
        }
        Logger.log("ReaderStart", "s1-2:onReaderStart()-preloadChapter()\uff0dtransferCatalog() start");
        // The local catalog is shown at once and the first chapter preloaded. The server refresh
        // then runs in the background with ChapterRequestCallback, which gets the downloaded flag
        // and remark.
        currentCatalog = NovelUtils.toFileCatalogInfo(currentCatalogInfo);
        preloadFirstChapter(paramLong1);
        Logger.log("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtransferCatalog() end");
        if ((paramInt != 4) && (currentCatalog != null))
        {
          Logger.log("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished()");
          notifyCatalogLoadFinished(context, paramCatalogLoadListener, true);
          ReadProgress progress = new ReadProgress();
          progress.id = StringUtils.longToString(paramLong1, "");
          // Counts the first chapter as downloaded when its progress is 2 or it has a non-zero end
          // offset.
          boolean downloaded = (firstChapter != null) && ((firstChapter.getDownloadProgress() == 2) || (firstChapter.getEndOffset() != 0));
          NovelCatalogTask task = new NovelCatalogTask(NovelUtils.parseLongOrDefault(progress.id), null);
          long requestTime = System.currentTimeMillis();
          if (!TextUtils.isEmpty(paramString)) {
            task.fromAction = paramString;
          }
          task.callback = new ChapterRequestCallback(requestTime, progress, null, downloaded, remark, context);
          task.updateTime = updateTime;
          task.chapterId = remark;
          task.executeAsync();
          return;
        }
      }
      else
      {
        updateTime = "";
        mode = 0;
      }
    }
    else
    {
      updateTime = "";
      mode = 0;
    }
    // Reached when the book is stored as a download, has no local directory, or has an empty
    // chapter list. currentCatalog is still null then, so the server load runs with the mode and
    // update time chosen above.
    if (currentCatalog == null)
    {
      reloadCatalog = true;
      ReaderPerformanceUbc.forceUpdate = true;
      loadCatalogFromServer(paramInt, paramLong1, updateTime, mode, paramString, paramCatalogLoadListener, bookStored);
    }
  }
  
  /**
   * Turns fetched chapter content into a reader Chapter. It returns false for null inputs or a
   * missing cid or title. paramLong1 is the gid for reporting, paramBoolean requires a refreshed
   * catalog in the content, and paramLong2 is the request id passed to dataListener. On success it
   * completes with code 0 and, for CDN chapters, rewrites the cache timestamp file.
   */
  public final boolean resolveOnlineChapter(ReadProgress paramReadProgress, ChapterContent paramChapterContent, reader.model.Chapter paramChapter, long paramLong1, boolean paramBoolean, long paramLong2)
  {
    if ((paramChapter == null) || (paramChapterContent == null)) {
      return false;
    }
    String directoryId = buildCacheKey(paramReadProgress);
    ChapterRange range = paramChapter.range;
    String cacheId;
    String rangeCid;
    if (range != null)
    {
      cacheId = range.cachePath;
      rangeCid = range.cid;
    }
    else
    {
      rangeCid = null;
      cacheId = null;
    }
    // Status code 100 drops the cached ad for this book and chapter index.
    if (paramChapterContent.getStatusCode() == 100) {
      NovelAdRepository.INSTANCE.removeCachedAd(paramReadProgress.id, paramChapter.index);
    }
    String cid = paramChapterContent.getCid();
    String title = paramChapterContent.getTitle();
    if (DEBUG) {
      Log.d("ChapterCacheTimeStamp", StringUtils.newBuilder("chapter isCDN : ").append(paramChapterContent.isCdn()).toString());
    }
    boolean isCdn = paramChapterContent.isCdn();
    String timeStampString = "";
    boolean useNativeCache;
    String text;
    if (!isCdn)
    {
      text = paramChapterContent.getContent();
      useNativeCache = false;
    }
    else
    {
      String cdnKey = paramChapterContent.getCdnKey();
      boolean cacheValid;
      // The native cache counts as valid only under these conditions: the directory named by
      // range.cachePath holds timestamp, chapterIndex and chapterCharacter files; the timestamp
      // JSON has positive save and expiry times; the elapsed time is positive and below the
      // expiry; and the stored token equals md5Hex of the current CDN key.
      if (!TextUtils.isEmpty(cacheId))
      {
        String fileName = Paths.getFileName(Paths.cacheDirectory(), cacheId);
        String savedTimeStamp = "";
        if (new File(fileName).exists())
        {
          String separator = File.separator;
          File timestampFile = new File(StringUtils.appendAll(StringUtils.newBuilder(fileName), separator, "timestamp"));
          if ((timestampFile.exists())
              && (new File(StringUtils.appendAll(StringUtils.newBuilder(fileName), separator, "chapterIndex")).exists())
              && (new File(StringUtils.appendAll(StringUtils.newBuilder(fileName), separator, "chapterCharacter")).exists()))
          {
            FileReader fileReader = null;
            BufferedReader reader = null;
            try
            {
              fileReader = new FileReader(timestampFile);
              reader = new BufferedReader(fileReader);
              StringBuffer buffer = new StringBuffer();
              while (true)
              {
                String line = reader.readLine();
                if (line == null) {
                  break;
                }
                buffer.append(line);
              }
              savedTimeStamp = buffer.toString();
            }
            catch (Throwable localThrowable)
            {
              localThrowable.printStackTrace();
              savedTimeStamp = "";
            }
            finally
            {
              if (reader != null) {
                try
                {
                  reader.close();
                }
                catch (IOException localIOException)
                {
                  localIOException.printStackTrace();
                }
              }
              if (fileReader != null) {
                try
                {
                  fileReader.close();
                }
                catch (IOException localIOException)
                {
                  localIOException.printStackTrace();
                }
              }
            }
          }
        }
        boolean debug = DEBUG;
        if (debug) {
          StringUtils.logDebug("checkNativeContentCacheValidity: timestampString: ", savedTimeStamp, "ChapterCacheTimeStamp");
        }
        if (TextUtils.isEmpty(savedTimeStamp))
        {
          if (debug) {
            Log.d("ChapterCacheTimeStamp", "Native content cache invalid. TimeStamp file error");
          }
          cacheValid = false;
        }
        else
        {
          try
          {
            JSONObject object = new JSONObject(savedTimeStamp);
            long saveTime = object.optLong("cache_save_time", -1L);
            long expireTime = object.optLong("cache_expire_time", -1L);
            // For example, a save time 1000 ms after the epoch with expiry 3600000 read at 2000000
            // gives elapsed 1999000. That is under 3600000, so the cache stays valid if the token
            // matches.
            long elapsed = System.currentTimeMillis() - saveTime;
            String token = object.optString("token_value");
            if ((saveTime > 0L) && (expireTime > 0L) && (elapsed > 0L) && (!TextUtils.isEmpty(token)) && (elapsed < expireTime))
            {
              if (TextUtils.equals(token, md5Hex(cdnKey)))
              {
                cacheValid = true;
              }
              else
              {
                if (debug) {
                  Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Token has changed");
                }
                cacheValid = false;
              }
            }
            else
            {
              if (debug) {
                Log.d("ChapterCacheTimeStamp", new StringBuilder().append("Native content cache invalid. Timestamp expired. expireTime : ").append(expireTime).toString());
              }
              cacheValid = false;
            }
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
            cacheValid = false;
          }
        }
      }
      else
      {
        cacheValid = false;
      }
      if (!cacheValid)
      {
        if (DEBUG) {
          Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
        }
        // On a cache miss, the token is read before refreshCdnToken and sent with the range
        // request, and the fetch time is reported.
        String token = paramChapterContent.getCdnToken();
        long requestTime = System.currentTimeMillis();
        paramChapterContent.refreshCdnToken();
        text = NovelAdUtils.requestRangeText(paramChapterContent.getCdnKey(), token);
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "cdn", "" + (System.currentTimeMillis() - requestTime), StringUtils.longToString(paramLong1, ""), rangeCid);
        useNativeCache = false;
      }
      else
      {
        if (DEBUG) {
          Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
        }
        // A valid native cache sends empty text with use_native_cache true, so the reader shows
        // its own stored pages.
        text = "";
        useNativeCache = true;
      }
    }
    String tag = paramChapter.flag;
    if (!TextUtils.isEmpty(text))
    {
      text = NovelUtils.decodeEncodedText(text);
      if ((!TextUtils.isEmpty(text)) && (!text.endsWith("\r\n"))) {
        text = StringUtils.appendSuffix(text, "\r\n");
      }
    }
    if ((!TextUtils.isEmpty(cid)) && (!TextUtils.isEmpty(title.trim())))
    {
      String extra;
      try
      {
        JSONObject object = new JSONObject();
        object.put("use_native_cache", useNativeCache);
        object.put("cid", rangeCid);
        object.put("status_code", String.valueOf(paramChapterContent.getStatusCode()));
        extra = object.toString();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        extra = "";
      }
      reader.model.Chapter result = new reader.model.Chapter(paramChapter.chapterId, title, text, extra);
      result.flag = tag;
      boolean notify;
      // When paramBoolean is set, the chapter is delivered only if the content carries a catalog
      // with at least one non-null chapter. That catalog is attached to the result under the
      // directory id. Without paramBoolean, delivery is unconditional.
      if (paramBoolean)
      {
        Catalog catalog = paramChapterContent.getCatalog();
        if (catalog != null)
        {
          if (DEBUG) {
            Log.d("DataServiceCallbackImpl", StringUtils.newBuilder("onOnlineResourceRefreshing onSuccess catalogInfo: ").append(catalog.toString()).toString());
          }
          List<Chapter> chapters = catalog.getChapters();
          if ((chapters != null) && (chapters.size() > 0))
          {
            CatalogInfo catalogInfo = new CatalogInfo(directoryId, catalog.isOptimized(), null);
            for (Chapter item : chapters) {
              if (item != null)
              {
                if (DEBUG) {
                  Log.d("DataServiceCallbackImpl", StringUtils.newBuilder("catalog item: ").append(item.toString()).toString());
                }
                CatalogItem catalogItem = new CatalogItem(item.getSource(), item.getTitle(), item.getCid(), 1);
                catalogItem.free = item.getFree();
                catalogItem.publicStatus = item.getPublicStatus();
                catalogInfo.addItem(catalogItem);
              }
            }
            if (catalogInfo.getItemCount() > 0)
            {
              result.catalog = catalogInfo;
              notify = true;
            }
            else
            {
              notify = false;
            }
          }
          else
          {
            notify = false;
          }
        }
        else
        {
          notify = false;
        }
      }
      else
      {
        notify = true;
      }
      if (notify)
      {
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = { result };
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong2, 0, args);
        }
        // The timestamp is written after delivery for every CDN chapter, including native-cache
        // hits, so each delivery restarts the expiry window. The expiry arrives in seconds and is
        // stored in milliseconds; for example, 3600 becomes 3600000.
        if (paramChapterContent.isCdn())
        {
          // Store a timestamp file so that the native cache can be reused until it expires
          long expireTime = paramChapterContent.getCacheExpireTime();
          String cdnKey = paramChapterContent.getCdnKey();
          try
          {
            String token = md5Hex(cdnKey);
            long saveTime = System.currentTimeMillis();
            JSONObject object = new JSONObject();
            object.put("cache_save_time", saveTime);
            object.put("cache_expire_time", expireTime * 1000L);
            object.put("token_value", token);
            timeStampString = object.toString();
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
          boolean debug = DEBUG;
          if (debug) {
            StringUtils.logDebug("putTimeStampFile. timeStampString : ", timeStampString, "ChapterCacheTimeStamp");
          }
          // When no timestamp JSON could be built, any old timestamp file is deleted so it can't
          // validate the cache on the next read.
          if (TextUtils.isEmpty(timeStampString))
          {
            File file = new File(StringUtils.appendAll(StringUtils.newBuilder(Paths.getFileName(Paths.cacheDirectory(), cacheId)), File.separator, "timestamp"));
            if (file.exists()) {
              file.delete();
            }
            if (debug) {
              Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : timeStampString is empty");
            }
          }
          else
          {
            try
            {
              String fileName = Paths.getFileName(Paths.cacheDirectory(), cacheId);
              File dir = new File(fileName);
              if (!dir.exists()) {
                dir.mkdirs();
              }
              String path = fileName + File.separator + "timestamp";
              FileWriter writer = new FileWriter(path, false);
              writer.write(timeStampString);
              writer.flush();
              writer.close();
            }
            catch (FileNotFoundException localFileNotFoundException)
            {
              if (DEBUG) {
                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : FileNotFoundException");
              }
            }
            catch (IOException localIOException)
            {
              if (DEBUG) {
                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : IOException");
              }
            }
          }
        }
        Logger.log("ReaderStart", "s2-5 content notifyLoadDataFinished");
        return true;
      }
    }
    return false;
  }
  
  /**
   * Queues onReaderStart2 with novel.stats.NovelUtils.executeWithPriority under the name
   * preloadChapter at priority 1. The arguments are captured as finals so the runnable sees the
   * values at scheduling time.
   */
  public static void schedulePreload(final long paramLong1, final int paramInt, final String paramString, final long paramLong2, final DataServiceCallbackImpl.CatalogLoadListener paramCatalogLoadListener)
  {
    novel.stats.NovelUtils.executeWithPriority(new Runnable()
    {
      @Override
      public void run()
      {
        DataServiceCallbackImpl.onReaderStart2(paramLong1, paramInt, paramString, paramLong2, paramCatalogLoadListener);
      }
    }, "preloadChapter", 1);
  }
  
  /**
   * Does nothing for an empty cid. Otherwise it runs the ChapterTask through run() rather than
   * executeAsync, handing the result to a PageCallback with the page index.
   */
  public static void showViewContent(long paramLong, String paramString1, String paramString2, int paramInt)
  {
    if (TextUtils.isEmpty(paramString2)) {
      return;
    }
    ChapterTask localChapterTask = new ChapterTask(paramLong, null, paramString2, false);
    localChapterTask.fromAction = "viewcontent";
    localChapterTask.callback = new PageCallback(paramString2, paramString1, paramInt);
    localChapterTask.run();
  }
  
  /**
   * Returns the item's trimmed id, or "" for a null item or an empty id.
   */
  public final String trimmedId(ResourceItem paramAdListener)
  {
    if (paramAdListener != null)
    {
      String str = paramAdListener.id;
      if (!TextUtils.isEmpty(str)) {
        return str.trim();
      }
    }
    return "";
  }
  
  /**
   * Returns the item's trimmed name, or "" for a null item or an empty name.
   */
  public final String trimmedName(ResourceItem paramAdListener)
  {
    if (paramAdListener != null)
    {
      String str = paramAdListener.name;
      if (!TextUtils.isEmpty(str)) {
        return str.trim();
      }
    }
    return "";
  }
  
  /**
   * Queues writing of the directory file at priority 3, through ChapterUpdateRunnable.
   */
  public static void writeBookDirectory(Catalog paramCatalog, String paramString)
  {
    novel.stats.NovelUtils.executeWithPriority(new ChapterUpdateRunnable(paramCatalog, paramString), "novel_writeBookDirectory", 3);
  }
  
  /**
   * Requests the other sources for a chapter. Each failure path completes sourceListener with code
   * 1: missing chapter or progress, negative gid, or a task that won't start. On success,
   * ResourceListCallback gets this instance, the request id and the task.
   */
  @Override
  public void loadChapterFromSourceList(long paramLong, ReadProgress paramReadProgress, CatalogInfo paramCatalogInfo, reader.model.Chapter paramChapter)
  {
    if ((paramChapter != null) && (paramReadProgress != null))
    {
      long gid = NovelUtils.parseLongOrDefault(paramReadProgress.id);
      if (gid < 0L)
      {
        ReaderManager manager = ReaderManager.getInstance(mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.sourceListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        return;
      }
      String cid = paramChapter.chapterId;
      String title = paramChapter.title;
      NovelSourceListTask task = new NovelSourceListTask(gid, title, cid);
      task.callback = new ResourceListCallback(this, paramLong, task);
      if (!task.executeAsync())
      {
        ReaderManager manager = ReaderManager.getInstance(mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.sourceListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
      }
      return;
    }
    ReaderManager manager = ReaderManager.getInstance(mContext);
    Object[] args = new Object[0];
    CompletionGate listener = manager.sourceListener;
    if (listener != null) {
      listener.complete(paramLong, 1, args);
    }
  }
  
  /**
   * Reads a chapter of the current local TXT book using the offsets in the download manager's
   * selection. It looks the entry up by chapterId, then by title, and falls back to index 0. The
   * reader skips entry.offset characters in the detected charset and reads entry.length
   * characters. For example, offset 4096 and length 4096 return characters 4096–8191. It returns
   * null when there is no book or reading throws.
   */
  public reader.model.Chapter loadOfflineChapter(Context paramContext, reader.model.Chapter paramChapter)
  {
    OnlineBookInfo book = NovelDownloadManager.getInstance().currentBook;
    FileInputStream stream = null;
    if (book == null) {
      return null;
    }
    NovelDownloadManager manager = NovelDownloadManager.getInstance();
    ChapterList selection = manager.selection;
    ChapterEntry entry;
    if (selection != null)
    {
      int index;
      if (paramChapter != null)
      {
        index = selection.findIndexByKey(paramChapter.chapterId);
        if (index < 0)
        {
          Log.w("ReaderSdkManager", StringUtils.newBuilder("\u67e5\u627e\u7ae0\u8282id\u5931\u8d25\uff0c\u901a\u8fc7id\u67e5\u627eindex \u4fe1\u606f = ").append(paramChapter.chapterId).append("  index = ").append(index).toString());
          index = manager.selection.findIndexByTitle(paramChapter.title);
        }
      }
      else
      {
        index = -1;
      }
      entry = manager.selection.getChapter(index < 0 ? 0 : index);
    }
    else
    {
      entry = null;
    }
    BufferedInputStream bufferedStream = null;
    BufferedReader reader = null;
    reader.model.Chapter result = null;
    try
    {
      File file = new File(book.novelSrc);
      String charset = NovelDownloadManager.getInstance().detectCharset(paramContext, book.novelSrc);
      stream = new FileInputStream(file);
      bufferedStream = new BufferedInputStream(stream);
      reader = new BufferedReader(new InputStreamReader(bufferedStream, charset));
      long offset = entry.offset;
      // Short skips and short reads are only logged. The chapter is still built from the buffer.
      if (reader.skip(offset) != offset) {
        Log.d("devlog", "skip less than offset0");
      }
      int length = entry.length;
      char[] buffer = new char[length];
      if (reader.read(buffer, 0, length) != length) {
        Log.d("devlog", "Loading length is not equal with the length that we except");
      }
      String text = new String(buffer);
      // Empty text becomes a single space, so the reader always gets some content.
      String body = TextUtils.isEmpty(text) ? " " : text;
      result = new reader.model.Chapter(paramChapter.chapterId, paramChapter.title, body, paramChapter.extraInfo);
      result.range = paramChapter.range;
      result.index = entry.index;
    }
    catch (Exception localException)
    {
      novel.stats.NovelUtils.printStackIfDebug(localException);
    }
    finally
    {
      try
      {
        if (stream != null) {
          stream.close();
        }
        if (bufferedStream != null) {
          bufferedStream.close();
        }
        if (reader != null) {
          reader.close();
        }
      }
      catch (Exception localException)
      {
        novel.stats.NovelUtils.printStackIfDebug(localException);
      }
    }
    return result;
  }
  
  /**
   * Loads the organised catalog for a book whose CatalogInfo has needLoad set. lastCid may be a
   * JSON object with a "cid" field, or a plain cid used as is. Errors -128 (no progress), -130 (no
   * last cid), -134 (task won't start) and -129 (negative gid or nothing to load) each complete
   * dataListener with code 1. Otherwise DirectoryCallback handles the result.
   */
  @Override
  public void loadOrganizedCatalogTask(long paramLong, ReadProgress paramReadProgress, CatalogInfo paramCatalogInfo)
  {
    if (paramReadProgress == null)
    {
      ReaderPerformanceUbc.reportReadError("-128", "book null error", "", "");
      ReaderManager manager = ReaderManager.getInstance(this.mContext);
      Object[] args = new Object[0];
      CompletionGate listener = manager.dataListener;
      if (listener != null) {
        listener.complete(paramLong, 1, args);
      }
      return;
    }
    long gid = NovelUtils.parseLongOrDefault(paramReadProgress.id);
    if ((gid >= 0L) && (paramCatalogInfo != null) && (paramCatalogInfo.needLoad))
    {
      NovelBookInfo2 localNovelBookInfo2 = new NovelBookInfo2(null, null, -1, null, null);
      localNovelBookInfo2.parseJson(paramReadProgress.rawJson);
      String directoryId = localNovelBookInfo2.directoryId;
      String lastCid = paramCatalogInfo.lastCid;
      if (!TextUtils.isEmpty(lastCid))
      {
        lastCid = NovelUtils.getJsonField(lastCid, "cid");
        if (TextUtils.isEmpty(lastCid)) {
          lastCid = paramCatalogInfo.lastCid;
        }
      }
      if (TextUtils.isEmpty(lastCid))
      {
        ReaderPerformanceUbc.reportReadError("-130", "lastcid null error", StringUtils.longToString(gid, ""), lastCid);
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        return;
      }
      NovelCatalogTask task = new NovelCatalogTask(gid, directoryId);
      long l = System.currentTimeMillis();
      task.callback = new DirectoryCallback(this, l, paramReadProgress, paramLong, directoryId, lastCid);
      if (!TextUtils.isEmpty(lastCid)) {
        task.chapterId = lastCid;
      }
      if (!task.executeAsync())
      {
        ReaderPerformanceUbc.reportReadError("-134", "start net task error in chapter", StringUtils.longToString(gid, ""), "");
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
      }
      return;
    }
    ReaderPerformanceUbc.reportReadError("-129", "gid < 0 error", StringUtils.longToString(gid, ""), "");
    ReaderManager manager = ReaderManager.getInstance(this.mContext);
    Object[] args = new Object[0];
    CompletionGate listener = manager.dataListener;
    if (listener != null) {
      listener.complete(paramLong, 1, args);
    }
  }
  
  /**
   * Delivers one chapter to the reader. It checks in this order: blocked chapters, offline files
   * in the new or old format, the local TXT file for type 4, the cached first chapter, and finally
   * an online ChapterTask. Successes complete dataListener with code 0, failures with 1, and
   * skipped prefetches with 7.
   */
  @Override
  public void loadOrganizedChapter(long paramLong, ReadProgress paramReadProgress, CatalogInfo paramCatalogInfo, reader.model.Chapter paramChapter, boolean paramBoolean)
  {
    Logger.log("ReaderStart", "s2-3 onLoadOrganizedChapter");
    if ((paramChapter != null) && (paramReadProgress != null))
    {
      long gid = NovelUtils.parseLongOrDefault(paramReadProgress.id);
      if (gid < 0L)
      {
        ReaderPerformanceUbc.reportReadError("-116", "gid < 0 error", StringUtils.longToString(gid, ""), paramChapter.chapterId);
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        return;
      }
      // Chapter status 3, or a flag set on the book, completes with code 1 and four arguments: a
      // message, a button label, -1 and 3.
      if (paramChapter.status == 3)
      {
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = { "\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002", "\u524d\u5f80\u4e0b\u7ae0", -1, 3 };
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        return;
      }
      if (DownloadDataManager.getFlag(paramReadProgress.id))
      {
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = { "\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002", "\u524d\u5f80\u4e0b\u7ae0", -1, 3 };
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        return;
      }
      ChapterRange range = paramChapter.range;
      String source;
      String rangeCid;
      if (range != null)
      {
        source = range.url;
        rangeCid = range.cid;
      }
      else
      {
        rangeCid = null;
        source = null;
      }
      String contentKey;
      String contentRange;
      if (range != null)
      {
        contentKey = range.startOffset;
        contentRange = range.endOffset;
      }
      else
      {
        contentRange = "";
        contentKey = "";
      }
      // When the chapter matches the book's signature, the range cid must have the form
      // "x|fileId". If it lacks exactly two parts, the method returns without completing the
      // listener.
      boolean newFormat = NovelUtils.isSameSignature(paramChapter, paramReadProgress.id);
      String logMessage;
      if (newFormat)
      {
        BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
        if (TextUtils.isEmpty(rangeCid)) {
          return;
        }
        String[] parts = rangeCid.split("\\|");
        if (parts.length != 2) {
          return;
        }
        // The free flag "0" is passed to readFileText with the start offset. A non-null result,
        // even an empty one, counts as found.
        String text = NovelUtils.readFileText(DownloadDataManager.buildChapterPath(paramReadProgress.id, parts[1]), contentKey, TextUtils.equals(paramReadProgress.free, "0"));
        if (text != null)
        {
          String body = (!TextUtils.isEmpty(text)) && (!text.endsWith("\r\n")) ? StringUtils.appendSuffix(text, "\r\n") : text;
          reader.model.Chapter result = new reader.model.Chapter(rangeCid, paramChapter.title, body, paramChapter.extraInfo);
          result.flag = paramChapter.flag;
          ReaderManager manager = ReaderManager.getInstance(this.mContext);
          Object[] args = { result };
          CompletionGate listener = manager.dataListener;
          if (listener != null) {
            listener.complete(paramLong, 0, args);
          }
          BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", StringUtils.newBuilder("loadoffline chapter success : ").append(paramChapter.title).toString());
          return;
        }
        else
        {
          Context context = this.mContext;
          // The offline-error toast appears only when the failed chapter is the one at the
          // reader's current progress, so prefetch failures stay silent.
          if ((context != null) && (paramChapter.index == ReaderManager.getInstance(context).getProgress())) {
            ToastBuilder.make(this.mContext, R.string.novel_load_offline_file_error).show(false);
          }
          logMessage = "offline file error";
          BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", logMessage);
        }
      }
      else
      {
        // Without a valid page range, offline data is skipped. With one, the text is read from the
        // first location that applies: the offline data directory if it exists; else the
        // old-format data file when no local book directory exists; else the novel directory.
        // New-format paths are dir/bucket/fileId.txt.
        if (!NovelUtils.hasValidPageRange(paramChapter))
        {
          logMessage = "checkOfflineByCatalog : false";
        }
        else
        {
          BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineByCatalog : true");
          BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "NovelSegmentSwitch : useNewFormat");
          String text;
          if (NovelUtils.isBookDirExists(gid))
          {
            BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
            String dir = BookDirs.getOfflineDataDir(gid);
            String fileId = rangeCid.split("\\u007C")[1];
            String bucket = BookDirs.getHashBucket(fileId);
            String separator = File.separator;
            String path = new StringBuffer().append(dir).append(separator).append(bucket).append(separator).append(fileId).append(".txt").toString();
            text = NovelUtils.readFileText(path, contentKey, TextUtils.equals(paramReadProgress.free, "0"));
          }
          else if (!NovelUtils.hasLocalBookDir(gid))
          {
            BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : false");
            String offlineKey;
            if (range == null) {
              offlineKey = null;
            } else {
              offlineKey = range.dataPath;
            }
            String offlinePath;
            if (!TextUtils.isEmpty(offlineKey)) {
              offlinePath = BookDataStore.getInstance().getDataPathById(offlineKey);
            } else {
              offlinePath = "";
            }
            if (NovelUtils.checkOldFormatFile(offlinePath, offlineKey))
            {
              BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : true");
              text = NovelUtils.readCacheRange(offlinePath, contentKey, contentRange, TextUtils.equals(paramReadProgress.free, "0"));
            }
            else
            {
              BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : false");
              text = null;
            }
          }
          else
          {
            BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
            String dir = BookDirs.getNovelDir(gid);
            String fileId = rangeCid.split("\\u007C")[1];
            String bucket = BookDirs.getHashBucket(fileId);
            String separator = File.separator;
            String path = new StringBuffer().append(dir).append(separator).append(bucket).append(separator).append(fileId).append(".txt").toString();
            text = NovelUtils.readFileText(path, contentKey, TextUtils.equals(paramReadProgress.free, "0"));
          }
          if (text != null)
          {
            String body = (!TextUtils.isEmpty(text)) && (!text.endsWith("\r\n")) ? StringUtils.appendSuffix(text, "\r\n") : text;
            reader.model.Chapter result = new reader.model.Chapter(rangeCid, paramChapter.title, body, paramChapter.extraInfo);
            result.flag = paramChapter.flag;
            ReaderManager manager = ReaderManager.getInstance(this.mContext);
            Object[] args = { result };
            CompletionGate listener = manager.dataListener;
            if (listener != null) {
              listener.complete(paramLong, 0, args);
            }
            BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", StringUtils.newBuilder("loadoffline chapter success : ").append(paramChapter.title).toString());
            return;
          }
          Context context = this.mContext;
          if ((context != null) && (paramChapter.index == ReaderManager.getInstance(context).getProgress())) {
            ToastBuilder.make(this.mContext, R.string.novel_load_offline_file_error).show(false);
          }
          logMessage = "offline file error";
        }
        BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", logMessage);
      }
      // Offline reading failed or didn't apply. Local TXT books are read through
      // loadOfflineChapter and never go online; error -117 marks a failed parse.
      if (paramReadProgress.type == 4)
      {
        reader.model.Chapter result = loadOfflineChapter(this.mContext, paramChapter);
        if (result != null)
        {
          ReaderManager manager = ReaderManager.getInstance(this.mContext);
          Object[] args = { result };
          CompletionGate listener = manager.dataListener;
          if (listener == null) {
            return;
          }
          listener.complete(paramLong, 0, args);
          return;
        }
        ReaderPerformanceUbc.reportReadError("-117", "txt chapter parse error", paramReadProgress.id, "");
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener == null) {
          return;
        }
        listener.complete(paramLong, 1, args);
        return;
      }
      BookDirs.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "load online data");
      app.novel.reader.NovelPrefs.isAutoBuyEnabled();
      int index = paramChapter.index;
      boolean abandon;
      if ((!NovelUtils.isReaderPlaying()) && (TextUtils.equals("1", null)))
      {
        boolean bookmarked = ReaderManager.getInstance(this.mContext).isPageBookmarked();
        int progress = ReaderManager.getInstance(this.mContext).getProgress();
        // The prefetch is skipped when it is too far ahead. With a bookmark on the page, that
        // means more than one chapter past progress; without one, any chapter other than the
        // current one. For example, bookmarked progress 5 with index 7 gives 7 - 5 = 2 > 1, so it
        // is skipped.
        abandon = ((bookmarked) && (index - progress > 1)) || ((!bookmarked) && (index != progress));
      }
      else
      {
        abandon = false;
      }
      if (abandon)
      {
        if (DEBUG) {
          Log.d("DataServiceCallbackImpl", "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
        }
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 7, args);
        }
        return;
      }
      try
      {
        HashMap<String, ChapterContent> cache;
        ChapterContent cachedContent;
        reader.model.Chapter cachedChapter;
        // The cached first chapter is served only when the request is for currentCid itself. The
        // cached content must also build into a valid chapter.
        if ((!TextUtils.isEmpty(currentCid)) && ((cache = catalogCache) != null) && (cache.get(currentCid) != null)
            && (currentCid.equals(paramChapter.chapterId)) && ((cachedContent = catalogCache.get(currentCid)) != null)) {
          cachedChapter = buildCachedChapter(currentCid, paramChapter, cachedContent);
        } else {
          cachedChapter = null;
        }
        if (cachedChapter != null)
        {
          ReaderManager manager = ReaderManager.getInstance(this.mContext);
          Object[] args = { cachedChapter };
          CompletionGate listener = manager.dataListener;
          if (listener != null) {
            listener.complete(paramLong, 0, args);
          }
          return;
        }
        ChapterRange chapterRange = paramChapter.range;
        String chapterRangeCid;
        if (chapterRange != null) {
          chapterRangeCid = chapterRange.cid;
        } else {
          chapterRangeCid = null;
        }
        HashMap<String, ChapterContent> contentCache = catalogCache;
        ChapterContent content;
        if (contentCache != null) {
          content = contentCache.get(chapterRangeCid);
        } else {
          content = null;
        }
        // Content cached under the range cid gets fresh CDN text stored with putCdn before the
        // chapter is built. It is delivered only if the result has text; otherwise the online task
        // runs. Exceptions here also fall through to the task.
        if (content != null)
        {
          String token = content.getCdnToken();
          content.putCdn(NovelAdUtils.requestRangeText(content.getCdnKey(), token));
          reader.model.Chapter result = buildCachedChapter(chapterRangeCid, paramChapter, content);
          if ((result != null) && (!TextUtils.isEmpty(result.content)))
          {
            ReaderManager manager = ReaderManager.getInstance(this.mContext);
            Object[] args = new Object[1];
            args[0] = result;
            CompletionGate listener = manager.dataListener;
            if (listener != null) {
              listener.complete(paramLong, 0, args);
            }
            return;
          }
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      Logger.log("ReaderStart", "s2-4 content task start");
      ChapterTask task = new ChapterTask(gid, source, rangeCid, paramBoolean);
      long startTime = System.currentTimeMillis();
      task.fromAction = "viewcontent";
      int readMode = paramReadProgress.readMode;
      // Read mode 2 is not forwarded, leaving the task's default. The auto-buy status comes from
      // the book store.
      if (readMode != 2) {
        task.readMode = readMode;
      }
      task.autoBuy = BookDataStore.getInstance().getAutoBuyStatus(gid);
      buildCacheKey(paramReadProgress);
      String chapterCid = paramChapter.chapterId;
      ChapterRange chapterRange = paramChapter.range;
      String chapterRangeCid = chapterRange != null ? chapterRange.cid : null;
      boolean playing = NovelUtils.isReaderPlaying();
      task.callback = new ContentCallback(this, startTime, paramReadProgress, chapterRangeCid, gid, paramLong, playing, paramChapter, chapterCid, paramBoolean);
      // When the task won't start, the reader gets code 1 and error -127 is reported. For the
      // current chapter, when it isn't flagged "1" and its file isn't ready, one toast is shown
      // and ReloadDataTask runs on the main thread 1000 ms later. Clearing mPayDataCheckForbidden
      // stops repeat toasts until it is set again.
      if (!task.executeAsync())
      {
        ReaderPerformanceUbc.reportReadError("-127", "content task start fail", StringUtils.longToString(gid, ""), rangeCid);
        ReaderManager manager = ReaderManager.getInstance(this.mContext);
        Object[] args = new Object[0];
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
          listener.complete(paramLong, 1, args);
        }
        if ((paramChapter.index == ReaderManager.getInstance(this.mContext).getProgress()) && (!"1".equals(paramChapter.flag)) && (!DownloadDataManager.isChapterFileReady(paramReadProgress.id)) && (mPayDataCheckForbidden))
        {
          ToastBuilder.make(this.mContext, R.string.novel_check_pay_status).show(false);
          mPayDataCheckForbidden = false;
          new Handler(Looper.getMainLooper()).postDelayed(new ReloadDataTask(this), 1000L);
        }
      }
      return;
    }
    ReaderPerformanceUbc.reportReadError("-115", "book null or chapter null error", "", "");
    ReaderManager manager = ReaderManager.getInstance(this.mContext);
    Object[] args = new Object[0];
    CompletionGate listener = manager.dataListener;
    if (listener != null) {
      listener.complete(paramLong, 1, args);
    }
  }
  
  /**
   * Called by the reader when it wants the catalog. Recording readerGid first lets the following
   * notifications reach it as events. A pending reload reruns onReaderStart2 with fromAction
   * "reload" and no listener. After that, a recorded failure with a usable gid retries the server
   * load in mode 0; every other case just notifies without the failure event.
   */
  @Override
  public void onLoadOrganizedCatalog(long paramLong, ReadProgress paramReadProgress, CatalogInfo paramCatalogInfo)
  {
    readerGid = paramLong;
    Logger.log("ReaderStart", "s2:onLoadOrganizedCatalog() from reader");
    if ((paramReadProgress != null) && (!TextUtils.isEmpty(paramReadProgress.id)))
    {
      long l = NovelUtils.parseLongOrDefault(paramReadProgress.id);
      if ((reloadCatalog) && (l > 0L))
      {
        long updateTime = NovelUtils.getLastUpdateTime(paramReadProgress);
        onReaderStart2(l, paramReadProgress.type, "reload", updateTime, null);
      }
      if (catalogLoadFailed)
      {
        if (TextUtils.isEmpty(paramReadProgress.id))
        {
          notifyCatalogLoadFinished(mContext, null, false);
          return;
        }
        if (l < 0L)
        {
          ReaderPerformanceUbc.reportReadError("-108", "gid < 0 error", paramReadProgress.id, paramReadProgress.displayName);
          notifyCatalogLoadFinished(mContext, null, false);
          return;
        }
        loadCatalogFromServer(paramReadProgress.type, l, "", 0, null, null, false);
        return;
      }
      notifyCatalogLoadFinished(mContext, null, false);
      return;
    }
    notifyCatalogLoadFinished(mContext, null, false);
  }
  
  @Override
  public void onBookChanged(long paramLong, ReadProgress paramReadProgress)
  {
    // Delegates book switches to BookChangeHelper.
    BookChangeHelper.onBookChanged(paramLong, paramReadProgress);
  }
  
  /**
   * Answers with code 0 and one argument: the "file_path" string from the progress's raw JSON. The
   * argument is null when the JSON is missing, unparsable or lacks the key.
   */
  @Override
  public void onBookEvent(long paramLong, ReadProgress paramReadProgress)
  {
    String filePath;
    if ((paramReadProgress != null) && (!TextUtils.isEmpty(paramReadProgress.rawJson)))
    {
      try
      {
        JSONObject object = new JSONObject(paramReadProgress.rawJson);
        if (object.has("file_path")) {
          filePath = object.getString("file_path");
        } else {
          filePath = null;
        }
      }
      catch (JSONException localJSONException)
      {
        if (DEBUG) {
          Log.d("DataServiceCallbackImpl", "json object", localJSONException);
        }
        filePath = null;
      }
    }
    else
    {
      filePath = null;
    }
    ReaderManager manager = ReaderManager.getInstance(this.mContext);
    Object[] args = { filePath };
    CompletionGate listener = manager.dataListener;
    if (listener != null) {
      listener.complete(paramLong, 0, args);
    }
  }
  
  @Override
  public void setReaderGid(long paramLong)
  {
    // Lets the reader attach its session id without triggering a catalog load.
    readerGid = paramLong;
  }
  
  public static String checkAutoBuy(DataServiceCallbackImpl paramDataServiceCallbackImpl, long paramLong)
  {
    Context context = paramDataServiceCallbackImpl.mContext;
    app.novel.reader.NovelPrefs.isAutoBuyEnabled();
    return null;
  }
  
  /**
   * Requests the first catalog item when its free field is set and isn't "0". The cid becomes
   * currentCid, so loadOrganizedChapter can match it later. A book whose store status isn't 200
   * starts the task asynchronously; otherwise the task runs on the calling thread, and the
   * callback receives which of the two happened.
   */
  public static void preloadFirstChapter(long paramLong)
  {
    CatalogInfo catalog = currentCatalog;
    if ((catalog != null) && (catalog.getItemCount() != 0))
    {
      CatalogItem item = null;
      boolean startTask = false;
      try
      {
        item = currentCatalog.getItem(0);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      if ((item != null) && (!TextUtils.isEmpty(item.free)) && (!item.free.equals("0")))
      {
        BookBase bookBase = BookDataStore.getInstance().getBookInfo(paramLong);
        // 200: the store's download status of a finished offline download.
        if ((bookBase == null) || (bookBase.downloadStatus != 200)) {
          startTask = true;
        }
        String cid = item.chapterId;
        currentCid = cid;
        ChapterTask task = new ChapterTask(paramLong, null, cid, false);
        task.fromAction = "viewcontent";
        task.callback = new DownloadResultCallback(cid, startTask);
        if (startTask) {
          task.executeAsync();
        } else {
          task.run();
        }
      }
    }
  }
  
  public static Context getContext(DataServiceCallbackImpl paramDataServiceCallbackImpl)
  {
    return paramDataServiceCallbackImpl.mContext;
  }
  
  /**
   * Returns its argument, so assignment and use can share one expression.
   */
  public static CatalogInfo setCurrentCatalog(CatalogInfo paramCatalogInfo)
  {
    currentCatalog = paramCatalogInfo;
    return paramCatalogInfo;
  }
  
  public static String getCurrentCid()
  {
    return currentCid;
  }
  
  public static String trimmedIdOf(DataServiceCallbackImpl paramDataServiceCallbackImpl, ResourceItem paramAdListener)
  {
    return paramDataServiceCallbackImpl.trimmedId(paramAdListener);
  }
  
  public static boolean callResolveOnlineChapter(DataServiceCallbackImpl paramDataServiceCallbackImpl, ReadProgress paramReadProgress, ChapterContent paramChapterContent, reader.model.Chapter paramChapter, long paramLong1, boolean paramBoolean, long paramLong2)
  {
    return paramDataServiceCallbackImpl.resolveOnlineChapter(paramReadProgress, paramChapterContent, paramChapter, paramLong1, paramBoolean, paramLong2);
  }
  
  /**
   * Returns the value it stored, which lets callers re-enable the pay-status toast after
   * ReloadDataTask.
   */
  public static boolean setPayDataCheckForbidden(DataServiceCallbackImpl paramDataServiceCallbackImpl, boolean paramBoolean)
  {
    paramDataServiceCallbackImpl.mPayDataCheckForbidden = paramBoolean;
    return paramBoolean;
  }
  
  public static boolean identity(boolean paramBoolean)
  {
    return paramBoolean;
  }
  
  public static CatalogInfo getCurrentCatalog()
  {
    return currentCatalog;
  }
  
  public static String trimmedNameOf(DataServiceCallbackImpl paramDataServiceCallbackImpl, ResourceItem paramAdListener)
  {
    return paramDataServiceCallbackImpl.trimmedName(paramAdListener);
  }
  
  /**
   * Hex MD5 of the string's default-charset bytes. It returns "" for empty input or a missing
   * algorithm. BigInteger.toString drops leading zeros, so a digest starting with 0x0f gives 31
   * characters instead of 32. Writer and checker both use this method, so the tokens still compare
   * equal.
   */
  public static String md5Hex(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return "";
    }
    try
    {
      MessageDigest instance = MessageDigest.getInstance("MD5");
      byte[] bytes = paramString.getBytes();
      instance.update(bytes, 0, bytes.length);
      return new BigInteger(1, instance.digest()).toString(16);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      if (DEBUG) {
        Log.d("DataServiceCallbackImpl", "md5 encode failed!", localNoSuchAlgorithmException);
      }
      return "";
    }
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
  
  /**
   * Receives the outcome of one catalog load. notifyCatalogLoadFinished calls exactly one of these
   * methods per call; onSuccess gets currentCatalog.
   */
  public interface CatalogLoadListener
  {
    void onFail();
    
    void onSuccess(CatalogInfo paramCatalogInfo);
  }
}
