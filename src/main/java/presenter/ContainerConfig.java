package presenter;

import android.widget.LinearLayout;

/**
 * How the host sets up a web container (BaseContainerPresenter.containerConfig): its own
 * container layout, the web view's tag, whether the start url is loaded and gets the common
 * params appended, and whether the page's title goes into the title bar.
 */
public interface ContainerConfig {
    /** The host's own layout holding the browser view, or null to build the default one. */
    LinearLayout getContainerLayout();

    /** The tag of the light browser's web view, or empty for "LightBrowserActivity". */
    String getBrowserTag();

    /** Whether the common url params are appended when the intent does not say. */
    boolean shouldAppendParams();

    /** Whether the container skips loading the start url. */
    boolean shouldSkipLoad();

    /** Whether the page's own title is shown in the title bar. */
    boolean useWebTitle();
}
