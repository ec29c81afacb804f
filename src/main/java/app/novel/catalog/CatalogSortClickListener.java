/*
 * Toggles the catalog's chapter order on a sort tap. It flips the adapter's order and the view's
 * own flag, then sets the label, icon and chapter index from the new flag and records the tap;
 * with no adapter the tap does nothing at all.
 */
package app.novel.catalog;

import android.view.View;

import novel.ui.NovelUtils;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.example.novelaarmerge.R;
import tts.TtsClickStat;

public class CatalogSortClickListener implements View.OnClickListener {

    public final CatalogView catalogView;
    public CatalogSortClickListener(CatalogView catalogView){
        this.catalogView = catalogView;
    }
    @Override
    public void onClick(View v) {
        if (CatalogView.getChapterAdapter(catalogView) != null) {
            // The adapter receives the negated flag before the view's flag flips, so both end up
            // holding the same new value.
            CatalogView.getChapterAdapter(catalogView).setAscending(!CatalogView.isAscending(catalogView));
            CatalogView.getChapterAdapter(catalogView).notifyDataSetChanged();
            CatalogView.setAscending(catalogView, !CatalogView.isAscending(catalogView));
            // The flag is read after flipping. If ascending was true it is now false, giving the
            // getOrderText label and the novel_chapter_sort_n icon; the reverse case gives the tip
            // text and the inverse icon.
            CatalogView.getOrderView(catalogView).setText(CatalogView.isAscending(catalogView) ? CatalogView.getOrderTipText(catalogView) : CatalogView.getOrderText(catalogView));
            int resID = CatalogView.isAscending(catalogView)
                    ? R.drawable.novel_chapter_sort_inverse : R.drawable.novel_chapter_sort_n;
            CatalogView.getLeftOrderImage(catalogView).setImageDrawable(NovelUtils.getResourceDrawable(resID));

            CatalogView.refreshChapterIndex(catalogView, CatalogView.isAscending(catalogView));
            TtsClickStat.getInstance().clickCatalogReverse();
        }
    }
}
