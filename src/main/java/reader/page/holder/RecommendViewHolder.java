/*
 * Hosts a book recommendation view in a plain FrameLayout row. bindData asks the reader manager's
 * bridge for a view keyed by book id and chapter index, and detaches that view from any previous
 * parent. It then posts a RecommendViewTask carrying this holder and the view to the UI thread.
 * Nothing is posted when the item, the bridge or the returned view is null.
 */
package reader.page.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bridge.AdBridge;

import reader.util.ThreadUtils;

import app.reader.ReaderManager;

import tasks.RecommendViewTask;

import reader.text.view.PageItem;

public class RecommendViewHolder extends CacheViewHolder<PageItem> {

    @Override
    public void bindData(PageItem item, int pos) {
        PageItem data = (PageItem) item;
        if(data!=null){
            String bookId=data.bookId;
            int chapterIndex=data.index;
            Context context=itemView.getContext();
            // Example: book "b7" at chapter index 12 gives "b7--12".
            String params=bookId+"--"+chapterIndex;

            View childView = null;
            AdBridge adBridge = ReaderManager.getInstance(context).launcher;
            if (adBridge != null) {
                childView = adBridge.getReaderView("get_book_recommend_view", params);

                if (childView != null) {
                    // Detaching lets the view be added to this row later, since a view can have
                    // only one parent.
                    ViewGroup parent = (ViewGroup) childView.getParent();
                    if (parent != null) {
                        parent.removeView(childView);
                    }
                }
            }

            if (childView!=null) {
                // Adding the view to the row is left to the task, which runs on the UI thread.
                ThreadUtils.runOnUiThread(new RecommendViewTask(this,childView));
            }
        }

    }


    public RecommendViewHolder(View parent){
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
    }
}
