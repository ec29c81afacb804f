/*
 * Routes every content view into a vertical LinearLayout where the content fills the space and the
 * toolbar view, when present, sits below it. It also maps the public bar position enum onto the
 * base class one. After the base onCreate it hides the toolbar when shouldHideToolbar asks for it.
 */
package app.novel.activity.toolbar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import blur.BlurDialog;
import skin.SkinHelper;

import com.example.novelaarmerge.R;

import app.novel.activity.ActionBarNovelActivity;
import app.novel.core.framework.BaseNovelActivity;

public abstract class ContentNovelActivity extends ToolbarNovelActivity {

    public View wrapContentView(View view) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // A weight of 1 makes the content take whatever height the WRAP_CONTENT toolbar leaves
        // over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        linearLayout.addView(view, layoutParams);
        if (this.toolbarView != null) {
            linearLayout.addView(this.toolbarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return linearLayout;
    }

    @Override
    public void setContentView(int i) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        setContentView(getLayoutInflater().inflate(i, null));
    }

    @Override
    public void setContentView(View view) {
        // Both setContentView overloads wrap the view first, so the toolbar is added however
        // content is set.
        super.setContentView(wrapContentView(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(wrapContentView(view), layoutParams);
    }

    public View getActionBarRootFrame() {
        return findViewById(R.id.actionbar_root_frame_layout);
    }

    public View getTitleBarContainer() {
        return findViewById(R.id.title_bar_container);
    }

    public void setBarPosition(ActionBarNovelActivity.BarPosition barPosition) {
        BaseNovelActivity.BarPosition position = BaseNovelActivity.BarPosition.TOP;
        // The mapping goes by ordinal: 0 gives TOP, 1 gives HOVER, and any other value stays TOP.
        int ordinal = barPosition.ordinal();
        if (ordinal == 0) {
            position = BaseNovelActivity.BarPosition.TOP;
        } else if (ordinal == 1) {
            position = BaseNovelActivity.BarPosition.HOVER;
        }
        this.barPosition = position;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the toolbar and header views already exist when they are
        // hidden.
        if (shouldHideToolbar()) {
            setToolbarVisible(false);
        }
    }

    @Override
    public String getThemeName() {
        return "light_na";
    }

    public void setSkinHelper(BlurDialog blurDialog) {
        SkinHelper skinHelper = this.skinHelper;
        this.skinHelper = blurDialog;
        // The new helper is applied only if one was installed before.
        if (skinHelper != null) {
            blurDialog.apply();
        }
    }
}
