/*
 * Static helpers for novel storage. They build per-book directory paths from a gid, map a numeric
 * key to one of 32 bucket names, and count chapters that carry a byte range. They also delete
 * files recursively, directly or through a background task, and write tagged debug logs gated by
 * DEBUG, which is copied from NovelAppHelper.enabled when the class loads.
 */
package app.novel.reader;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import app.novel.act.BroadcastSender;
import app.novel.browser2.NovelAppHelper;
import app.novel.Chapter;
import org.geometerplus.fbreader.Paths;
import reader.util.ThreadUtils;

public abstract class BookDirs  {
    public static final boolean DEBUG;

    static {
        Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", 2);
        Pattern.compile("([ |\t]*Content-Type[ |\t]*:)(.*)", 2);
        Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", Pattern.CASE_INSENSITIVE);
        // DEBUG is static final, so it keeps the value NovelAppHelper.enabled had at class load;
        // later changes to that field are not seen here.
        DEBUG = NovelAppHelper.enabled;
    }

    /**
     * Returns 0 for a null list; otherwise counts chapters whose start and end offsets are not
     * both zero, so a chapter spanning 0 to 120 counts but one with 0 and 0 does not.
     */
    public static int countValidChapters(List<Chapter> list) {
        int count;
        count = 0;
        if (list==null) {
            return 0;
        }
        for (Chapter objCrawlerChapterNode : list) {
            if (objCrawlerChapterNode.getStartOffset() == 0 && objCrawlerChapterNode.getEndOffset() == 0) {
                continue;
            }
            count++;
        }
        return count;
    }

    // 取末六位数字的低5位作为子目录编号（共32个）
    public static String getHashBucket(String key) {
        int hash;
        String subKey;
        String bucket = null;
        // A null or empty key skips the computation and returns null.
        if (!(key == null || key.isEmpty())) {
            if (key.length()>=6) {
                subKey = key.substring(key.length() - 6);
            } else {
                subKey = key;
            }
            // Only the last six characters are parsed, and Integer.valueOf throws
            // NumberFormatException if they are not a decimal integer. Example: key "1234567"
            // gives "234567", and 234567 & 31 = 7, so the bucket is "7".
            hash = Integer.valueOf(subKey) & 31;

            bucket = String.valueOf(hash);
        }
        return bucket;
    }

    /**
     * The path is <books dir>/offlinedata/<gid>.
     */
    public static String getOfflineDataDir(long gid) {
        StringBuffer fbuf = new StringBuffer();
        // The books directory is read from the Paths option on every call, not cached.
        fbuf.append(Paths.BooksDirectoryOption().getValue());
        fbuf.append(File.separator);
        fbuf.append("offlinedata");
        fbuf.append(File.separator);
        fbuf.append(gid);
        return fbuf.toString();
    }

    public static void deleteGidDir(long gid) {
        // The deletion is not done inline; a DeleteFileTask for this gid is handed to
        // NovelUtils.executeWithPriority under the name DeleteGidDir with priority 3.
        novel.stats.NovelUtils.executeWithPriority(new DeleteFileTask(gid), "DeleteGidDir", 3);
    }


    /**
     * Plain files are deleted directly. Directories are emptied depth-first and then deleted; if
     * listFiles returns null, the directory is left in place. Results of delete are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                    return;
                } else if (file.isDirectory()) {
                    File[] childFiles = file.listFiles();
                    if (childFiles == null) {
                        return;
                    }
                    for (int i = 0; i < childFiles.length; i++) {
                        deleteRecursively(childFiles[i]);
                    }
                    file.delete();
                    return;
                } else {
                    return;
                }
            }
        }
        // Only a null or non-existent file reaches this message, because every branch for an
        // existing file returns first.
        System.out.println("所删除的文件不存在");
    }

    /**
     * When DEBUG is on, logs under tag NovelDiffUtility in the form "[ tag ]   < method >  --
     * message --".
     */
    public static void logDebug(String tag, String method, String message) {
        if (DEBUG) {
            StringBuffer fbuf = new StringBuffer();
            fbuf.append("[ ");
            fbuf.append(tag);
            fbuf.append(" ] ");
            fbuf.append("  < ");
            fbuf.append(method);
            fbuf.append(" > ");
            fbuf.append(" -- ");
            fbuf.append(message);
            fbuf.append(" --");
            Log.d("NovelDiffUtility", fbuf.toString());
        }
    }

    /**
     * The path is <root dir>/<gid>.
     */
    public static String getNovelDir(long gid) {
        StringBuffer fbuf = new StringBuffer();
        // Unlike getOfflineDataDir, the root here comes from BroadcastSender.getRootDir, and no
        // offlinedata segment is inserted before the gid.
        fbuf.append(BroadcastSender.getRootDir());
        fbuf.append(File.separator);
        fbuf.append(gid);
        return fbuf.toString();
    }


}
