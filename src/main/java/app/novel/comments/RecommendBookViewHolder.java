/*
 * Looks up the views of one recommended-book row. RecommendGroupViewHolder creates one holder per
 * book, calls bindView on the inflated row and fills these fields itself.
 */
package app.novel.comments;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.example.novelaarmerge.R;

public class RecommendBookViewHolder extends BaseCardView {
    public TextView bookName;
    public TextView subTitle;
    public TextView description;
    public NovelTemplateImageCover cover;

    @Override
    public void bindView(ViewGroup container) {
        // A null container or context marks the holder uninitialized and leaves every view field
        // null.
        if(null == container || null == container.getContext()) {
            initialized = false;
            return;
        }
        this.container = container;
        cover = (NovelTemplateImageCover) (container.findViewById(R.id.recommend_pic));
        bookName = (TextView) (container.findViewById(R.id.book_name));
        subTitle = (TextView) (container.findViewById(R.id.book_sub_title));
        description = (TextView) (container.findViewById(R.id.book_description));
        initialized = true;
    }
}
