/*
 * Takes a tag string but keeps nothing from it, so every instance is alike.
 */
package app.reader.misc;

public class LogTag {

    public LogTag(String tag){
    }
}
