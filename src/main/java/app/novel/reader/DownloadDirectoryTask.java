/*
 * Prepares an offline book download. run validates the ContentValues request, skips books that are
 * already being fetched or are marked as recently executing, and starts an OfflineTask whose
 * callback gets this task and the request fields. setDownloadInfo compares a fresh catalog with
 * the catalog saved for the download and with the chapter files on disk. It collects added,
 * updated and deleted chapters in a ChapterDiff and turns the changed chapters into an HTTP Range
 * value stored in params. TaskDispatcher.ids, guarded by TaskDispatcher.lock, is shared state: run
 * adds the gid and removeDownloading takes it out. Messages for the user are shown as toasts
 * through handler.
 */
package app.novel.reader;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.novel.Catalog;
import app.novel.Chapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.store.BookDataStore;
import app.novel.task.OfflineTask;
import app.novel2.TaskDispatcher;

public final class DownloadDirectoryTask implements Runnable {

	/**
	 * The handler is created with the task, so it is bound to the looper of the thread that
	 * constructs the task. It shows a toast for each message it receives.
	 */
	public final Handler handler = new DownloadMessageHandler(this);

	/**
	 * Request fields that run reads and setDownloadInfo fills in. getParams exposes this same
	 * object, so every holder sees these writes.
	 */
	public ContentValues params;

	public Context context;

	public DownloadDirectoryTask(Context context, ContentValues contentValues) {
		this.context = context;
		this.params = contentValues;
	}

