/*
 * Builds a single-column WHERE fragment with ? placeholders and the matching argument list, shaped
 * for Android query calls that take a selection and selection arguments.
 */
package app.db;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;


public class SqlCondition {
    public StringBuilder selection;
    public Vector<String> selectionArgs;
    public ContentValues values;

    public SqlCondition(String condition, CompareOperator opt, String... args) {
        this.selection = new StringBuilder();
        selection.append(condition);
        String element;
        // The operator is chosen by the enum ordinal, so reordering CompareOperator constants
        // changes the SQL; for example ordinal 0 with column uid and one argument gives 'uid = ?'.
        // Ordinals 6 and 7 need two arguments, 12 and 13 need none, and any ordinal above 13
        // appends nothing.
        switch (opt.ordinal()) {
            case 0:
                element = " = ?";
                break;
            case 1:
                element = " != ?";
                break;
            case 2:
                element = " > ?";
                break;
            case 3:
                element = " >= ?";
                break;
            case 4:
                element = " < ?";
                break;
            case 5:
                element = " <= ?";
                break;
            case 6:
                element = " BETWEEN ? AND ?";
                break;
            case 7:
                element = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                element = " IN ?";
                break;
            case 9:
                element = " NOT IN ?";
                break;
            case 10:
                element = " LIKE ?";
                break;
            case 11:
                element = " NOT LIKE ?";
                break;
            case 12:
                element = " IS NULL";
                break;
            case 13:
                element = " IS NOT NULL";
                break;
            default:
                element = "";
                break;
        }
        selection.append(element);
        if (selectionArgs == null) {
            selectionArgs = new Vector<>();
        }
        selectionArgs.addAll(Arrays.asList(args));
    }

    /**
     * Copies the arguments into a new array in the order they were passed.
     */
    public String[] getSelectionArgs() {
        String[] strings = new String[selectionArgs.size()];
        selectionArgs.copyInto(strings);
        return strings;
    }
}
