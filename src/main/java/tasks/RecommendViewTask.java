package tasks;

import android.view.View;
import android.view.ViewGroup;

import reader.page.holder.RecommendViewHolder;

/** Puts the bridge's recommendation view into the holder's item view (run on the UI thread). */
public class RecommendViewTask implements Runnable {

    public final RecommendViewHolder holder;
    public final View child;

    public RecommendViewTask(RecommendViewHolder holder, View child) {
        this.holder = holder;
        this.child = child;
    }

    @Override
    public void run() {
        // The item view must be a ViewGroup, or the cast throws.
        ViewGroup itemView = (ViewGroup) holder.itemView;
        // Clears any earlier recommendation first, so a rebound holder shows only this child.
        itemView.removeAllViews();
        itemView.addView(child);
    }
}
