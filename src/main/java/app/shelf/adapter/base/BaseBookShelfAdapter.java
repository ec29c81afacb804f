/*
 * Keeps a flat book list plus edit flag and listeners for adapters that bind straight from books.
 * getBooks creates the list when it is missing, so it never returns null. setBooks changes the
 * contents of that list in place.
 */
package app.shelf.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.List;

import app.novel.tasks.NovelBookShelfItemInfo;
import novel.playback.listeners.PlayTimeListener;

public abstract class BaseBookShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public NovelBaseShelfItemView.ItemClickListener clickListener;
	public ArrayList<NovelBookShelfItemInfo> books;
	public boolean inEditState = false;
	public PlayTimeListener listener;

	public List<NovelBookShelfItemInfo> getBooks() {
		if (books == null) {
			books = new ArrayList<NovelBookShelfItemInfo>();
		}

		return books;
	}

	public void setClickListener(NovelBaseShelfItemView.ItemClickListener listener) {
		clickListener = listener;
	}

	public void setBooks(List<NovelBookShelfItemInfo> data) {
		if (books == null) {
			books = new ArrayList<NovelBookShelfItemInfo>();
		}

		// Non-null data replaces the contents and notifies observers. Null only clears the list
		// and makes no notify call, so the screen keeps showing old rows until a later notify.
		if (data != null) {
			books.clear();
			books.addAll(data);
			this.notifyDataSetChanged();

		} else {
			books.clear();
		}
	}

}
