/*
 * Subclass that fixes GenericType's type argument to ArrayList<Long>.
 */
package app.novel.act;

import java.util.ArrayList;

import app.novel.reflect.GenericType;

public final class LongListTypeToken
        extends GenericType<ArrayList<Long>> {

}
