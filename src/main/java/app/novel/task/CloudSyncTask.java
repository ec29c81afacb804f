/*
 * Collects bookshelf entries as ShelfBookInfo objects and sends them in one shelfcloudsync POST.
 * Each constructor picks the source books and whether book progress is included, and
 * toShelfBookInfo converts each book. getParams then serializes the list, plus needPreset and
 * fromAction, into a single "data" JSON string. The response is not read: parse returns an empty
 * string.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.home.BookShelfManager;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;
import common.GidParser;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架云同步任务
 *
 */
public class CloudSyncTask extends BaseTask<String> implements TaskParser {

	/**
	 * Built once in a constructor with null books dropped, so it may be empty.
	 */
	public final List<ShelfBookInfo> items;
	/**
	 * Sent as need_preset 1 or 0; set it before the request is built.
	 */
	public boolean needPreset = false;
	public String fromAction = "";
	/**
	 * Syncs every book returned by BookDataStore.getAllBooks2, without book progress.
	 */
	public CloudSyncTask(String fromAction) {
		super("shelfcloudsync", NovelAdConfig.SHELF_CLOUD_SYNC);
		NovelAppHelper.getContext();
		List<OnlineBookInfo> bookInfos = BookDataStore.getInstance().getAllBooks2();
		List<ShelfBookInfo> infos = new ArrayList<ShelfBookInfo>();
		for (BaseModel bookInfo : bookInfos) {
			ShelfBookInfo shelfBookInfo = toShelfBookInfo(bookInfo, false);
			if (shelfBookInfo != null) {
				infos.add(shelfBookInfo);
			}
		}

		this.items = infos;
		this.fromAction = fromAction;
	}

	/**
	 * Syncs a single book and includes its book progress; a null book leaves the list empty.
	 */
	public CloudSyncTask(BaseModel bookInfo,String fromAction) {
		super("shelfcloudsync", NovelAdConfig.SHELF_CLOUD_SYNC);

		List<ShelfBookInfo> infos = new ArrayList<ShelfBookInfo>();
		ShelfBookInfo shelfBookInfo = toShelfBookInfo(bookInfo, true);
		if (shelfBookInfo != null) {
			infos.add(shelfBookInfo);
		}

		this.items = infos;
		this.fromAction = fromAction;
	}

	public CloudSyncTask(List<BaseModel> bookInfos,String fromAction) {
		super("shelfcloudsync", NovelAdConfig.SHELF_CLOUD_SYNC);

		List<ShelfBookInfo> infos = new ArrayList<ShelfBookInfo>();
		for (BaseModel bookInfo : bookInfos) {
			ShelfBookInfo shelfBookInfo = toShelfBookInfo(bookInfo, false);
			if (shelfBookInfo != null) {
				infos.add(shelfBookInfo);
			}
		}

		this.items = infos;
		this.fromAction = fromAction;
	}

	/**
	 * The only list form that lets the caller choose whether book progress is sent.
	 */
	public CloudSyncTask(List<BaseModel> bookInfos,String fromAction,boolean needProgress) {
		super("shelfcloudsync", NovelAdConfig.SHELF_CLOUD_SYNC);

		List<ShelfBookInfo> infos = new ArrayList<ShelfBookInfo>();
		for (BaseModel bookInfo : bookInfos) {
			ShelfBookInfo shelfBookInfo = toShelfBookInfo(bookInfo, needProgress);
			if (shelfBookInfo != null) {
				infos.add(shelfBookInfo);
			}
		}

		this.items = infos;
		this.fromAction = fromAction;
	}

