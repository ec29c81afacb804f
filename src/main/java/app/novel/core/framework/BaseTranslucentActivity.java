/*
 * Copies content padding from static values into each new instance. onCreate copies the saved
 * values into the instance fields, and onPostCreate applies them to the window's content view,
 * adding the fullscreen window flag first when the inherited fullScreen flag is set. Padding set
 * through setPadding after onPostCreate is only stored, since nothing here applies it again.
 */
package app.novel.core.framework;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Translucent novel screen: its content padding can be handed over through the static saved
 * values, and it can drop translucency once shown.
 */
public class BaseTranslucentActivity extends BaseNovelActivity {

    /**
     * Shared by every instance, so setSavedPadding must run before the next screen's onCreate for
     * that screen to pick these values up.
     */
    public static int savedPaddingLeft;
    public static int savedPaddingTop;
    public static int savedPaddingRight;
    public static int savedPaddingBottom;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public static void setSavedPadding(int left, int top, int right, int bottom) {
        savedPaddingLeft = left;
        savedPaddingTop = top;
        savedPaddingRight = right;
        savedPaddingBottom = bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restorePadding();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Checked only once here, so a call to setFullScreen after onPostCreate doesn't add the
        // flag.
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // onPostCreate runs after onCreate has set the layout, so the content view exists by
            // now; if it is not found, the padding is skipped without error.
            content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void makeOpaque() {
        undoTranslucentWindow();
    }

    public void restorePadding() {
        setPadding(savedPaddingLeft, savedPaddingTop, savedPaddingRight, savedPaddingBottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
