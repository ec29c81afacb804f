/*
 * Plain settings holder for one home tab: its title, page fragment, icons, colors, tag and click
 * listener.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

public class TabItemConfig {
    public String title;
    public boolean isSelected = false;
    public Class<? extends Fragment> pageClass;
    public int selectedIconRes;
    public int normalIconRes;
    public int textColorRes;
    public int iconPaddingRes;
    public int iconWidth;
    public int iconHeight;
    public int iconMarginRes;
    public int backgroundRes;
    public String tag;

    /**
     * When true, icon views take the four Drawable fields below according to night mode; when
     * false, they load normalIconRes and selectedIconRes instead.
     */
    public boolean nightSupported = false;
    public View.OnClickListener clickListener;
    public Drawable lightSelectedIcon;
    public Drawable darkSelectedIcon;
    public Drawable lightNormalIcon;
    public Drawable darkNormalIcon;
}
