/*
 * The three load stages of a page, from empty to ready.
 */
package app.view.scroll;

public enum LoadState {
    empty,
    preparing,
    ready
}
