/*
 * Bridges JSON messages to the novel reader and pages. openNovelFromJson parses a book
 * description, records pay-statistics tags, merges any stored status from BookDataStore, saves the
 * book and opens it in the reader. getBookStatus reports a stored book's reading state as JSON and
 * falls back to emptyStatus on any failure. openNovelPage maps a pagetype code to one of four
 * activities and starts it. Every method uses the shared context field to start activities or the
 * reader.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.OnlineBookInfo;

import bookbase.BookBase;

import helper.NovelDownloadHelper;

import app.novel.tasks.Logger;

import app.reader.ReaderManager;
import app.novel2.NovelBookInfo2;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.PayStatistics;

import app.novel.reader.NovelDownloadManager;
import account.NovelUtils;


import app.novel.store.BookDataStore;

public class NovelInterfaceProxySubject {
    public Context context;

    public NovelInterfaceProxySubject(Context context) {
        this.context = context;
    }

    /**
     * 根据书籍信息打开书籍
     * @param msg 书籍信息json
     * @return 是否已打开
     */
    public boolean openNovelFromJson(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jobj = new JSONObject(msg);
                // getString throws when gid or name is missing; the outer catch then makes the
                // method return false.
                String gid = jobj.getString("gid");
                long longgid = NovelUtils.parseLongOrDefault(gid);
                // Ids that parse to zero or below stop here, before any statistics or store writes
                // happen.
                if (longgid <= 0)
                    return false;
                String name = jobj.getString("name");
                String author = jobj.optString("author");
                String pic = jobj.optString("image");
                String newChapter = jobj.optString("newchapter");
                String novelSrc = jobj.optString("ctsrc");//站点
                String cpsrc = jobj.optString("cpsrc");//货源
                String chapterId = jobj.optString("cid");
                // Only an exact 1 counts as the last chapter; a missing key reads as 0, so it is
                // false.
                boolean islastChapter = jobj.optInt("islastchapter") == 1;

                String cardinfo = "";
                String downloadInfo = jobj.optString("downloadinfo");
                if(!TextUtils.isEmpty(downloadInfo)){
                    try{
                        // The card extra is read from downloadinfo parsed as an intent URI. A
                        // parse failure is only logged and leaves cardinfo empty, so opening still
                        // goes ahead.
                        cardinfo = Intent.parseUri(downloadInfo, 0).getStringExtra("card");
                    }catch(Exception e){
                        Logger.logException(e);
                    }
                }

                // free stays "1" unless the field is exactly "0"; a missing or any other value
                // counts as free.
                String free = "1";
                if(TextUtils.equals(jobj.optString("free"), "0")){
                    free = "0";
                }

                String sourcetag = jobj.optString("slog");
                PayStatistics.putExtra(longgid +"", sourcetag);
                String cid = jobj.optString("query");
                PayStatistics.sPageTag = cid;
                // optString gives an empty string rather than null when slog is absent. An empty
                // or non-JSON slog then throws inside this try, which only skips the source-tag
                // setup.
                if(sourcetag != null) {
                    try {
                        JSONObject sourcetagJ = new JSONObject(sourcetag);
                        String page = novel.ui.NovelUtils.extractPage(sourcetag, "novel");
                        int flag = sourcetagJ.optInt("flag", 0);
                        PayStatistics.setFrom("novel");
                        PayStatistics.setSourceTag(page);
                        novel.ui.NovelUtils.reportReaderEvent(page, flag, gid);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }


                String updateTime = jobj.optString("updateTime", "0");
                // These defaults apply to a book not yet in the store: status 2 and no view
                // position. A stored book supplies its own status and viewPosition.
                int bookstate = 2;
                String downloadUrl = null;
                BookBase bookBase = BookDataStore.getInstance().getBookInfo(longgid);
                if(bookBase != null){
                    bookstate = bookBase.status;
                    downloadUrl = bookBase.viewPosition;
                }


                OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                onlineBookInfo.gid = longgid;
                onlineBookInfo.bookName = name;
                onlineBookInfo.newChapter = newChapter;
                onlineBookInfo.novelSrc = cpsrc;
                onlineBookInfo.coverUrl = pic;
                onlineBookInfo.downloadInfo = downloadInfo;
                onlineBookInfo.free = free;
                // The book is saved before the reader opens, so the store already holds it when
                // later lookups such as getBookStatus run.
                BookDataStore.getInstance().saveBook(onlineBookInfo);
                // 章节id在构造参数中出现两次
                NovelBookInfo2 bookInfo2 = new NovelBookInfo2(gid, name, bookstate, free, downloadUrl,
                        chapterId,cpsrc,chapterId,novelSrc,author,pic,newChapter, NovelUtils.parseLongOrDefault(updateTime));
                bookInfo2.cardInfo = cardinfo;
                bookInfo2.downloadInfo = downloadInfo;
                bookInfo2.gotoLast = islastChapter;
                bookInfo2.rawJson = bookInfo2.toJson3();
                bookInfo2.pageStr = sourcetag;
                
                NovelBookInfo2 task = bookInfo2;
                // The task is published before initReaderManager and the open call, which follow
                // it in this order.
                NovelDownloadManager.getInstance().currentTask = task;
                NovelUtils.initReaderManager();
                ReaderManager.getInstance(context).openBookInFbReader(context, task, false);
                return true;
            } catch (JSONException e) {
                // Only JSON errors are caught here. Any of them ends the method with false.
                Logger.logException(e);
            }
        }
        return false;
    }

    /**
     * 获取书籍状态
     * @param itemValue 书籍信息json
     * @return 书籍状态json
     */
    public String getBookStatus(String itemValue) {
        // -1 marks a chapter index that was never parsed, so chapterIndex is left out of the
        // result.
        int read = -1, chatperIndex = -1;
        String currentChapter = null, cid = null, follow = "0";
        String bookType = "";
        if (TextUtils.isEmpty(itemValue))
            return emptyStatus();

        try {
            JSONObject jo = new JSONObject(itemValue);
            String bookId = jo.getString("gid");
            bookType = jo.optString("book_type");
            // Ids with any non-digit character, including a sign, go straight to the empty status.
            if (!TextUtils.isDigitsOnly(bookId))
                return emptyStatus();
            long lBookId = NovelUtils.parseLongOrDefault(bookId);
            if (lBookId <= 0)
                return emptyStatus();
            OnlineBookInfo bookInfo = BookDataStore.getInstance().getBookInfo(lBookId);
            if (bookInfo == null) {
                // A pirated book that is not yet stored starts a download with an empty cid, but
                // the caller still gets the empty status.
                if("pirated".equals(bookType)) {
                    NovelDownloadHelper.downloadBook(bookId, "");
                }
                return emptyStatus();
            }
            JSONObject result = new JSONObject();
            OnlineBookInfo onlineBookInfo = bookInfo;
            currentChapter = onlineBookInfo.currentChapter;
            cid = onlineBookInfo.currentCid;
            String url = onlineBookInfo.viewPosition;
            if (!TextUtils.isEmpty(url)) {
                // viewPosition of the form "rps:<index>_<rest>" gives the chapter index. For
                // example, "rps:12_345" becomes "12_345", which splits into ["12","345"], so the
                // index is 12. Any other number of parts keeps -1, and a non-numeric index is
                // logged and keeps -1.
                if(url.startsWith("rps:")){
                    String tmp = url.substring(4);
                    String[] arr = tmp.split("_");
                    if(arr != null && arr.length == 2){
                        try {
                            chatperIndex = Integer.valueOf(arr[0]);
                        }catch(NumberFormatException e){
                            Logger.logException(e);
                        }
                    }
                }
            }
            Float process = onlineBookInfo.viewProgress;
            // Only a negative progress means unread. A progress of 0.0 already gives read = 1.
            read = process.floatValue() < (float) 0.0 ? 0 : 1;
            int state = bookInfo.status;
            // Status 0 or 1 counts as followed; any other status, such as the default 2 used when
            // opening, does not.
            follow = state == 1 || state == 0 ? "1" : "0";
            result.put("read", read);
            result.put("curentChapter", currentChapter);
            result.put("follow", follow);
            result.put("cid", cid);
            if(chatperIndex >= 0)
                result.put("chapterIndex", chatperIndex);
            if("pirated".equals(bookType)) {
                // A stored pirated book also starts a download, this time from its current cid.
                NovelDownloadHelper.downloadBook(bookId, cid);
            }
            return result.toString();
        } catch (JSONException e) {
            Logger.logException(e);
            return emptyStatus();
        }
    }

    /**
     * Every failure path of getBookStatus ends here. The result is an empty string only if
     * building this JSON throws.
     */
    public final String emptyStatus() {
        String empty = "";
        try {
            JSONObject ob = new JSONObject();
            ob.put("read", "0");
            ob.put("follow", "0");
            ob.put("curentChapter", "");
            empty = ob.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return empty;
    }

    /**
     * 打开页面
     * @param msg json
     * @return 是否已打开
     */
    public boolean openNovelPage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObj = new JSONObject(msg);
                // url, method, args, title and needParams are all read with getString, so any
                // missing one throws and the method returns false.
                String url = jsonObj.getString("url");
                if (TextUtils.isEmpty(url))
                    return false;
                String slidable = jsonObj.optString("slidable");
                String method = jsonObj.getString("method");
                String postData = jsonObj.getString("args");
                String title = jsonObj.getString("title");
                String needParams = jsonObj.getString("needParams");
                String pagetype = jsonObj.optString("pagetype");
                String slog = jsonObj.optString("slog");
                Intent intent;
                // Only pagetype "0" to "3" selects an activity. A missing or unknown value returns
                // false without launching anything.
                if (TextUtils.equals(pagetype, "0"))
                    intent = new Intent(this.context, DiscoveryNovelSecondActivity.class);
                else if (TextUtils.equals(pagetype, "1"))
                    intent = new Intent(this.context, DiscoveryNovelDetailActivity.class);
                else if (TextUtils.equals(pagetype, "2"))
                    intent = new Intent(this.context, DiscoveryNovelSearchResultActivity.class);
                else if(TextUtils.equals(pagetype, "3"))
                    intent = new Intent(this.context, DiscoveryNovelSpecialActivity.class);
                 else
                    return false;
                intent.putExtra("key_request_url", url);
                intent.putExtra("key_request_method", method);
                intent.putExtra("key_request_postdata", postData);
                intent.putExtra("key_novel_title", title);
                // The flag is true only for the exact string "1".
                intent.putExtra("key_need_params", TextUtils.equals(needParams, "1"));
                intent.putExtra("slidable", slidable);
                intent.putExtra("page", slog == null ? "" : slog);
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws on Android, so the flag is added in that case.
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
                return true;
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return false;
    }
}
