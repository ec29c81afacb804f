/*
 * Generic single-result callback. The ad classes here implement it as a raw type and cast the
 * payload themselves.
 */
package app.novel.ads;

public interface ResultCallback<T> {
    void onResult(T result);
}
