package app.novel.comments;

/**
 * Base for parsed sections. success stays false until a parse completes.
 */
public abstract class ParseResult {

    public boolean success = false;

}
