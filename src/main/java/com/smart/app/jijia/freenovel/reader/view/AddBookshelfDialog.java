package com.smart.app.jijia.freenovel.reader.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asked when leaving the reader with a book that is not in the shelf: add it, or just exit.
 */
public class AddBookshelfDialog {
    public interface ClickListener {
        void onAddClick();

        void onNoClick();
    }

    private final AlertDialog dialog;

    /**
     * Each button calls its listener once, and the dialog closes on the press. Closing it with
     * Back or an outside touch calls neither.
     */
    public AddBookshelfDialog(Context context, ClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("喜欢这本书就加入书架吧")
                .setPositiveButton("加入书架", (d, w) -> listener.onAddClick())
                .setNegativeButton("退出阅读", (d, w) -> listener.onNoClick())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
