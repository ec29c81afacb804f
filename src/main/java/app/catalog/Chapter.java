package app.catalog;

/**
 * A chapter of the catalog whose entry BookCatalog rebuilds: the reader's chapter plus the source
 * that its text comes from, for books read from another source.
 */
public class Chapter extends reader.model.Chapter {
    public String sourceInfo;
    public String sourceIndex;
    public String sourceType;
}
