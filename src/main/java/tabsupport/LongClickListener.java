package tabsupport;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/** Consumes long presses on a web tab's page, so no text selection or context menu opens. */
public class LongClickListener implements View.OnLongClickListener {
    public final NovelWebTab tab;

    public LongClickListener(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the press as consumed, so the view takes no default long-press
        // action.
        return true;
    }
}
