/*
 * Contract for selecting a book by int value or by string key, with the outcome reported to a
 * ResultCallback.
 */
package app.listener;

import book.BookModel;

import org.geometerplus.fbreader.book.Book;

public interface BookActionListener {
	void onBookSelected(int value, BookModel model, Book book, ResultCallback callback);;

	void onBookSelectedByKey(String key, Book book, BookModel model, ResultCallback callback);;
}
