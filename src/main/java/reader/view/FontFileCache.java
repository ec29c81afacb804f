/*
 * Scans the configured fonts directory for font files and keeps the files, grouped by family
 * through FontFamilyGrouper, in static fields shared by every caller. The first call always scans.
 * Later calls rescan only when forced and when no call came in the previous second. Regrouping
 * happens only when the set of files found differs from the previous set.
 */
package reader.view;

import android.graphics.Typeface;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.geometerplus.fbreader.Paths;

import reader.font.FontFamilyGrouper;

public abstract class FontFileCache {

    public static final HashMap<String, Typeface[]> typefaceCache = new HashMap<>();
    public static Set<File> fontFileSet;
    public static Map<String, File[]> fontFilesCache;
    public static long lastScanTime;
    public static Map<String, File[]> scanFontFiles(boolean forceRescan) {
        long now = System.currentTimeMillis();
        
        // 防止扫描过于频繁（1秒内不重复扫描）
        if (forceRescan && now < lastScanTime + 1000) {
            forceRescan = false;
        }
        // The time is updated on every call, even a suppressed one. Forced calls at 0 ms, 500 ms
        // and 1200 ms are all suppressed after the first, because each one is compared with the
        // call just before it.
        lastScanTime = now;
        
        // 第一次扫描或需要强制扫描
        if (fontFileSet == null || forceRescan) {
            Set<File> newFontFiles = new HashSet<>();
            FontFileFilter filter = new FontFileFilter();
            
            // 扫描字体目录
            File systemFontDir = new File(Paths.FontsDirectoryOption().getValue());
            File[] systemFonts = systemFontDir.listFiles(filter);
            // listFiles gives null for a missing or unreadable directory. The set then stays
            // empty, and on a first scan it still replaces the null set and gets grouped.
            if (systemFonts != null) {
                newFontFiles.addAll(Arrays.asList(systemFonts));
            }
            
            // 检查字体集合是否发生变化
            if (!newFontFiles.equals(fontFileSet)) {
                fontFileSet = newFontFiles;
                fontFilesCache = new FontFamilyGrouper().group(fontFileSet);
            }
        }
        
        // Reached only if no grouping has produced a map yet. The grouper's result for null input
        // is then cached and returned.
        if (fontFilesCache == null) {
            fontFilesCache = new FontFamilyGrouper().group(null);
        }
        
        return fontFilesCache;
    }
}
