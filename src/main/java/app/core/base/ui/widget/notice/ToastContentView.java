package app.core.base.ui.widget.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import novel.adauth.AdAuthPresenter;

/**
 * The content of the reader's "no ad rights" toast: the configured picture, which closes the toast
 * when tapped (and, with openOnClick, goes on from the top screen).
 */
public class ToastContentView extends ImageView implements View.OnClickListener {
    public final AdAuthPresenter presenter;
    public final boolean openOnClick;

    public ToastContentView(Context context, String pictureUrl, boolean openOnClick, AdAuthPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.openOnClick = openOnClick;
        // The view's bounds follow the picture's aspect ratio.
        setAdjustViewBounds(true);
        // Without a URL nothing is loaded and the view stays empty.
        if (!TextUtils.isEmpty(pictureUrl)) {
            Glide.with(context).load(pictureUrl).into(this);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a presenter, a tap does nothing.
        if (presenter == null) {
            return;
        }
        // openOnClick picks refreshWithActivity over refresh.
        if (openOnClick) {
            presenter.refreshWithActivity();
        } else {
            presenter.refresh();
        }
    }
}
