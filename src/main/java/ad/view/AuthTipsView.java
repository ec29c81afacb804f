/*
 * Shows a free-ad authorization tip as an image with an optional close button, tied to an
 * AdAuthPresenter. The constructor inflates the layout into the view itself, looks up the two
 * child views, then attaches click listeners that receive this view and reach the presenter
 * through getTips.
 */
package ad.view;

import ad.listener.AuthCloseClickListener;
import ad.listener.AuthImageClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.adauth.AdAuthPresenter;

/**
 * 免费广告授权提示视图
 */
@SuppressLint("ViewConstructor")
public class AuthTipsView extends RelativeLayout {
    public NovelContainerImageView imageView;
    public ImageView closeButton;
    public String imageUrl;
    public boolean showClose;

    public AdAuthPresenter tips;
    public AuthTipsView(Context context,String url,boolean showCloseButton,AdAuthPresenter el) {
        super(context);
        imageUrl = url;
        showClose =showCloseButton;
        tips = el;
        final int layoutId = getLayoutId();
        if(layoutId != 0){
            // attachToRoot true adds the inflated layout as children of this RelativeLayout.
            LayoutInflater.from(context).inflate(layoutId,this,true);
            // Must run before the listeners are set, because it assigns imageView and closeButton.
            initViews();
            imageView.setOnClickListener(new AuthImageClickListener(this));
            closeButton.setOnClickListener(new AuthCloseClickListener(this));
        }
    }

    public static AdAuthPresenter getTips(AuthTipsView view) {
        return view.tips;
    }

    public final void initViews() {
        imageView = findViewById(R.id.sdv_image_view);
        closeButton = findViewById(R.id.iv_close);
        // GONE rather than INVISIBLE, so a hidden close button takes no layout space.
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // A null or empty URL leaves the image view without an image.
        if(!TextUtils.isEmpty(imageUrl)){
            imageView.setImageURI(imageUrl);
        }
    }

    public final int getLayoutId() {
        return R.layout.novel_layout_buy_free_ad_auth_tips;
    }
}
