package app.novel.reader;

import typeinfo.TypeHolder;

import java.util.Map;

/**
 * Carries the Map<String, String> type for JSON conversion.
 */
public final class StringMapType extends TypeHolder<Map<String, String>> {
}