	public static ShelfBookInfo toShelfBookInfo(BaseModel bookInfo, boolean needProgress) {
		if (bookInfo == null) {
			return null;
		}

		ShelfBookInfo ret = new ShelfBookInfo();
		ret.gid = GidParser.toGidString(bookInfo.gid);
		ret.lastReadChapterId = bookInfo.currentCid;
		// 获取web书籍的webparams
		String webParams = bookInfo.getWebParams();
		// For books with webParams the chapter name comes from hijack_current_chapter_title. If
		// webParams is not valid JSON, the raw string itself becomes the chapter name.
		if (!TextUtils.isEmpty(webParams)) {
			try {
				ret.webParams = webParams;
				JSONObject jsonObject = new JSONObject(webParams);
				String title = jsonObject.optString(
						"hijack_current_chapter_title", "");
				ret.lastReadChapterName = TextUtils.isEmpty(title) ? "" : title;
			} catch (JSONException e) {
				Logger.logError("NovelCloudSyncTask");
				ret.lastReadChapterName = webParams;
			}

		} else {
			ret.lastReadChapterName = bookInfo.currentChapter;
		}
		ret.shouldShowNew = "" + bookInfo.needNew;
		// Both times are divided by 1000 with integer division, e.g. 1234567 becomes 1234.
		ret.lastReadTime = bookInfo.readTime / 1000;
		ret.chapterProgress = "" + bookInfo.chapterProgress;
		ret.operateStatus = bookInfo.operateStatus;
		ret.operateTime = bookInfo.operateTime / 1000;
		// Without needProgress, bookProgress stays "" and is still sent as "".
		if(needProgress){
			ret.bookProgress = bookInfo.viewProgress + "";
		}
		ret.lastReadChapterIndex = BookShelfSync.parseChapterIndex(bookInfo.currentChapterIndex);
		return ret;
	}

	@Override
	public List<NameValuePair<?>> getParams() {
		List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);

		JSONObject object = new JSONObject();
		String data = "";
		try {
			if (items == null || items.isEmpty()) {
				// Putting null makes org.json drop the key, so a sync with no items sends no infos
				// list at all.
				object.put("infos", null);
			} else {
				JSONArray array = new JSONArray();
				Iterator<ShelfBookInfo> iterator = items.iterator();
				while (iterator.hasNext()) {
					ShelfBookInfo info = iterator.next();

					JSONObject jsonObject = new JSONObject();
					jsonObject.put("gid", info.gid);

					jsonObject.put("last_read_chapter_id",
							info.lastReadChapterId);

					String webParams = info.getWebParams();
					// A non-empty hijack_chapter_id in webParams replaces the last read chapter
					// id. Invalid JSON is silently ignored and the original id stays.
					if (!TextUtils.isEmpty(webParams)) {
						try {
							JSONObject jsonwebParams = new JSONObject(webParams);
							String chapterId = jsonwebParams
									.optString("hijack_chapter_id", "");
							if (!TextUtils.isEmpty(chapterId)) {
								jsonObject
										.put("last_read_chapter_id", chapterId);

							}
						} catch (Exception e) {
						}
					}

					jsonObject.put("last_read_chapter_name",
							info.lastReadChapterName);

					jsonObject.put("last_read_chapter_index",
							info.lastReadChapterIndex);

					jsonObject.put("should_show_new", info.shouldShowNew);
					jsonObject.put("last_read_time", info.lastReadTime);
					jsonObject.put("chapter_progress",
							info.chapterProgress);
					jsonObject.put("operate_status", info.getOperateStatus());
					jsonObject.put("operate_time", info.operateTime);
					jsonObject.put("book_progress", info.bookProgress);
					jsonObject.put("web_params", info.getWebParams());
					// is_preset falls back to false when BookShelfManager throws; the gid string
					// is parsed to a long first.
					boolean isPreset = false;
					long bookId = NovelUtils.parseLongOrDefault(info.gid);
					try {
						isPreset = BookShelfManager.getInstance().isRecommended(
								bookId);

					} catch (Exception e) {
						Logger.debug("NovelCloudSync",e.getMessage());
						e.printStackTrace();
					}

					jsonObject.put("is_preset", isPreset);
					array.put(jsonObject);

					Logger.info("NovelCloudSync",
							"NovelCloudSyncTask postdata-"
									+ " gid:" + info.gid
									+ " operate_status:"
									+ info.getOperateStatus()+" ispreset:"+isPreset);
				}

				object.put("infos", array);
			}

			object.put("need_preset", needPreset ? 1 : 0);

			if(!TextUtils.isEmpty(fromAction)){
				object.put("fromaction", fromAction);
			}
			
			// nodataset is sent as true on every request from this task.
			object.put("nodataset", true);

			try {
				// If serialization runs out of memory, data stays "" and an empty data field is
				// still sent; the same happens for any exception earlier in the block.
				data = object.toString();
			} catch (OutOfMemoryError e) {
				System.gc();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		params.add(new NameValuePair<String>("data", data));

		return params;
	}

	@Override
	public Object parse(TaskRequest request, TaskResponse response) {
		// The server reply is ignored, and callers only ever get "".
		return "";
	}

	@Override
	public TaskParser<String> createParser() {
		return this;
	}
}
