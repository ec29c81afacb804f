package novel.reader.core.ui.menu.display.rotation;

/**
 * The reader menu's screen-orientation switch. A SwitchChecker decides whether a switch may
 * happen now (ad.orientation.OrientationCheck is the reader's).
 */
public final class OrientationSwitchView {
    public interface SwitchChecker {
        boolean isAllowed();
    }

    /**
     * No instances; the class only holds the SwitchChecker interface.
     */
    private OrientationSwitchView() {
    }
}
