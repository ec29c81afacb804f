/*
 * Posted by animateIn to start its animator set after the menu view has been laid out; a null set
 * is skipped.
 */
package novel.menu.popup;

public class MenuStartAnimationRunnable implements Runnable {
    public final BaseMenuPopup popup;

    public MenuStartAnimationRunnable(BaseMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (BaseMenuPopup.getAnimatorSet(popup) != null) {
            BaseMenuPopup.getAnimatorSet(popup).start();
        }
    }
}
