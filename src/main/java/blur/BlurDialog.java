package blur;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import skin.SkinHelper;

/**
 * The dimmed layer behind a dialog screen: a SkinHelper whose color, parent and window flags come
 * from a DialogParamsBuilder.
 */
public class BlurDialog extends SkinHelper {
    /**
     * Null until one of the apply methods runs; getOverlayParent then uses the SkinHelper parent.
     */
    public DialogParamsBuilder.Params params;

    public BlurDialog(Activity activity) {
        super(activity);
    }

    /** Takes the background color and where the layer goes (decor view or content view). */
    public void applyParams(DialogParamsBuilder.Params params) {
        this.params = params;
        setColor(params.backgroundColor);
    }

    /** Sets the window's full-screen flag and status bar icons from the params. */
    public void applyWindowParams(DialogParamsBuilder.Params params) {
        this.params = params;
        if (params.fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is flipped; the other system UI flags are kept as they
        // were.
        decor.setSystemUiVisibility(params.lightMode
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public ViewGroup getOverlayParent() {
        // Without params, or with changeDecorView set, the layer goes where SkinHelper puts it.
        if (params != null && !params.changeDecorView) {
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
        return super.getOverlayParent();
    }
}
