/*
 * Converts between stored book records and reader task objects and keeps the bookshelf in step
 * with them. The find and create methods load records from BookDataStore by parsed id and build
 * NovelBookInfo2 tasks, using isTaskDone to pick status 1 or 2. saveTask, updateTask and
 * removeTask write back under the negated id, so id "123" lives on the shelf as gid -123. A single
 * instance is created lazily by getInstance.
 */
package download.task;

import app.novel.browser2.NovelAppHelper;
import bookbase.BookBase;
import app.novel.store.BookDataStore;
import model.AdSettings;
import app.novel.OnlineBookInfo;
import bridge.AdBridge;
import account.NovelUtils;
import app.novel2.NovelBookInfo2;
import novel.novel.sdk.shelf.base.ShelfManager;
import app.reader.ReadProgress;
import app.novel.ui.toast.ToastBuilder;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;

public class NovelTaskManager {
    // 单例
    public static NovelTaskManager getInstance() {
        if (null == instance) {
            synchronized (NovelTaskManager.class) {
                if (null == instance) {
                    instance = new NovelTaskManager();
                }
            }
        }

        return instance;
    }

    public static NovelTaskManager instance = null;


    /**
     * Returns the first non-null record loaded for the parsed id, or null when the list is empty
     * or holds only nulls; the list itself must not be null.
     */
    public OnlineBookInfo findTask(String id) {
        long nid = account.NovelUtils.parseLongValue(id);
        ArrayList<OnlineBookInfo> taskInfos = BookDataStore.getInstance().loadBookDownloads(nid);
        int tasksSize = taskInfos.size();
        if (tasksSize > 0) {
            for (int i = 0; i < taskInfos.size(); i++) {
                OnlineBookInfo taskInfo = taskInfos.get(i);
                if (taskInfo != null) {
                    return taskInfo;
                }
            }
        }
        return null;
    }

