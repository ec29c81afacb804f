/*
 * Pull-to-refresh header for the SmartRefreshLayout library that inflates a spinner and a status
 * label into itself. The layout drives it through onStateChanged, which sets the label and spinner
 * visibility for each refresh state, and through onFinish, which hides the spinner and returns how
 * long the header stays shown. The drag, movement and color callbacks do nothing, and the header
 * moves with the content.
 */
package com.smart.app.jijia.freenovel.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class SmartRefreshHeader extends SimpleComponent implements RefreshHeader {
    private ProgressBar progressBar;
    private final TextView headerText;

    /**
     * Package-visible text that onFinish sets last on the label; it starts empty.
     */
    String statusText = "";

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.smart_info_header_layout, this);
        // Both views come from smart_info_header_layout, inflated with this view as root, so the
        // lookups search that inflated tree.
        progressBar = (ProgressBar) view.findViewById(R.id.header_progressbar);
        headerText = (TextView) view.findViewById(R.id.header_text);

        // Tints the indeterminate spinner with a color resource from the advertisement module's R
        // class.
        progressBar.setIndeterminateTintList(getResources().getColorStateList(com.smart.system.advertisement.R.color.colorPrimary));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        if (success) {
            headerText.setText("刷新完成");
        } else {
            headerText.setText("刷新失败");
        }
        headerText.setText(statusText);
        progressBar.setVisibility(GONE);
        // The library waits this many milliseconds, here one second, before closing the header.
        return 1000;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the label as it is; ReleaseToRefresh and RefreshFinish also
        // leave spinner visibility unchanged.
        switch (newState) {
            case None:
                headerText.setText("下拉刷新");
                progressBar.setVisibility(GONE);
                break;
            case PullDownToRefresh://下拉可以刷新
                headerText.setText("下拉刷新");
                progressBar.setVisibility(GONE);
                break;
            case Refreshing: //刷新中
                headerText.setText("给力刷新中……");
                progressBar.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                headerText.setText("松开刷新");
                break;
            case RefreshFinish:
                headerText.setText("刷新完成");
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports no horizontal drag support; onHorizontalDrag below is empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        // The header is itself the view that the layout adds.
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

}
