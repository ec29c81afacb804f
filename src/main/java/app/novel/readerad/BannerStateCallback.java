/*
 * Callback set for banner show, hide, error and completion notifications.
 */
package app.novel.readerad;

public interface BannerStateCallback {
    void onShow();

    void onHide();

    void onError();

    void onComplete();
}
