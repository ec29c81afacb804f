/*
 * Type token that gives Gson the Map<String, String> type for NovelPrefs.getMap.
 */
package app.novel.reader;

import app.novel.reflect.GenericType;

import java.util.Map;

public final class StringMapType extends GenericType<Map<String, String>> {
}
