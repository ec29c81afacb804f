/*
 * Groups small helpers around StringBuilder and string concatenation. Most methods are aliases
 * that forward to a few core bodies such as newBuilder, appendColumn, concat and appendAndLog, so
 * behaviour lives in those. Methods that take a caller's StringBuilder append to that same
 * instance, and the returned text includes whatever it held before. The rest log under a
 * caller-given tag or forward commands to the reader through ReaderUtility.
 */
package text;

import android.util.Log;
import android.widget.EditText;

import java.util.List;

import app.reader.menu.ReaderUtility;

/**
 * The SDK's small string-building helpers: each one appends its parts to a builder and hands the
 * builder or its text back, or logs the text under a tag.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // ---- builders

    public static StringBuilder newBuilder(String start) {
        // A null start is appended by StringBuilder as the four letters "null", not skipped.
        return new StringBuilder().append(start);
    }

    public static StringBuilder newBuilder(String start, Object value, String suffix) {
        // Example: newBuilder("id=", 5, ";") holds "id=5;"; the value goes in through its string
        // form.
        return new StringBuilder().append(start).append(value).append(suffix);
    }

    /**
     * This alias and the ones after it return a fresh builder holding only start; names such as
     * normalize or sanitize do not change the text.
     */
    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderWithPrefix(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder builderWithSeparator(String start, String separator) {
        // The separator comes straight after start with nothing between them, so ("a", ",") holds
        // "a,".
        return new StringBuilder().append(start).append(separator);
    }

    public static StringBuilder concatToBuilder(String start, Object value, String suffix) {
        return newBuilder(start, value, suffix);
    }

    public static StringBuilder buildMessage(String start, Object value, String suffix) {
        return newBuilder(start, value, suffix);
    }

    public static StringBuilder normalize(String start) {
        return newBuilder(start);
    }

    public static StringBuilder sanitize(String start) {
        return newBuilder(start);
    }

    // ---- appending, giving the builder back

    public static StringBuilder appendColumn(Object column, StringBuilder sb, String suffix) {
        // Appends to and returns the caller's own builder, so the result is the same instance and
        // the change is visible to the caller.
        return sb.append(column).append(suffix);
    }

    public static StringBuilder append(Object column, StringBuilder sb, String suffix) {
        return appendColumn(column, sb, suffix);
    }

    public static StringBuilder appendColumnValue(Object column, StringBuilder sb, String operator, Object value,
                                                  String suffix) {
        // Example: ("age", sb, ">", 3, " AND ") adds "age>3 AND " to whatever sb already holds.
        return sb.append(column).append(operator).append(value).append(suffix);
    }

    public static StringBuilder appendCondition(Object column, StringBuilder sb, String operator, Object value,
                                                String suffix) {
        return appendColumnValue(column, sb, operator, value, suffix);
    }

    // ---- appending, giving the text back

    public static String concat(Object first, Object second) {
        // String.valueOf turns a null first into "null", and a null second is concatenated the
        // same way.
        return String.valueOf(first) + second;
    }

    public static String concat(StringBuilder sb, Object value, Object suffix) {
        // The builder keeps the appended parts, so calling this twice on one builder repeats value
        // and suffix in it; every alias below forwards here.
        return sb.append(value).append(suffix).toString();
    }

    public static String join(Object first, Object second, Object third) {
        // A StringBuilder passed as first is extended in place rather than copied; any other
        // first, null included, starts a new builder from its string form.
        if (first instanceof StringBuilder) {
            return ((StringBuilder) first).append(second).append(third).toString();
        }
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    public static String joinPath(StringBuilder sb, String separator, Object name) {
        return sb.append(separator).append(name).toString();
    }

    public static String appendAll(StringBuilder sb, Object... parts) {
        // A null parts array throws NullPointerException here, while no parts at all return the
        // builder's current text.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendObjectAndBuild(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String finish(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String wrap(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendToBuilder(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendSafe(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendLong(StringBuilder sb, long value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendUrl(StringBuilder sb, String url, String suffix) {
        return concat(sb, url, suffix);
    }

    public static String appendWithUnit(StringBuilder sb, Object value, String unit) {
        return concat(sb, value, unit);
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String appendText(String text, String suffix) {
        return text + suffix;
    }

    public static String formatUnit(long value, String unit) {
        return value + unit;
    }

    /** The value plus {@code delta}, then the unit, after what the builder holds. */
    public static String formatUnitWithBuilder(long value, long delta, StringBuilder sb, String unit) {
        // The sum is taken in long arithmetic before appending and wraps on overflow. Example: (5,
        // 2, sb holding "t=", "ms") gives "t=7ms".
        return sb.append(value + delta).append(unit).toString();
    }

    /**
     * These concatenations never fall back to a default: a null value becomes "null" before the
     * suffix.
     */
    public static String longToString(long value, String suffix) {
        return value + suffix;
    }

    public static String formatValue(Object value, String suffix) {
        return value + suffix;
    }

    public static String formatCount(Object value, String suffix) {
        return value + suffix;
    }

    public static String valueOf(Object value, String suffix) {
        return value + suffix;
    }

    public static String toStringOrDefault(Object value, String suffix) {
        return value + suffix;
    }

    public static String getOrDefault(Object value, String suffix) {
        return value + suffix;
    }

    // ---- where clauses of the book store

    public static String toWhereClause(Object store, StringBuilder sb) {
        // The store argument is not read; the where clause is the builder's text as given.
        return sb.toString();
    }

    public static String finishWhere(Object store, StringBuilder sb) {
        return sb.toString();
    }

    public static String buildSelection(Object store, StringBuilder sb) {
        return sb.toString();
    }

    // ---- lists

    /** The element {@code fromEnd} places from the end (1 is the last one). */
    public static Object getFromEnd(List<?> list, int fromEnd) {
        // Example: for [a, b, c], fromEnd 2 reads index 1, which is b. A fromEnd of 0 or greater
        // than the size throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static Object getElement(List<?> list, int fromEnd) {
        return getFromEnd(list, fromEnd);
    }

    // ---- views

    public static void moveCursorToEnd(EditText editText) {
        // Selecting at the text length puts the caret after the last character, with nothing
        // selected.
        editText.setSelection(editText.getText().length());
    }

    // ---- logs

    public static void logWithTag(String message, Object value, String tag) {
        // Message and value are joined without a separator, so the message has to carry its own
        // spacing.
        Log.d(tag, message + value);
    }

    public static void logDebug(String message, Object value, String tag) {
        logWithTag(message, value, tag);
    }

    public static void log(String message, Object value, String tag) {
        logWithTag(message, value, tag);
    }

    public static void logPosition(String message, int position, String tag) {
        logWithTag(message, position, tag);
    }

    public static void appendAndLog(Object value, StringBuilder sb, String tag) {
        // The value stays appended in the caller's builder after logging.
        Log.d(tag, sb.append(value).toString());
    }

    public static void debugLog(Object value, StringBuilder sb, String tag) {
        appendAndLog(value, sb, tag);
    }

    public static void logJson(Object value, StringBuilder sb, String tag) {
        appendAndLog(value, sb, tag);
    }

    public static void logPostData(Object value, StringBuilder sb, String tag) {
        appendAndLog(value, sb, tag);
    }

    // ---- commands to the reader

    public static void send(String msg, String content) {
        // Each of the following names forwards its two strings unchanged to the reader's native
        // command handler.
        ReaderUtility.handleNativeCommand(msg, content);
    }

    public static void dispatchAction(String msg, String content) {
        send(msg, content);
    }

    public static void postEvent(String msg, String content) {
        send(msg, content);
    }

    public static void callJsFunction(String msg, String content) {
        send(msg, content);
    }

    /** The text, or the default when the text is null or empty. */
    public static String defaultIfEmpty(String text, String defaultText) {
        // Whitespace-only text is not empty and is returned as it is.
        return text == null || text.isEmpty() ? defaultText : text;
    }
}
