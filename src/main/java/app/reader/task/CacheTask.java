/*
 * Base for background cache jobs that a TaskWorker queues and runs through execute, plus static
 * helpers for cache keys, temp-file paths and chapter lookup. At submit time the worker fills in
 * priority, gate and cacheKey. It reads finished to decide whether the task still occupies it.
 * finish sets that flag and also cancels the dispatcher's reader gate, waking a thread blocked in
 * awaitPending. writeTempFile stores text under the key-based path that tempFilePath builds and
 * deleteTempFile removes.
 */
package app.reader.task;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.controller.ReaderApp;
import reader.text.model.BookIdentity;
import app.reader.data.AdDelegateHolder;
import app.reader.settings.LoadMode;
import app.reader.task2.TaskDispatcher;

import reader2.ReaderStub;

import text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;

public abstract class CacheTask extends ReaderStub {

    /**
     * Each rule is a regex and its replacement. The only rule turns three or more spaces before a
     * newline into a bare newline, so "ab   \n" becomes "ab\n".
     */
    public static String[][] replacementRules = new String[][]{{" {3,}\\n", "\n"}};

    public Listener listener;
    public String key;
    /**
     * Set by finish. Once true, TaskWorker.isIdle treats the slot as free and preemption ignores
     * this task.
     */
    public boolean finished;
    public Context appContext;
    public String cacheKey;
    public int priority;
    public LoadMode gate;
    public TaskWorker worker;

    public CacheTask(Context appContext, String key, Listener listener) {
        this.appContext = appContext.getApplicationContext();
        this.key = key;
        this.listener = listener;
    }

    public void notifyListener(int event, Object... args) {
        if (this.listener != null) {
            // With a worker set, events are delivered under the worker's monitor. TaskWorker holds
            // that same lock while submitting, cancelling or swapping current, so a listener call
            // never overlaps those.
            if (this.worker != null) {
                synchronized (this.worker) {
                    this.listener.onEvent(event, args);
                }
            } else {
                this.listener.onEvent(event, args);
            }
        }
    }

    public void finish() {
        this.finished = true;
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        // The reader gate is cancelled only while the reader app has a book identity. Cancelling
        // clears its pending flag and wakes waiters.
        if (app != null && app.getBookIdentity() != null) {
            TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
            if (dispatcher != null) {
                CompletionGate gate = dispatcher.reader;
                if (gate != null) {
                    gate.cancel();
                }
            }
        }
    }

