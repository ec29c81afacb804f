/*
 * Adapts the item list of a SingleChoiceDialog to a list view. Each row is a CheckedTextView that
 * shows a ChoiceItem's label. The row whose value equals the dialog's checked value is marked
 * checked in the dialog's own list view.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog;
import com.example.novelaarmerge.R;

public class SingleChoiceAdapter extends BaseAdapter {

    public final SingleChoiceDialog dialog;

    public SingleChoiceAdapter(SingleChoiceDialog dialog, SingleChoiceDialog.AccessTag listener) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return SingleChoiceDialog.getItems(dialog).size();
    }

    @Override
    public Object getItem(int position) {
        return SingleChoiceDialog.getItems(dialog).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change if the items are
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list supplies one and inflates a new row otherwise; the cast
        // assumes the row layout's root is a CheckedTextView. Matching rows are set checked here,
        // but other rows are not unchecked. The ChoiceItem is stored as the row's tag so it can be
        // read back from the view.
        ChoiceItem choice = (ChoiceItem) SingleChoiceDialog.getItems(dialog).get(position);
        CheckedTextView item = (CheckedTextView)
                (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_select_dialog_singlechoice, parent, false));

        item.setText(choice.label);
        if (choice.value == SingleChoiceDialog.getCheckedValue(dialog)) {
            SingleChoiceDialog.getListView(dialog).setItemChecked(position, true);
        }
        item.setTag(choice);
        return item;
    }
}
