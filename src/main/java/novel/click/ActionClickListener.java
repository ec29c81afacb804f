package novel.click;

import android.view.View;

import app.novel.ui.widget.ad.banner.view.BannerActionOwner;

public class ActionClickListener implements View.OnClickListener{

    public final BannerActionOwner owner;

    public ActionClickListener(BannerActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Confirm is forwarded only when the owner has an action handler; otherwise the click does
        // nothing.
        if (BannerActionOwner.getActionHandler(owner) != null) {
            BannerActionOwner.getActionHandler(owner).confirm();
        }
    }

}
