/*
 * Click listener that ignores every click; the owner factory is stored but not read here.
 */
package app.novel.tabs;

import android.view.View;

// 默认的空点击事件
public class TabItemClickNoOp implements View.OnClickListener {
    public final TabItemFactory owner;

    public TabItemClickNoOp(TabItemFactory owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
    }
}
