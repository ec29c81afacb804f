/*
 * Three access states: the default, not logged in, and not paid.
 */
package app.reader;

public enum AccessState {
    DEFAULT,
    NOT_LOGIN,
    NOT_PAY;

    AccessState() {
    }
}
