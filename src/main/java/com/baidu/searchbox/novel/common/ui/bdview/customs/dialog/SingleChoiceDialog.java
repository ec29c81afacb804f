/*
 * Shows choice items as rows of a single-choice ListView that the constructor builds and sets as
 * the dialog's content. The adapter is handed this dialog, and the static getters give out its
 * items, checked value and list. A row tap reports the chosen item's value to the listener and
 * then dismisses.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import dialog.ChoiceItem;
import dialog.SingleChoiceAdapter;

/**
 * A dialog listing ChoiceItems as single-choice rows, with the row whose value is checkedValue
 * checked; a tap tells the listener the chosen item's value and closes the dialog.
 */
public class SingleChoiceDialog extends Dialog {
    public final List<ChoiceItem> items;
    public final int checkedValue;
    public final ListView listView;

    /** Marks the adapter's construction by this dialog. */
    public static final class AccessTag {
        /**
         * A private constructor, so only code inside SingleChoiceDialog can create an instance.
         */
        private AccessTag() {
        }
    }

    public SingleChoiceDialog(Context context, List<ChoiceItem> items, int checkedValue, final DialogInterface.OnClickListener listener) {
        super(context);
        this.items = items;
        this.checkedValue = checkedValue;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // items and checkedValue are assigned above, so both are already set when the adapter is
        // built with this dialog.
        listView.setAdapter(new SingleChoiceAdapter(this, null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Reports the item's value, not the row position. For items with values 5 and
                    // 9, tapping the second row passes 9 as which.
                    listener.onClick(SingleChoiceDialog.this, SingleChoiceDialog.this.items.get(position).value);
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public static List<ChoiceItem> getItems(SingleChoiceDialog dialog) {
        return dialog.items;
    }

    public static int getCheckedValue(SingleChoiceDialog dialog) {
        return dialog.checkedValue;
    }

    public static ListView getListView(SingleChoiceDialog dialog) {
        return dialog.listView;
    }
}