	@Override
	public void run() {
		Thread.currentThread().setName(novel.stats.NovelUtils.rxDeprecateKey("NovelDownloadDirectoryRunnable"));
		Long gid = params.getAsLong("gid");
		if (TaskDispatcher.DEBUG) {
			Log.d(TaskDispatcher.TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
		}
		String chapterId = params.getAsString("key_last_cid");
		Boolean download_all = params.getAsBoolean("key_download_all");
		Boolean existStory = params.getAsBoolean("key_exist_story");
		Long downloadId = params.getAsLong("key_download_id");
		// All reads come before this check, so a request without a gid returns before params is
		// changed.
		if (gid == null) {
			return;
		}
		// A missing key_download_all means a full download. The default is written back so later
		// readers of params also see true.
		if (download_all == null) {
			params.put("key_download_all", true);
			download_all = true;
		}
		// downloadId is auto-unboxed here, so a null key_download_id skips the check.
		if (downloadId != null && checkExistDownloadTask(downloadId)) {
			return;
		}
		// The check and the add happen under one lock, so two runs for the same gid cannot both
		// pass. The second run returns here while the first is still registered.
		synchronized (TaskDispatcher.lock) {
			if (TaskDispatcher.ids.contains(gid)) {
				return;
			}
			TaskDispatcher.ids.add(gid);
		}
		OfflineTask task = new OfflineTask(gid);
		task.callback = new DownloadCallback(this, gid, existStory, downloadId, download_all);
		// Only a partial download with a known last chapter id narrows the task to that cid.
		// Otherwise the whole book is requested.
		if (!download_all && !TextUtils.isEmpty(chapterId)) {
			task.cid = chapterId;
		}
		// If the task could not be started, an empty message makes the handler show the
		// network-error toast. The gid is then unregistered so a later run can try again.
		if (!task.executeAsync()) {
			Message localMessage = Message.obtain();
			handler.sendMessage(localMessage);
			removeDownloading(gid);
		}
	}

	/**
	 * Reports whether a download with this id is marked as executing. The stored extra info must
	 * parse, segment_status must be 1, 2 or 3, and status_timestamp must fall within the last 60
	 * seconds. Example: status 2 stamped 30000 ms ago returns true; the same status stamped 90000
	 * ms ago, or with a future timestamp, returns false.
	 */
	private boolean checkExistDownloadTask(long downloadId) {
		int segmentStatus = 0;
		long statusTimestamp;
		boolean isExecuting = false;
		String offlineInfo = BookDataStore.getInstance().getExtraInfo(downloadId);
		if (!TextUtils.isEmpty(offlineInfo)) {
			try {
				JSONObject jsonObject = new JSONObject(offlineInfo);
				segmentStatus = jsonObject.getInt("segment_status");
				statusTimestamp = jsonObject.getLong("status_timestamp");
			} catch (JSONException e) {
				e.printStackTrace();
				statusTimestamp = 0;
			}
			long dealy = System.currentTimeMillis() - statusTimestamp;
			if (dealy < 0 || dealy > 60000 || !(segmentStatus == 1 || segmentStatus == 2 || segmentStatus == 3)) {
				return false;
			} else {
				app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
				return true;
			}
		}
		// Reached only when no extra info is stored, and isExecuting is still false at that point.
		return isExecuting;
	}

	/**
	 * Removes the gid from the in-progress set under the same lock that run uses to add it.
	 */
	public final void removeDownloading(Long gid) {
		synchronized (TaskDispatcher.lock) {
			TaskDispatcher.ids.remove(gid);
		}
	}

	/**
	 * @return 返回 true 表示 需要下载
	 */
	public boolean setDownloadInfo(long offlineTaskId, Catalog catalog) {
		// For requests that are not story downloads, the method waits two seconds before filling
		// in the download fields. An interrupt is only printed, and the method carries on.
		if (!NovelCoreDownloadStoryReceiver.isStoryDownload(this.params)) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Copies the catalog's download url into params for the download step. The card, cover and
		// source fields are copied only when they are non-empty.
		this.params.put("download_url", catalog.getOfflineUrl());
		if (!TextUtils.isEmpty(catalog.getCardData())) {
			this.params.put("key_novel_card", catalog.getCardData());
		}
		if (!TextUtils.isEmpty(catalog.getCoverImage())) {
			this.params.put("key_cover_url", catalog.getCoverImage());
		}
		if (!TextUtils.isEmpty(catalog.getCpSrc())) {
			this.params.put("key_cpsrc", catalog.getCpSrc());
		}
		this.params.put("key_book_free", catalog.getFree());
		// The catalog is put in a shared cache under the current time in milliseconds. Only that
		// key travels in params, not the catalog itself.
		long cacheKey = System.currentTimeMillis();
		account.NovelUtils.catalogCache.put(cacheKey, catalog);
		this.params.put("key_cache_directory", Long.valueOf(cacheKey));
		List<Chapter> filterChapters = catalog.getChapters();
		List<Chapter> chapters = new ArrayList<>();
		// The old chapter list comes from the catalog saved under the download id. A missing
		// catalog or chapter list becomes an empty list, so the diff below needs no null checks.
		Catalog catalogInfo = account.NovelUtils.loadCatalog(String.valueOf(offlineTaskId));
		if (catalogInfo != null) {
			chapters = catalogInfo.getChapters();
		}
		if (chapters == null) {
			chapters = new ArrayList<>();
		}
		if (filterChapters == null) {
			filterChapters = new ArrayList<>();
		}
		// Counts the files one level down in the offline data directory, summed over each
		// subdirectory, to compare with the chapters the saved catalog calls offline.
		int offlineCountInFile = app.novel.reader.BookDirs.countValidChapters(chapters);
		int localOfflineFileCount = 0;
		File file = new File(app.novel.reader.BookDirs.getOfflineDataDir(offlineTaskId));
		File[] subFiles;
		if (file.exists() && file.isDirectory() && (subFiles = file.listFiles()) != null) {
			for (File subFile : subFiles) {
				if (subFile.exists() && subFile.isDirectory()) {
					String[] listFileName = subFile.list();
					if (listFileName != null) {
						localOfflineFileCount += listFileName.length;
					}
				}
			}
		}
		// If the saved catalog claims more offline chapters than there are files, the old list is
		// dropped, so every new chapter with offsets counts as added. Example: 120 valid chapters
		// in the catalog but only 100 files means all chapters are fetched again.
		if (offlineCountInFile > localOfflineFileCount) {
			app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "setDownloadInfo", "offlineCountInCatalog=" + offlineCountInFile + ",offlineCountInFile=" + localOfflineFileCount);
			chapters.clear();
		}
		app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "setDownloadInfo", "newChapterList " + filterChapters.size() + " oldChapterList " + chapters.size());
		ChapterDiff chapterDiff = new ChapterDiff();
		// The map is keyed by cid. Matched entries are removed while the new list is scanned, so
		// the entries left afterwards are chapters no longer in the catalog.
		Map<String, Chapter> oldChapterMap = new HashMap();
		for (Chapter chapter : chapters) {
			oldChapterMap.put(chapter.getCid(), chapter);
		}
		for (Chapter chapter : filterChapters) {
			// Chapters whose start and end offsets are both 0 have no content range and are left
			// out of every list.
			if (chapter.getStartOffset() == 0 && chapter.getEndOffset() == 0) {
				continue;
			} else {
				Chapter oldChapter = oldChapterMap.remove(chapter.getCid());
				// A new chapter, or one that had no range before, counts as added. The same cid
				// with a different update time counts as updated. Both kinds go into the merged
				// ranges; unchanged chapters are skipped.
				if (oldChapter == null || (oldChapter.getStartOffset() == 0 && oldChapter.getEndOffset() == 0)) {
					chapterDiff.addMap.put(chapter.getCid(), new PairHolder(chapter.getStartOffset(), chapter.getEndOffset()));
					chapterDiff.addChapter(chapter);
				} else if (oldChapter.getUpdateTime() != chapter.getUpdateTime()) {
					chapterDiff.updateMap.put(chapter.getCid(), new PairHolder(chapter.getStartOffset(), chapter.getEndOffset()));
					chapterDiff.addChapter(chapter);
				}
			}
		}
		// Leftover old chapters that had a range are recorded as deleted. They add nothing to the
		// ranges.
		if (!oldChapterMap.isEmpty()) {
			for (Chapter chapter : oldChapterMap.values()) {
				if (chapter.getStartOffset() != 0 || chapter.getEndOffset() != 0) {
					chapterDiff.deleteList.add(chapter.getCid());
				}
			}
		}
		// No ranges means nothing changed, and more than 450 ranges is treated as an error. Both
		// cases show a toast and return false without setting key_range.
		if (chapterDiff.mergeList.size() <= 0) {
			handler.obtainMessage(0, context.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
			app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
			return false;
		} else if (chapterDiff.mergeList.size() > 450) {
			handler.obtainMessage(0, context.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
			return false;
		} else {
			// Builds one Range value from all the merged ranges. Example: ranges 0-199 and 300-399
			// give bytes=0-199,300-399. The trailing comma is removed after the loop, and the list
			// has at least one entry by this point.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("bytes=");
			for (ChapterRange mergeItem : chapterDiff.mergeList) {
				int startIndex = mergeItem.startIndex;
				int endIndex = mergeItem.endIndex;
				// A range with a negative start or an end before its start writes no numbers, but
				// its comma is still appended.
				if (startIndex >= 0 && endIndex >= startIndex) {
					stringBuilder.append(startIndex);
					stringBuilder.append('-');
					stringBuilder.append(endIndex);
				}
				stringBuilder.append(",");
			}
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			// The same diff is stored under the gid in both shared maps, and each map is
			// synchronized on itself.
			synchronized (TaskDispatcher.firstMap) {
				TaskDispatcher.firstMap.put(this.params.getAsLong("gid"), chapterDiff);
			}
			synchronized (TaskDispatcher.secondMap) {
				TaskDispatcher.secondMap.put(this.params.getAsLong("gid"), chapterDiff);
			}
			this.params.put("key_range", stringBuilder.toString());
			app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + stringBuilder);
			app.novel.reader.BookDirs.logDebug("DownloadStoryManager", "setDownloadInfo", " novel diff addList size " + chapterDiff.addMap.size()
					+ " updateList Size " + chapterDiff.updateMap.size()
					+ " deleteList size " + chapterDiff.deleteList.size()
					+ " mergeList size " + chapterDiff.mergeList.size());
			long downloadStartTime = System.currentTimeMillis();
			// Marks the download as status 1 with its start time, using the same keys that
			// checkExistDownloadTask reads back. If building the JSON fails, extra_info is an
			// empty string.
			JSONObject offlineJson = new JSONObject();
			String extraInfo = "";
			try {
				offlineJson.put("segment_status", 1);
				offlineJson.put("status_timestamp", downloadStartTime);
				extraInfo = offlineJson.toString();
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			this.params.put("extra_info", extraInfo);
			return true;
		}
	}

	/**
	 * Static accessors that let other classes in this package reach the task's fields; the message
	 * handler uses getContext.
	 */
	public static Context getContext(DownloadDirectoryTask task) {
		return task.context;
	}

	public static void removeDownloading(DownloadDirectoryTask task, Long gid) {
		task.removeDownloading(gid);
	}

	public static ContentValues getParams(DownloadDirectoryTask task) {
		return task.params;
	}

	public static Handler getHandler(DownloadDirectoryTask task) {
		return task.handler;
	}
}
