/*
 * Touch listener that blocks the menu's seek bar while the book's catalog has not finished loading
 * and getPiratedWebsiteReadExp is true for the book. In that state it consumes the touch and shows
 * a hint toast, rate-limited through a timestamp kept on the menu view. In any other state it
 * returns false, so the seek bar handles the touch normally.
 */
package app.reader.chapterlist;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import app.book.BookCatalog;
import app.reader.menu.ReaderUtility;
import app.reader.repository.ReaderBookRepository;
import util.CidUtils;

public class SeekBarTouchGuard implements View.OnTouchListener {
    public final NADefaultMenuView menuView;

    public SeekBarTouchGuard(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final BookCatalog list2 = ReaderUtility.getCatalogList();
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()
                && list2 != null && !list2.isLoaded) {
            long now = System.currentTimeMillis();
            // Show the hint at most once every three seconds.
            if (now - NADefaultMenuView.getAbTime(menuView) > 3000) {
                CidUtils.showTypedToast(ReaderUtility.getReaderContext(), "normal", menuView.getResources().getString(R.string.novel_seekbar_invalid));
                NADefaultMenuView.setAbTime(menuView, now);
            }
            // Every touch in the blocked state is consumed, including touches that show no toast.
            return true;
        }
        return false;
    }
}
