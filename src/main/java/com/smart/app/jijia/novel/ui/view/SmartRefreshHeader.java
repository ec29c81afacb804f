/*
 * Pull-to-refresh header for the SmartRefreshLayout library that inflates a status label and a
 * progress bar. The refresh layout calls onStateChanged as the user pulls, releases and refreshes,
 * and this maps those states to Chinese status text. The spinner is shown while refreshing and
 * hidden on the pull prompt and at finish. The refresh layout calls onFinish when refreshing ends,
 * and its return value sets how long the header stays visible. Drag, movement and sizing callbacks
 * are left empty, so nothing in the header changes with the pull distance.
 */
package com.smart.app.jijia.novel.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import g0.RefreshHeader;
import g0.RefreshKernel;
import g0.RefreshLayout;

import h0.SpinnerStyle;

public class SmartRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView statusText;
    private ProgressBar progressBar;
    /**
     * Text set on the label when refreshing ends. It is package-private with no setter, so it
     * stays empty unless code in this package assigns it.
     */
    String finishMessage="";

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on; the super call always gets 0.
        super(context, attrs, 0);
        View view = View.inflate(context, R.layout.smart_info_header_layout, this);
        progressBar = view.findViewById(R.id.header_progressbar);
        statusText = view.findViewById(R.id.header_text);
        // The spinner tint comes from colorPrimary in the advertisement module's resources, not
        // from this app's R.
        progressBar.setIndeterminateTintList(getResources().getColorStateList(com.smart.system.advertisement.R.color.colorPrimary));
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.d;    //不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;    //真实的视图就是自己，不能null
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh both show the pull prompt and hide the spinner.
        // ReleaseToRefresh and RefreshFinish change only the text and leave the spinner as it was.
        // Any other state leaves the header unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉刷新");
                progressBar.setVisibility(GONE);
                break;
            case Refreshing:
                statusText.setText("给力刷新中……");
                progressBar.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                statusText.setText("松开刷新");
                break;
            case RefreshFinish:
                statusText.setText("刷新完成");
                break;
        }

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout,success);
        // 结束刷新回调
        if (success) {
            statusText.setText("刷新完成");
        } else {
            statusText.setText("刷新失败");
        }
        statusText.setText(finishMessage);
        progressBar.setVisibility(GONE);
        // The returned value is the delay in milliseconds before the layout closes the header, so
        // the finish text stays up for one second.
        return 1000;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extraSpace) {

    }

    @Override
    public void a(@NonNull RefreshLayout refreshLayout, int height, int extraSpace) {
    }

    @Override
    public void k(@NonNull RefreshLayout refreshLayout, int height, int extraSpace) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
