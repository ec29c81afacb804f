/*
 * Shows a bottom menu in a full-screen popup over a dimming mask, sliding it in and out with
 * animations. The constructor inflates the layout and asks the subclass for its menu view. show
 * waits for the content to be laid out before animateIn starts the entry animation. dismiss and
 * the mask, cancel and close clicks run hideMenu, whose animation ends in MenuAnimatorEndListener
 * closing the window through callSuperDismiss. The static accessors let that listener and the
 * other helpers in this package reach the popup's dismiss and its state.
 */
package novel.menu.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.baidu.searchbox.reader.view.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import app.novel.anim.CubicBezierInterpolator;
import novel.ui.NovelUtils;


import java.util.ArrayList;
import java.util.List;

public abstract class BaseMenuPopup<T extends BaseMenuView> extends PopupWindow implements View.OnClickListener {

    public View.OnClickListener dismissListener;

    public Context context;
    public FrameLayout rootLayout;

    public AnimatorSet animatorSet;

    public T menuView;
    public View maskView;
    public View anchorView;
    public BaseMenuView currentMenu;

    public BaseMenuPopup(Context context, View anchorView) {
        super(context, null, android.R.attr.popupWindowStyle, 0);
        this.context = context;
        this.anchorView = anchorView;

        setClippingEnabled(false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            setLayoutInScreenEnabled(true);
        }
        setFocusable(true);
        setOutsideTouchable(true);

        // Full width and height with a transparent background let the mask cover the screen while
        // the menu sits at the bottom.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // initViews runs inside this constructor. A subclass's createMenuView therefore runs
        // before that subclass's own fields are initialized, and must not rely on them.
        initViews();
    }

    /**
     * Closes the window without the exit animation that the overridden dismiss would start.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public abstract T createMenuView();

    public final void initViews() {
        this.rootLayout = (FrameLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.novel_base_menu_layout, null);

        this.maskView = this.rootLayout.findViewById(R.id.mask);
        this.maskView.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC11));

        this.menuView = createMenuView();
        // Added after the mask so the FrameLayout draws it on top, pinned to the bottom at its own
        // height.
        this.rootLayout.addView(this.menuView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.maskView.setOnClickListener(this);
        this.menuView.setClickListener(this);

        this.rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(this.rootLayout);
    }

    public final void animateIn() {
        this.maskView.setAlpha(0.0f);
        // The menu starts one full height below its resting place and slides up to 0, so a height
        // of 0 would give no slide. show defers this until layout for that reason.
        this.menuView.setTranslationY(this.menuView.getHeight());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.maskView, "alpha", 1.0f);
        alphaAnim.setDuration(NovelUtils.getMenuAnimDuration(this.menuView));
        alphaAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(this.menuView, "translationY", 0.0f);
        translateAnim.setDuration(NovelUtils.getMenuAnimDuration(this.menuView));
        translateAnim.setInterpolator(new CubicBezierInterpolator(0.41f, 0.05f, 0.1f, 1.0f));

        List<Animator> anims = new ArrayList<>();
        anims.add(alphaAnim);
        anims.add(translateAnim);

        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(anims);

        // Start once the menu view has been laid out
        this.menuView.post(new MenuStartAnimationRunnable(this));
    }

    public static void onLayoutReady(BaseMenuPopup popup) {
        popup.animateIn();
    }

    public static void callSuperDismiss(BaseMenuPopup popup) {
        popup.superDismiss();
    }

    public static BaseMenuView getCurrentMenu(BaseMenuPopup popup) {
        return popup.currentMenu;
    }

    public static AnimatorSet getAnimatorSet(BaseMenuPopup popup) {
        return popup.animatorSet;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        this.currentMenu = this.menuView;
        View menuContentView = this.currentMenu.getContentView();
        showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Height 0 means the content has not been laid out yet, so the animation waits for the
        // first global layout.
        if (menuContentView.getHeight() == 0) {
            menuContentView.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutListener(this, menuContentView));
        } else {
            animateIn();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When a dismissListener is set, it alone handles cancel and close. Without one, those ids
        // hide the menu, as mask always does. Any other id is ignored.
        if (id != R.id.cancel && id != R.id.close) {
            if (id != R.id.mask) {
                return;
            }
        } else {
            View.OnClickListener onClickListener = this.dismissListener;
            if (onClickListener != null) {
                onClickListener.onClick(v);
                return;
            }
        }
        hideMenu(true);
    }

    @Override
    public void dismiss() {
        hideMenu(true);
    }

    public void hideMenu(boolean animate) {
        // Without animation the window closes at once, hiding a current menu other than menuView
        // as the end listener does.
        if (!animate) {
            if (this.currentMenu != this.menuView) {
                this.currentMenu.setVisibility(View.GONE);
            }
            super.dismiss();
            return;
        }
        // Only a showing window animates out. The exit lasts 160, while the entry's duration comes
        // from NovelUtils.
        if (!isShowing()) {
            return;
        }

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.maskView, "alpha", 0.0f);
        alphaAnim.setDuration(160);
        alphaAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(this.currentMenu, "translationY", this.currentMenu.getHeight());
        translateAnim.setDuration(160);
        translateAnim.setInterpolator(new CubicBezierInterpolator(0.41f, 0.05f, 0.1f, 1.0f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new MenuAnimatorEndListener(this));
        animatorSet.playTogether(alphaAnim, translateAnim);
        animatorSet.start();
    }
}
