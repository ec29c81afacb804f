package readerui;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/** A tap on the "composite link" entry above the list of the change-source menu shows the link text. */
public class ComplexLinkClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ComplexLinkClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The same action as the footer's tap; both only show the link text.
        menuView.showLinkView();
    }
}
