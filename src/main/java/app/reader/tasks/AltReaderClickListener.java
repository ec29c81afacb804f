/*
 * Click listener that passes its key and the holder's page index to LiteReaderView.onActionClick
 * for the holder's reader view. The values are read from the holder at click time.
 */
package app.reader.tasks;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class AltReaderClickListener implements View.OnClickListener {
    public final PageHeaderUpdater holder;
    public final String key;

    public AltReaderClickListener(PageHeaderUpdater hld, String chapterID) {
        holder = hld;
        key = chapterID;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.onActionClick(holder.readerView, key, holder.pageIndex);
    }
}
