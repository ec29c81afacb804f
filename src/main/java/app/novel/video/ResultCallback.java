/*
 * Delivers an ad request's outcome: a typed result or an error message.
 */
package app.novel.video;

public interface ResultCallback<T> {

    void onSuccess(T reward);

    void onFailure(String errorMsg);

}
