/*
 * File helpers for the app's cache storage: recursive deletion, choosing the cache directory,
 * creating directories and files, and reading file extensions from a File or a path.
 */
package app.util;

import android.os.Environment;

import com.smart.app.jijia.freenovel.MyApplication;

import java.io.File;
import java.io.IOException;

public class CacheFileUtils {
	
	/**
	 * Deletes depth-first, so each directory is already emptied by the time delete is called on
	 * it. A missing path returns at once. The method is synchronized on the class, as createFile
	 * is, so a delete and a create never run at the same time.
	 */
	public static synchronized void deleteRecursively(String rootDirPath) {

        File file = new File(rootDirPath);

        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {

            File[] files = file.listFiles();

            // listFiles returns null when a directory cannot be read; then only the directory
            // itself is deleted, which fails if it still has entries.
            if (files != null) {
                for (File subFile : files) {
                    deleteRecursively(subFile.getPath());
                }
            }
        }

        file.delete();
    }
	
	public static String getCacheDirPath() {
		String cacheDirPath;
        // External cache is preferred when media is mounted. getExternalCacheDir can still return
        // null, and the resulting exception falls back to the internal cache.
        if (isExternalStorageMounted()) {
            try {
                cacheDirPath = MyApplication.getContext().getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                cacheDirPath = MyApplication.getContext().getCacheDir().getAbsolutePath();
            }
        } else {
            cacheDirPath = MyApplication.getContext().getCacheDir().getAbsolutePath();
        }
        return cacheDirPath;
	}
	
	public static File ensureDirectory(String dir) {
		File file = new File(dir);
		if(!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	public static synchronized File createFile(String localPath) {
        File file = new File(localPath);
        try {
            // An existing file is returned untouched. The parent directories are made first
            // because createNewFile fails when they are missing. An IOException is swallowed and
            // the File is returned anyway, so callers must check exists.
            if (!file.exists()) {
                ensureDirectory(file.getParent());
                file.createNewFile();
            }
        } catch (IOException e) {

        }
        return file;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 得到文件的后缀名eg:.jpg
     */
    public static String getFileExtension(File file) {
        String postfix = "";
        if (file != null && file.exists() && !file.isDirectory()) {
            String fileName = file.getName();
            int lastIndex = fileName.lastIndexOf(".");
            // Requiring an index above 0 makes names with no dot (-1) and names starting with a
            // dot, such as .nomedia, yield an empty string. For example, cover.jpg gives .jpg and
            // archive.tar.gz gives .gz.
            if (lastIndex > 0) {
                postfix = fileName.substring(lastIndex);
            }
        }
        return postfix;
    }

    public static String getFileExtensionOfPath(String path) {
        File file = new File(path);
        return getFileExtension(file);
    }
}
