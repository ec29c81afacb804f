/*
 * Renders a titled group of recommended books. bindView finds the title and the inner container,
 * then bindRecommend inflates one row per book, up to three, into that container. Each row gets
 * its own RecommendBookViewHolder, kept in recommendItems, along with a click listener that opens
 * the book's URL. The group is hidden when there are no books.
 */
package app.novel.comments;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupViewHolder extends BaseCardView {
    public TextView recommendTitle;
    public ViewGroup recommendContainer;
    public List<RecommendBookViewHolder> recommendItems = new ArrayList<RecommendBookViewHolder>();

    public void bindRecommend(ParseResult result) {
        if(!canBind(result)) return;
        // Results other than RecData are ignored.
        if(!(result instanceof  RecData)) return;
        RecData data = (RecData) (result);

        // At most three books are shown: with five items size stays 3, with two it drops to 2, and
        // with none it drops to 0.
        int size = 3;
        if(data.items == null) {
            data.items = new ArrayList<RecommendBook>();
        }
        if(size > data.items.size()) {
            if(data.items == null) {
                data.items = new ArrayList<RecommendBook>();
            }
            size = data.items.size();
        }

        // An empty list hides the whole group, but the title is still set and the loop below adds
        // nothing.
        if (0 == size) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        recommendTitle.setText(data.name);

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (recommendItems == null) {
            recommendItems = new ArrayList<RecommendBookViewHolder>();
        }
        // Walks from the last shown book to the first and appends each row, so with three books
        // the container holds item 2, item 1 and item 0 in that order.
        for (int i = size - 1; i >= 0; --i) {
            if(data.items == null) {
                data.items = new ArrayList<RecommendBook>();
            }
            RecommendBook book = null;
            if(i < data.items.size()) {
                book = data.items.get(i);
            }
            // A null entry is skipped and gets neither a row nor a divider.
            if (book == null) {
                continue;
            }
            ViewGroup c = (ViewGroup) inflater
                .inflate(R.layout.novel_lastpage_single_recommend_layout, recommendContainer, false);
            recommendContainer.addView(c);
            RecommendBookViewHolder holder = new RecommendBookViewHolder();
            holder.bindView(c);

            // If the book can't be bound, the row stays inflated but its views are never filled
            // and it gets no click listener.
            if (holder.canBind(book)) {
                holder.bookName.setText(book.bookName);

                // author | category | status, skipping empty parts
                StringBuilder subTitle = new StringBuilder();
                boolean hasText = false;
                if (!TextUtils.isEmpty(book.authorName)) {
                    subTitle.append(book.authorName);
                    hasText = true;
                }
                if (!TextUtils.isEmpty(book.category)) {
                    if (hasText) {
                        subTitle.append(" | ");
                    }
                    subTitle.append(book.category);
                    hasText = true;
                }
                if (!TextUtils.isEmpty(book.status)) {
                    if (hasText) {
                        subTitle.append(" | ");
                    }
                    subTitle.append(book.status);
                }
                // For example, author "A", no category and status "Done" give "A | Done".
                holder.subTitle.setText(subTitle.toString());
                holder.description.setText(book.recommendWords);
                holder.cover.setImageURI(book.imageUrl);

                holder.container.setOnClickListener(
                        new RecommendClickListener(holder, book.url));
            }
            // This is set after the click listener is created, which works because
            // RecommendClickListener reads the context only when clicked.
            holder.context = context;

            recommendItems.add(holder);
            // addDivider is called after every added row, the last one included.
            addDivider(recommendContainer);
        }
    }

    @Override
    public void bindView(ViewGroup container) {
        if(null == container || null == container.getContext()) {
            initialized = false;
            return;
        }
        this.container = container;
        recommendTitle = (TextView) (container.findViewById(
                    R.id.novel_recommend_title));
        recommendContainer = (ViewGroup) (container.findViewById(
                    R.id.recommend_container));
        initialized = true;

        Resources resources = container.getContext().getResources();
        this.container.setBackgroundColor(resources.getColor(
                    R.color.novel_color_ffffff));
        recommendTitle.setTextColor(resources.getColor(
                    R.color.novel_color_333333));
    }
}
