/*
 * Makes DbResult objects through a static factory that takes a status code.
 */
package app.db;

public final class DbResult {
    public static DbResult create(int status) {
        return new DbResult();
    }
}
