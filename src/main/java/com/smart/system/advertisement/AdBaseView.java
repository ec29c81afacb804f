/*
 * Base FrameLayout for ad views that turns one touch gesture into a single click callback and
 * click report, and holds the ad's config, source id and partner object. dispatchTouchEvent
 * records where the touch went down and cancels the click once the finger moves past the system
 * touch slop. On release with no cancel, it calls the OnMyClickListener and then AdStatistics. The
 * event is always passed on to FrameLayout, so child views still get every touch. The lifecycle
 * methods are empty hooks.
 */
package com.smart.system.advertisement;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * @description: 自定义广告view父类，方便统一处理一些公共的逻辑
 */
public class AdBaseView<T> extends FrameLayout {


    /**
     * Touch slop in pixels. Field initializers run after the FrameLayout constructor returns, so
     * getContext() is already valid here.
     */
    private final float DISTANCE  = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float mDx;
    private float mDy;
    /**
     * Becomes true once the current gesture moves past DISTANCE. It is reset on each ACTION_DOWN.
     */
    private boolean mCancelClick;
    protected String mFromId;
    protected AdConfigData mAdConfigData;//源数据

    private FeedViewOperateListener mFeedViewOperateListener;
    private boolean useCache = false;
    private boolean isShowedOnScreen = true;

    private T  partnerAd;

    private OnMyClickListener mMyClickListener;
    private boolean isExceptionAd = false;

    public AdBaseView(Context context) {
        this(context, null);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnMyClickListener {
        /**
         * 点击事件回调
         */
        void onMyClick(View view);
    }

    public interface FeedViewOperateListener {
        /**
         * 调用广告关闭后的回调接口
         */
        void onRemoveView();
    }

    public void onResume(){}

    public void onPause(){}

    /**
     * 从父布局中移除该view
     */
    public static void removeFromParent(View view){
        // Does nothing for a null view, a detached view, or a parent that is not a ViewGroup.
        if (view != null) {
            ViewParent parent =  view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() is compared without masking, so multi-touch pointer actions fall to default
        // and leave the click state alone.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDx = ev.getX();
                mDy = ev.getY();
                mCancelClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 8 px: down at (100, 100), then a move to (105, 109),
                // gives dy = 9 > 8, so the release is not a click. Either axis alone is enough.
                if (Math.abs(ev.getX() - mDx) > DISTANCE || Math.abs(ev.getY() - mDy) > DISTANCE) {
                    mCancelClick = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                //点击事件监听
                if (!mCancelClick) {
                    if (mMyClickListener != null) {
                        mMyClickListener.onMyClick(this);
                    }

                    // Runs after the listener, and only when config data was set. mFromId may
                    // still be null at this point.
                    if(mAdConfigData != null){
                        AdStatistics.reportAdMyClick(getContext(), mAdConfigData, mFromId);
                    }

                }
                break;
            default:
                break;
        }
        // The super result is returned unchanged, so the tracking above never consumes or blocks
        // an event.
        return super.dispatchTouchEvent(ev);
    }

    public FeedViewOperateListener getFeedViewOperateListener() {
        return mFeedViewOperateListener;
    }

    public T getPartnerAd()
    {
        return partnerAd;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public AdConfigData getmAdConfigData() {
        return mAdConfigData;
    }

    public boolean isExceptionAd() {
        return isExceptionAd;
    }

    public boolean isShowedOnScreen() {
        return isShowedOnScreen;
    }


    public void setAdConfigData(AdConfigData adConfigData) {
        this.mAdConfigData = adConfigData;
    }

    /**
     * 设置圆角值
     */
    @Deprecated
    public void setClipViewCornerRadius(final int radius) {
        // Outline clipping needs API 21, so older devices keep square corners.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
           return;
        }

        // A radius of zero or less returns early and leaves in place any outline set by an earlier
        // call.
        if (radius <= 0) {
            return;
        }

        // 设置裁剪
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 获取宽高
                int width = view.getWidth();
                // The size is read each time the outline is requested, so the rounded rectangle
                // follows later resizes.
                int height = view.getHeight();

                // 设置矩形、圆角
                outline.setRoundRect(0, 0, width, height, radius);
            }
        });
        setClipToOutline(true);
    }

    public void setExceptionAd(boolean exceptionAd) {
        isExceptionAd = exceptionAd;
    }

    public void setFeedViewOperateListener(FeedViewOperateListener mFeedViewOperateListener) {
        this.mFeedViewOperateListener = mFeedViewOperateListener;
    }

    public void setFromId(String mFromId) {
        this.mFromId = mFromId;
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.mMyClickListener = onMyClickListener;
    }


    public void setPartnerAd(T partnerAd) {
        this.partnerAd = partnerAd;
    }

    @Deprecated
    public void setScale(float scale) {
        // Scales both axes equally about the view's pivot, which defaults to the view's center.
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        isShowedOnScreen = showedOnScreen;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * Empty hooks for subclasses.
     */
    public void destoryViewAddScreenFailed()
    {
    }

    /**
     * 广告销毁
     */
    public void onDestroy()
    {
    }
}
