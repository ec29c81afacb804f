/*
 * Keeps one LogTag per tag string, creating it on first request and returning that same object
 * afterward; entries are never removed.
 */
package app.reader.misc;

import java.util.HashMap;

public abstract class TagCache {

    public static HashMap<String, LogTag> tags = new HashMap<String, LogTag>();

    public static LogTag getTag(String tag){
        LogTag result = tags.get(tag);
        if(result == null){
            result = new LogTag(tag);
            tags.put(tag,result);
        }
        return result;
    }
}
