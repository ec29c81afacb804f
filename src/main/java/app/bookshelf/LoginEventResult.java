package app.bookshelf;

/**
 * Posted when a login finished, so that the listeners that wait for it (the reader's login
 * listener) carry on.
 */
public class LoginEventResult {
}