    /**
     * Records of bookType 1 become tasks through createTask and all others through
     * createLocalTask, which returns null and shows a toast when storage is unmounted or the file
     * is unusable; the loop then tries the next record. Any exception ends the search with null,
     * since taskInfo is non-null only just before the break.
     */
    public ReadProgress findFirstTask(String id) {
        ReadProgress taskInfo = null;
        long nid = account.NovelUtils.parseLongValue(id);
        ArrayList<OnlineBookInfo> taskInfos = BookDataStore.getInstance().loadBookDownloads(nid);
        try {
            int tasksSize = taskInfos.size();
            if (tasksSize > 0) {
                for (int i = 0; i < taskInfos.size(); i++) {
                    OnlineBookInfo OnlineBookInfo = taskInfos.get(i);
                    //如果是本地任务的话 创建本地任务对象
                    if (OnlineBookInfo.bookType == 1) {
                        taskInfo = createTask(OnlineBookInfo);
                    } else {
                        taskInfo = createLocalTask(OnlineBookInfo);
                    }
                    // 有一个就退出
                    if (taskInfo != null) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return taskInfo;
        }
        return taskInfo;
    }

    /**
     * Negates the parsed id to match the gid that saveTask writes, so id "123" removes shelf entry
     * -123. A null task or an empty id returns false without touching the shelf.
     */
    public boolean removeTask(ReadProgress task) {
        if (task == null || TextUtils.isEmpty(task.id)) {
            return false;
        }

        long id =  -NovelUtils.parseLongOrDefault( task.id);
        return ShelfManager.getInstance(NovelAppHelper.getContext()).removeBook(id);
    }

    /**
     * Type 4 tasks are skipped. Others are added to the shelf as type 2 with negated gid,
     * downloadId -1 and contentType 1.
     */
    public void saveTask(ReadProgress task) {
        if (null == task) {
            return;
        }

        long nid = -1;
        if (task.type != 4) {
            nid =  -NovelUtils.parseLongOrDefault( task.id);
        }

        if (task.type != 4) {
            OnlineBookInfo info = new OnlineBookInfo();
            info.gid = nid;
            info.bookName = task.displayName;
            info.downloadId = -1;
            info.bookType = 2;
            info.free = task.free;
            info.contentType = 1;
            // Author and cover are copied only when the task is a NovelBookInfo2; other tasks are
            // shelved without them.
            if (task instanceof NovelBookInfo2) {
                info.author = ((NovelBookInfo2) task).author2;
                info.coverUrl = ((NovelBookInfo2) task).coverImageUrl;
            }
            ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(info, true);
        }


    }

    /**
     * task must be non-null. Lookup uses the absolute id, so id "123" queries 123 but stores gid
     * -123. Type 4 tasks are skipped. A missing record is rebuilt from rawJson.
     */
    public void updateTask(ReadProgress task) {
        if (task.type == 4) {
            return;
        }
        long nid = -1;
        if (task.type != 4) {
            nid =  -NovelUtils.parseLongOrDefault( task.id);
        }
        OnlineBookInfo taskInfo = BookDataStore.getInstance().getBookInfo(Math.abs(nid));
        if (taskInfo != null) {
            // An existing record keeps its stored fields and only has gid set to the negated id
            // before it is saved again.
            taskInfo.gid = nid;
        } else {
            NovelBookInfo2 novelBookInfo2= new NovelBookInfo2(task.id, task.displayName, 1, null, task.chapterId);
            // The temporary NovelBookInfo2 exists only to parse rawJson and supply the chapter,
            // directory, cover, download and author fields to the new record.
            novelBookInfo2.parseJson(task.rawJson);

            taskInfo = new OnlineBookInfo();
            taskInfo.gid = nid;
            taskInfo.bookName = task.displayName;
            taskInfo.lastChapter = novelBookInfo2.lastChapter;
            taskInfo.directoryId = novelBookInfo2.directoryId;
            taskInfo.coverUrl = novelBookInfo2.coverImageUrl;
            taskInfo.downloadInfo = novelBookInfo2.downloadInfo;
            taskInfo.author = novelBookInfo2.author2;
            taskInfo.bookType = 2;
        }

        BookDataStore.getInstance().saveDownload(taskInfo);

    }


    /**
     * Status is 1 when isTaskDone finds the record's type is 0 or 1, and 2 otherwise. rawJson is
     * serialized after downloadInfo and free are set, and percentage is replaced only when
     * viewProgress is non-null.
     */
    public ReadProgress createTask(final OnlineBookInfo buildingTaskInfo) {
        ReadProgress task;
        task = new NovelBookInfo2(String.valueOf(buildingTaskInfo.gid),
                download.DownloadFileNames.toFileName(buildingTaskInfo.bookName),
                isTaskDone(buildingTaskInfo.gid) ? 1 : 2,
                buildingTaskInfo.sourceUrl, buildingTaskInfo.currentCid, buildingTaskInfo.directoryId, null, null,
                buildingTaskInfo.author,buildingTaskInfo.coverUrl, buildingTaskInfo.lastChapter, buildingTaskInfo.updateTime);
        NovelBookInfo2 novelBookInfo2 = (NovelBookInfo2) task;
        novelBookInfo2.downloadInfo = buildingTaskInfo.downloadInfo;
        novelBookInfo2.free = buildingTaskInfo.getFree();
        novelBookInfo2.rawJson = novelBookInfo2.toJson3();
        novelBookInfo2.extraFloat = buildingTaskInfo.chapterProgress;
        if (buildingTaskInfo.viewProgress != null) {
            novelBookInfo2.percentage = buildingTaskInfo.viewProgress;
        }

        return task;
    }

    /**
     * Requires mounted external storage and an existing, readable regular file at filePath;
     * otherwise a short toast is shown and null is returned. filePath must be non-null, since new
     * File(null) throws.
     */
    public final ReadProgress createLocalTask(final OnlineBookInfo buildingTaskInfo) {
        ReadProgress temp;
        Context context = NovelAppHelper.getContext();
        File file = new File(buildingTaskInfo.filePath);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastBuilder.makeText(context.getApplicationContext(),
                    R.string.novel_common_no_sdcard).setDuration(2).show(false);
            return null;
        }
        // 本地文件不存在或者文件不可读状态初始化失败
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastBuilder.makeText(context.getApplicationContext(),
                    R.string.novel_init_fail).setDuration(2).show(false);
            return null;
        }
        // The path comes from a file Uri of the checked file, and startOffset and downloadId are
        // carried over.
        temp = new NovelBookInfo2(String.valueOf(buildingTaskInfo.gid),
                download.DownloadFileNames.toFileName(buildingTaskInfo.bookName),
                buildingTaskInfo.bookType,
                buildingTaskInfo.sourceUrl, buildingTaskInfo.currentCid, Uri.fromFile(file).getPath(),
                buildingTaskInfo.startOffset, buildingTaskInfo.downloadId);

        NovelBookInfo2 novelBookInfo2 = (NovelBookInfo2) temp;
        novelBookInfo2.downloadInfo = buildingTaskInfo.downloadInfo;
        novelBookInfo2.free = buildingTaskInfo.getFree();
        novelBookInfo2.rawJson = novelBookInfo2.toJson3();

        return temp;
    }

    /**
     * backupUrl is passed only when sourceUrl is empty and null is passed otherwise; chapterName
     * is set on the task after rawJson is built.
     */
    public ReadProgress toTaskInfo(final AdSettings chapter) {
        ReadProgress task;
        task = new NovelBookInfo2(String.valueOf(chapter.gid),
                download.DownloadFileNames.toFileName(chapter.title),
                getInstance().isTaskDone(chapter.gid) ? 1 : 2,
                chapter.sourceUrl, TextUtils.isEmpty(chapter.sourceUrl) ? chapter.backupUrl : null, chapter.path, null, null,
                chapter.author, chapter.coverUrl, chapter.lastChapter, chapter.updateTime);
        NovelBookInfo2 novelBookInfo2 = (NovelBookInfo2) task;
        novelBookInfo2.downloadInfo = chapter.downloadInfo;
        novelBookInfo2.free = chapter.getFree();

        novelBookInfo2.rawJson = novelBookInfo2.toJson3();

        task.chapterName = chapter.getChapterName();

        return task;
    }

    /**
     * When a reader core config is available, its onBookLoaded result is returned; otherwise the
     * task comes back unchanged.
     */
    public ReadProgress transformTask(final ReadProgress task) {
        AdBridge ref = NovelUtils.getReaderCoreConfig();
        if (null != ref) {
            return ref.onBookLoaded(task);
        }

        return task;
    }

    /**
     * A missing record, or any bookType other than 0 or 1, counts as not done; for bookType 2,
     * createTask therefore assigns status 2.
     */
    public boolean isTaskDone(long oid) {
        BookBase bookBase = BookDataStore.getInstance().getBookInfo(oid);
        if (null == bookBase) {
            return false;
        }
        return (bookBase.bookType == 1)
                || (bookBase.bookType == 0);
    }
}
