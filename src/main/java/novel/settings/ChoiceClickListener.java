/*
 * Makes the clicked item the single selected choice. It first calls the item's listener with its
 * index, then records it on the view. Every other item is marked unselected and has its listener's
 * clear called. Finally the clicked item is marked selected and its row view is flagged as
 * selected.
 */
package novel.settings;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoiceView;

import dialog.ChoiceItem;

public class ChoiceClickListener implements View.OnClickListener {
    public final NovelSingleChoiceView choiceView;
    public final ChoiceItem item;

    public ChoiceClickListener(NovelSingleChoiceView view, ChoiceItem item) {
        this.choiceView = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Runs before any selection state changes, so the listener acts on the newly picked index.
        this.item.listener.onItemSelected(this.item.index);
        NovelSingleChoiceView.setSelectedChoiceItem(this.choiceView, this.item);
        for (int i = 0; i < NovelSingleChoiceView.getItems(this.choiceView).size(); i++) {
            if (((ChoiceItem) NovelSingleChoiceView.getItems(this.choiceView).get(i)).index != this.item.index) {
                ((ChoiceItem) NovelSingleChoiceView.getItems(this.choiceView).get(i)).selected = Boolean.valueOf(false);
                ((ChoiceItem) NovelSingleChoiceView.getItems(this.choiceView).get(i)).listener.clear();
            }
        }
        this.item.selected = Boolean.valueOf(true);
        // Takes item.index to be the child position of the item's row in the container.
        NovelSingleChoiceView.getChoiceContainer(this.choiceView).getChildAt(this.item.index).setSelected(true);
        NovelSingleChoiceView.refreshSelectedState(this.choiceView, this.item.index);
    }
}