    /**
     * Each directory is created only when it is configured (non-empty) and missing. The mkdirs
     * results are not checked.
     */
    public static void ensureDirectories() {
        String baseDir = Paths.cacheDirectory();
        String tempDir = Paths.TempFilesDirectoryOption().getValue();
        File dir;
        if (!TextUtils.isEmpty(baseDir)) {
            dir = new File(baseDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (!TextUtils.isEmpty(tempDir)) {
            dir = new File(tempDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public static String tempFilePath(String key) {
        // For key "abc" this gives the temp directory, the platform separator, then "abc.txt".
        return Paths.TempFilesDirectoryOption().getValue() + File.separator + key + ".txt";
    }

    public static void deleteTempFile(String key) {
        File f = new File(tempFilePath(key));
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Any stage outside 1 to 8, including 0 or a negative value, yields "_unknown".
     */
    public static String stageSuffix(int stage) {
        switch (stage) {
            case 1:
                return "_clean";
            case 2:
                return "_plain";
            case 3:
                return "_organized";
            case 4:
                return "_refresh";
            case 5:
                return "_getLastPageData";
            case 6:
                return "_remain";
            case 7:
                return "_offlineable";
            case 8:
                return "_updateChapter";
            default:
                return "_unknown";
        }
    }

    public static String buildFileKey(String bookCode, BookIdentity identity, int stage, boolean forCache) {
        return StringUtils.builderWithSeparator(bookCode, "_")
                .append(BookModel.readTypeCode(identity))
                .append(stageSuffix(stage))
                .append(forCache ? "" : "_out")
                .toString();
    }

    public static String buildKey(String prefix, int cacheType, BookIdentity identity, int stage) {
        // For prefix "b", cacheType 2 and stage 3 this gives "b_2_", the read type code, then
        // "_organized". No extra underscore is needed because each suffix starts with one.
        return prefix + "_" + cacheType + "_" + BookModel.readTypeCode(identity) + stageSuffix(stage);
    }

    // Returns the last index when requested, otherwise the index of the chapter with the given id.
    public static int indexOf(BookCatalog list, String chapterID, boolean last) {
        int idx = -1;
        if (list != null) {
            // With last set, a non-empty catalog gives its final index and chapterID is ignored.
            // An empty catalog leaves -1 and falls through to the id search. A null catalog, an
            // empty id or no match yields -1.
            if (last) {
                idx = list.chapters.size() - 1;
            }
            if (idx < 0 && !TextUtils.isEmpty(chapterID)) {
                for (int i = 0; i < list.chapters.size(); i++) {
                    ChapterInfo info = list.getChapter(i);
                    if (info != null && chapterID.equals(info.chapterId)) {
                        return i;
                    }
                }
            }
        }
        return idx;
    }

    // Applies the replacement rules to the text, then writes header and text to the temp file.
    public static int writeTempFile(String key, String content, String sourcePath) {
        String[][] rules = replacementRules;
        // The rules edit sourcePath, the body, and never content. A rule with an empty pattern or
        // null replacement blanks the body, which stops the loop and leads to -1.
        if (!(TextUtils.isEmpty(sourcePath) || rules == null)) {
            for (Object[] rule : rules) {
                String pattern = (String) rule[0];
                String replacement = (String) rule[1];
                if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(pattern) || replacement == null) {
                    sourcePath = null;
                } else {
                    sourcePath = sourcePath.replaceAll(pattern, replacement);
                }
                if (TextUtils.isEmpty(sourcePath)) {
                    break;
                }
            }
        }
        // Returns -1 when either part is empty, -2 on an I/O failure and 0 after a full write.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sourcePath)) {
            return -1;
        }
        String dir = Paths.TempFilesDirectoryOption().getValue();
        String fileName = tempFilePath(key);
        File parent = new File(dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File target = new File(fileName);
        OutputStreamWriter writer = null;
        try {
            // The file is overwritten with content, a three-space newline separator, then the
            // body. Because the rules stripped every such space run from the body, the separator
            // does not reappear inside it.
            writer = new OutputStreamWriter(new FileOutputStream(target), "UTF-8");
            writer.write(content.toCharArray());
            writer.write("   \n".toCharArray());
            writer.write(sourcePath.toCharArray());
            writer.flush();
        } catch (IOException e) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e2) {
                }
            }
            return -2;
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e2) {
                }
            }
            throw th;
        }
        try {
            writer.close();
        } catch (IOException e) {
        }
        return 0;
    }

    public static String buildCacheKey(BookIdentity identity, String prefix, int stage, String suffix) {
        // Ends with "_" and the numeric stage, so stage 3 gives "_3" rather than buildKey's
        // "_organized". A non-empty suffix follows after another underscore.
        String key = StringUtils.builderWithSeparator(prefix, "_")
                .append(BookModel.readTypeCode(identity))
                .append("_")
                .append(stage)
                .toString();
        if (!TextUtils.isEmpty(suffix)) {
            key = StringUtils.join(key, "_", suffix);
        }
        return key;
    }

    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = input.getBytes();
            md.update(bytes, 0, bytes.length);
            // The positive BigInteger drops leading zero digits, so the hex string can be shorter
            // than 32 characters. The bytes come from the platform default charset.
            return new BigInteger(1, md.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Called on the worker thread. The worker frees its slot when this returns or once finished is
     * set.
     */
    public abstract void execute();
}
