/*
 * Base layout for reader menus. Each constructor calls initFooter and then initAnimations, so a
 * subclass's getFooterView runs inside the super constructor, before the subclass's own field
 * initializers. The footer is pinned to the bottom, starts invisible, and state starts at OnHide.
 * The show and hide animations slide the view by its full own height in 200 ms, with listeners
 * built from MenuShowAnimListener and MenuHideAnimListener. The static getFooter and setState let
 * outside code reach the footer and the state.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.reader.chapterlist.MenuShowAnimListener;
import app.reader.chapterlist.MenuHideAnimListener;

/**
 * 小说阅读器menu View 的基类
 */
public abstract class NABaseMenuView extends RelativeLayout {

    public Animation showAnimation, hideAnimation;
    /**
     * OnHide at start matches the invisible footer set in initFooter.
     */
    public VisibilityState state = VisibilityState.OnHide;
    public View footerView;

    public final void initAnimations() {
        // In fractions of the view's own size: fromY 1 to toY 0 starts one full height below and
        // ends in place.
        showAnimation = createTranslateAnimation(0, 0, 1, 0);
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new MenuShowAnimListener(this));
        // The reverse slide, from in place to one full height down.
        hideAnimation = createTranslateAnimation(0, 0, 0, 1);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new MenuHideAnimListener(this));
    }

    public final void initFooter() {
        footerView = getFooterView();
        // A null footer adds nothing and leaves this layout's params untouched.
        if (footerView != null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footerView.setLayoutParams(params);
            footerView.setVisibility(View.INVISIBLE);
            state = VisibilityState.OnHide;
            // The menu itself spans the parent's width and wraps its content height.
            setLayoutParams(new RelativeLayout.LayoutParams ( LayoutParams.MATCH_PARENT ,
                                                              LayoutParams.WRAP_CONTENT ) );
            addView(footerView);
        }
    }

    public NABaseMenuView(Context paramContext) {
        super(paramContext);
        initFooter();
        initAnimations();
    }

    public NABaseMenuView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initFooter();
        initAnimations();
    }

    public NABaseMenuView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initFooter();
        initAnimations();
    }

    public static View getFooter(NABaseMenuView view) {
        return view.footerView;
    }

    public static VisibilityState setState(NABaseMenuView view, VisibilityState newState) {
        view.state = newState;
        // Returns the new state so a caller can use it in the same expression.
        return newState;
    }

    // No-op.
    public static void notifyAnimationFinished(NABaseMenuView view) {}

    /**
     * All four values are relative to the view's own size.
     */
    public final Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromX, TranslateAnimation.RELATIVE_TO_SELF, toX,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        return animation;
    }

    public abstract void initData();

    public abstract void initContent();

    public abstract void refreshMenu();

    /**
     * Called from the base constructor, so it must not depend on subclass fields set by
     * initializers or the subclass constructor.
     */
    public abstract View getFooterView();

    /**
     * Empty in the base class; the listener is not stored.
     */
    public void setAnimationFinishListener(AnimationFinishListener paramAnimationFinishListener) {}

    /**
     * Empty in the base class; the listener is not stored.
     */
    public void setMenuItemClickListener(MenuItemClickListener paramMenuItemClickListener) {}

    interface AnimationFinishListener {

    }

    public interface MenuItemClickListener {

    }

    public enum MenuMode {
        /**
         * day
         * */
        DayMode,
        /**
         * night
         * */
        NightMode
    }

    public enum VisibilityState {
        /**
         * OnAnimation is a third state beside hidden and shown; nothing in this class sets it.
         */
        OnHide,OnShow,OnAnimation
    }

}
