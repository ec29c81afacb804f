package readerui;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/** A tap on the footer of the source list of the change-source menu shows the link text. */
public class FooterClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public FooterClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The same action as the composite link entry's tap.
        menuView.showLinkView();
    }
}
