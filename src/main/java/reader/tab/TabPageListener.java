/*
 * Names ViewPager page-change listeners used for tabs; declares no methods of its own.
 */
package reader.tab;

import androidx.viewpager.widget.ViewPager;

public interface TabPageListener extends ViewPager.OnPageChangeListener {}
