package app.novel.comments;

/**
 * Base for parsed sections. success stays false until a parse completes.
 */
public abstract class ParseResult {

    public boolean success = false;

    /** Each section parses its own json; the base reads nothing and keeps success as it is. */
    public boolean parseJson(org.json.JSONObject json) {
        return success;
    }

}
