package app.novel.act;

import java.util.ArrayList;

import app.novel.reflect.GenericType;

/**
 * Captures ArrayList<String> as a generic type for GenericType.
 */
public final class StringListTypeToken
        extends GenericType<ArrayList<String>> {

}
