/*
 * Queries the device's external media files for entries whose stored path ends in .txt or .epub,
 * returning each file's path and display name sorted by display name in descending order. The
 * loader delivers the resulting cursor asynchronously to its caller.
 */
package com.smart.app.jijia.pelnevel.reader.help.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * description txt与epub文件加载器
 */
public class LocalFileLoader extends CursorLoader {
    private static final Uri FILE_URI = Uri.parse("content://media/external/file");

    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
    };

    /**
     * Each ? is bound in order to SELECTION_ARGS, so both patterns apply to the same _data column
     * and a row matches if either does.
     */
    private static final String SELECTION = "_data like ? or _data like ?";

    private static final String[] SELECTION_ARGS = new String[]{
            "%.txt",
            "%.epub"
    };

    private static final String SORT_ORDER = MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC";

    public LocalFileLoader(Context context) {
        super(context);
        setUri(FILE_URI);
        setProjection(PROJECTION);
        setSelection(SELECTION);
        setSelectionArgs(SELECTION_ARGS);
        setSortOrder(SORT_ORDER);
    }
}
