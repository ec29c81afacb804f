package app.epub.source;

/**
 * Where a file of an epub book comes from: its path inside the book.
 */
public interface ResourceSource {
    String getHref();
}
