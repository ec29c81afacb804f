package app.novel.task;

import org.json.JSONObject;

/**
 * Turns the data object of a task's response into the task's result.
 */
public interface JsonParser<T> {
    /**
     * The argument may be null; RecommendBookParser then returns null.
     */
    T parse(JSONObject json);
}
