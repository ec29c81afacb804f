package org.geometerplus.fbreader;

import java.io.File;

import option.pref.StringOption;

/**
 * Where the reader keeps its files: under the root that pathCallback gives (the app's external
 * files directory), the books, fonts, temporary and cache directories.
 */
public abstract class Paths {
    /** Gives the root directory of the reader's files. */
    public interface RootPathProvider {
        String getPath();
    }

    public static RootPathProvider pathCallback;
    public static String booksDirectory = "/Books";
    private static StringOption booksDirectoryOption;
    private static StringOption fontsDirectoryOption;
    private static StringOption tempFilesDirectoryOption;

    public static String rootDirectory() {
        String root = pathCallback != null ? pathCallback.getPath() : null;
        return root != null ? root : "";
    }

    public static synchronized StringOption BooksDirectoryOption() {
        if (booksDirectoryOption == null) {
            booksDirectoryOption = new StringOption("Files", "BooksDirectory", rootDirectory() + booksDirectory);
        }
        return booksDirectoryOption;
    }

    public static synchronized StringOption FontsDirectoryOption() {
        if (fontsDirectoryOption == null) {
            fontsDirectoryOption = new StringOption("Files", "FontsDirectory", rootDirectory() + File.separator + "Fonts");
        }
        return fontsDirectoryOption;
    }

    public static synchronized StringOption TempFilesDirectoryOption() {
        if (tempFilesDirectoryOption == null) {
            tempFilesDirectoryOption = new StringOption("Files", "TemporaryDirectory", rootDirectory() + File.separator + "temp");
        }
        return tempFilesDirectoryOption;
    }

    /** The cache directory, made if it is not there yet. */
    /** The path of the file name in the directory (dir + "/" + name). */
    public static String getFileName(String dir, String name) {
        return dir + "/" + name;
    }

    public static String cacheDirectory() {
        File dir = new File(rootDirectory() + File.separator + "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
