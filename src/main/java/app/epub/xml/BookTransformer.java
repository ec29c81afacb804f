/*
 * Defines a one-step Book-to-Book processing hook, with IDENTITY as the no-op choice.
 */
package app.epub.xml;

import nl.siegmann.epublib.domain.Book;

public interface BookTransformer {

    Book process(Book book);
    
    BookTransformer IDENTITY = new BookTransformer() {
        @Override
        public Book process(Book book) {
            return book; // 恒等变换，原样返回
        }
    };
}
