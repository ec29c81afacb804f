/*
 * Click listener that hides the keyboard host's overlay on any click, whichever view was clicked.
 */
package app.ui.hooks;

import android.view.View;

import app.novel.core.ui.KeyboardHost;

public class ClickForwarder implements View.OnClickListener {
    public final KeyboardHost target;

    public ClickForwarder(KeyboardHost keyboardHost) {
        this.target = keyboardHost;
    }

    @Override
    public void onClick(View view) {
        this.target.hideOverlay();
    }
}
