/*
 * Click handler bound to one tag in the group flow layout. Each tap hands the layout, the tapped
 * view and that tag's BookGroupInfo to the static toggleTagSelection helper.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupFlowLayout;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class ShelfGroupTagClickListener implements View.OnClickListener {

    public final NovelGroupFlowLayout layout;
    public final BookGroupInfo item;

    public ShelfGroupTagClickListener(NovelGroupFlowLayout novelGroupFlowLayout, BookGroupInfo bookGroupInfo) {
        this.layout = novelGroupFlowLayout;
        this.item = bookGroupInfo;
    }

    @Override
    public void onClick(View v) {
        NovelGroupFlowLayout.toggleTagSelection(layout, v, item);
    }
}
