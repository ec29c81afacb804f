/*
 * Adds the controller's list view, header view, header image and footer image to its container,
 * skipping any view that already has a parent. It then makes the container visible and sets the
 * shared static attachSuspended flag. The list view is placed between the header and footer images
 * by RelativeLayout BELOW and ABOVE rules keyed on the images' ids.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Attach the list view, header view, header image and footer image
 * to the container if not already attached.
 */
public class AttachPageViewsRunnable implements Runnable {

    public final ShiftPageViewController owner;

    public AttachPageViewsRunnable(ShiftPageViewController o){
        this.owner = o;
    }

    @Override
    public void run() {
        // Without a container nothing is attached, and attachSuspended is left unchanged.
        if (ShiftPageViewController.getContainer(owner) == null) return;
        if (ShiftPageViewController.getListView(owner).getParent() == null) {
            RelativeLayout.LayoutParams paramsLV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsLV.addRule(RelativeLayout.BELOW, ShiftPageViewController.getHeaderImage(owner).getId());
            paramsLV.addRule(RelativeLayout.ABOVE, ShiftPageViewController.getFooterImage(owner).getId());
            ShiftPageViewController.getContainer(owner).addView(ShiftPageViewController.getListView(owner), paramsLV);
            // The header view is only checked when the list view was newly attached, and it reuses
            // the list view's layout params, so it fills the same region between the two images.
            if (ShiftPageViewController.getHeaderView(owner).getParent() == null) {
                ShiftPageViewController.getContainer(owner).addView(ShiftPageViewController.getHeaderView(owner), paramsLV);
            }
            //默认不显示的，等外层调用显示。
            ShiftPageViewController.getHeaderView(owner).setVisibility(View.GONE);
        }
        // The header and footer images are added with the container's default layout params.
        if (ShiftPageViewController.getHeaderImage(owner).getParent() == null) {
            ShiftPageViewController.getContainer(owner).addView(ShiftPageViewController.getHeaderImage(owner));
        }
        if (ShiftPageViewController.getFooterImage(owner).getParent() == null) {
            ShiftPageViewController.getContainer(owner).addView(ShiftPageViewController.getFooterImage(owner));
        }
        ShiftPageViewController.getContainer(owner).setVisibility(View.VISIBLE);
        // Set on every run that gets past the container check, even when every view was already
        // attached.
        ShiftPageViewController.attachSuspended = true;
    }
}
