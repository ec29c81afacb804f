/*
 * Click handler for one chapter row. It reports the tapped view and the row position captured at
 * creation to the adapter's item listener, and does nothing when no listener is set.
 */
package app.novel.catalog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogChapterAdapter;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

public class CatalogItemClickListener implements View.OnClickListener{

    public final CatalogChapterAdapter adapter;
    public final int position;

    public CatalogItemClickListener(CatalogChapterAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The listener is cast to CatalogView.ItemClickListener, so a listener of any other type
        // throws ClassCastException.
        if (CatalogChapterAdapter.getListener(adapter) != null) {
            ((CatalogView.ItemClickListener) CatalogChapterAdapter.getListener(adapter)).onItemClick(v, position);

        }
    }
}
