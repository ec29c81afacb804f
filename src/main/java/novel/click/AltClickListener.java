package novel.click;

import android.view.View;

import app.novel.ui.widget.ad.banner.view.BannerActionOwner;

public class AltClickListener implements View.OnClickListener {
    public final BannerActionOwner owner;
    public AltClickListener(BannerActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cancel is forwarded only when the owner has an action handler; otherwise the click does
        // nothing.
        if (BannerActionOwner.getActionHandler(owner) != null) {
            BannerActionOwner.getActionHandler(owner).cancel();
        }
    }
}
