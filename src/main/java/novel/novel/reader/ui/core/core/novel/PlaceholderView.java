package novel.novel.reader.ui.core.core.novel;

import android.view.View;

import app.novel.browser2.NovelAppHelper;

/**
 * An empty view that keeps a place in the reader's layout; shown or hidden as asked.
 */
public class PlaceholderView extends View {
    public PlaceholderView(boolean visible) {
        // Takes the app's context, so the view can be made without an activity.
        super(NovelAppHelper.getContext());
        // GONE rather than INVISIBLE, so a hidden placeholder takes no space.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
