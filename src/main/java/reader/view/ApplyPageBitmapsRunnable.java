/*
 * Applies newly rendered header and footer bitmaps to the controller's header and footer image
 * views, and is meant to be posted and run later. It does nothing unless both image views exist.
 * The header view is resized to the top bitmap's height before that bitmap is set. The footer is
 * hidden for pages whose error type is Failed_Pay, Failed_Login or Empty, and its bottom margin
 * depends on showBottom.
 */
package reader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;

public class ApplyPageBitmapsRunnable implements Runnable {

    public final ShiftPageViewController owner;
    public final Bitmap topBitmap;
    public final Bitmap bottomBitmap;
    public final PageItem page;
    /**
     * When true, the footer gets a bottom margin of ReaderUtility.getDimen52_5(); when false, the
     * margin is 0.
     */
    public final boolean showBottom;

    public ApplyPageBitmapsRunnable(ShiftPageViewController o, Bitmap h, Bitmap f, PageItem p, boolean s){
        this.owner = o;
        this.topBitmap = h;
        this.bottomBitmap = f;
        this.page = p;
        this.showBottom = s;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getHeaderImage(owner) != null && ShiftPageViewController.getFooterImage(owner) != null) {
            ViewGroup.LayoutParams pl = ShiftPageViewController.getHeaderImage(owner).getLayoutParams();
            // The header height follows the bitmap, so the image shows at its own pixel height;
            // topBitmap must be non-null here or getHeight throws.
            pl.height = topBitmap.getHeight();
            ShiftPageViewController.getHeaderImage(owner).setLayoutParams(pl);
            ShiftPageViewController.getHeaderImage(owner).setImageBitmap(topBitmap);
            ShiftPageViewController.getFooterImage(owner).setImageBitmap(bottomBitmap);
            PageItem item = page;
            // A null page falls back to the controller's current page item, so the footer
            // visibility rule below still has a page to test.
            if (item == null){
                item = owner.getCurrentPageItem();
            }
            if (item != null && (item.errorType == PageErrorType.Failed_Pay ||
                    item.errorType == PageErrorType.Failed_Login || item.errorType == PageErrorType.Empty)) {
                ShiftPageViewController.getFooterImage(owner).setVisibility(View.GONE);
            } else {
                ShiftPageViewController.getFooterImage(owner).setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) ShiftPageViewController.getFooterImage(owner).getLayoutParams();
            flp.bottomMargin =showBottom ? ReaderUtility.getDimen52_5() : 0;
            ShiftPageViewController.getFooterImage(owner).setLayoutParams(flp);
        }
    }
}
