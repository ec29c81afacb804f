/*
 * Holds accumulated upward and downward scroll distances in pixels and the last scroll state, idle
 * at start, for subclasses to update.
 */
package app.reader.litereader.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollStateBase extends RecyclerView.OnScrollListener {
    public int upScrollDistance = 0;
    public int downScrollDistance = 0;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
}
