/*
 * Implements JsonParser by returning the given JSON object as its string form.
 */
package app.novel.request;

import org.json.JSONObject;

import app.novel.task.JsonParser;

public final class JsonObjectToStringConverter implements JsonParser {

    @Override
    public Object parse(JSONObject json) {
        return json.toString();
    }
}
