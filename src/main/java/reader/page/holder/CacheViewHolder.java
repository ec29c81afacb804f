/*
 * Base row holder for the reader's page list. It keeps the item view's Resources and a per-holder
 * cache from view id to child view, and leaves binding of one item at a given position to
 * subclasses.
 */
package reader.page.holder;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CacheViewHolder<T> extends RecyclerView.ViewHolder {

    public final Resources resources;
    public final SparseArray<View> views =new SparseArray<>();

    public CacheViewHolder(View itemView) {
        super(itemView);
        resources=itemView.getResources();
    }

    public abstract void bindData(T data,int pos);

    // looks a child view up once and caches it by id
    public <V extends View> V getView(int viewId){
        // A null lookup is also stored, so a missing id repeats findViewById each time. The cast
        // on return is unchecked, so the caller's expected type must match the view.
        View childView=views.get(viewId);
        if(childView==null){
            childView=itemView.findViewById(viewId);
            views.put(viewId,childView);
        }

        return (V) childView;
    }
}
