/*
 * Declares an abstract Runnable with no members; subclasses must supply run() themselves.
 */
package app.novel.browser;

public abstract class BaseRunnable implements Runnable {

}
