/*
 * Mutable holder for action bar, listener, container, content and icon views, mode and selection;
 * starts visible with selectedIndex -1.
 */
package novel.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.BdActionBar;

public final class ToolbarState {
    public BdActionBar.ActionBarListener listener;
    public BdActionBar actionBar;
    public FrameLayout container;
    public int mode;
    public View contentView;
    public View iconView;
    public boolean visible = true;
    public int selectedIndex = -1;
}
