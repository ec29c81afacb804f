/*
 * Vertical list that shows the first ContentItem in a large layout with cover, name, tag and
 * reason, and each later item in a smaller clickable row, with a 1 px divider before each row.
 * setItemList stores the list and refreshItems rebuilds all children from it. The first-item views
 * are inflated once and reused. Row views are inflated again on every rebuild and kept in
 * subItemViews so that onClick can match against them.
 */
package com.baidu.searchbox.discovery.novel.view;

import novel.ui.NovelUtils;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;


public class MultiNovelTemplateContentView
  extends LinearLayout
  implements View.OnClickListener
{
  public List<ContentItem> items;
  public TextView nameView;
  public TextView reasonView;
  public TextView tagView;
  public View firstItemView;
  public NovelTemplateImageCover coverView;
  public List<View> subItemViews;
  
  public MultiNovelTemplateContentView(Context paramContext)
  {
    super(paramContext);
    initViews();
  }
  
  public MultiNovelTemplateContentView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }
  
  @SuppressLint({"NewApi"})
  @TargetApi(11)
  public MultiNovelTemplateContentView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViews();
  }
  
  public final void addDivider()
  {
    View localView = new View(getContext());
    localView.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_template_content_line_light));
    // The divider is 1 px high.
    addView(localView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
  }
  
  /**
   * Inflates the first-item layout and caches its child views only on the first call; later calls
   * return at once and reuse them.
   */
  public final void initFirstItemView(ContentItem paramContentItem)
  {
    if (this.firstItemView == null)
    {
      // Inflated with this as parent but not attached, so it gets this layout's params and
      // refreshItems adds it itself.
      this.firstItemView = LayoutInflater.from(getContext()).inflate(R.layout.novel_chosen_multi_novel_template_content_main, this, false);
      this.firstItemView.setBackgroundResource(R.drawable.novel_template_click_white_selector);
      this.coverView = ((NovelTemplateImageCover)this.firstItemView.findViewById(R.id.novel_cover));
      this.nameView = ((TextView)this.firstItemView.findViewById(R.id.novel_name));
      this.tagView = ((TextView)this.firstItemView.findViewById(R.id.novel_tag));
      this.reasonView = ((TextView)this.firstItemView.findViewById(R.id.novel_reason));
    }
  }
  
  /**
   * Runs during construction, while items is still null, so refreshItems only creates the empty
   * row list and clears the children.
   */
  public final void initViews()
  {
    setOrientation(VERTICAL);
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    refreshItems();
  }
  
  /**
   * Removes every child. If the list has items, it adds the first-item view, then a divider and a
   * row for each later item. Three items give five children: first view, divider, row, divider,
   * row. A null or empty list leaves no children.
   */
  public final void refreshItems()
  {
    if (this.subItemViews == null) {
      this.subItemViews = new ArrayList<>();
    }
    removeAllViews();
    if ((this.items != null) && (this.items.size() > 0))
    {
      initFirstItemView((ContentItem)this.items.get(0));
      addView(this.firstItemView);
      // Cleared after removeAllViews so that it holds only the rows being added now.
      this.subItemViews.clear();
      int i = 1;
      while (i < this.items.size())
      {
        addDivider();
        View localSubView = createSubItemView((ContentItem)this.items.get(i));
        this.subItemViews.add(localSubView);
        addView(localSubView);
        i += 1;
      }
    }
  }
  
  /**
   * Inflates a fresh row, makes it clickable with the white selector background and sends its
   * clicks to this view's onClick. A null inflate result is returned as is.
   */
  public final View createSubItemView(ContentItem paramContentItem)
  {
    Object localObject = LayoutInflater.from(getContext()).inflate(R.layout.novel_chosen_multi_novel_template_content_sub, this, false);
    if (localObject == null) {
      return (View)localObject;
    }
    ((View)localObject).setClickable(true);
    ((View)localObject).setBackgroundResource(R.drawable.novel_template_click_white_selector);
    ((View)localObject).setOnClickListener(this);
    TextView localTextView1 = (TextView)((View)localObject).findViewById(R.id.book_name);
    TextView localTextView2 = (TextView)((View)localObject).findViewById(R.id.book_recommand);
    return (View)localObject;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Clicks are matched by reference, first against the first-item view and then against each
    // stored row in order.
    if (paramView == this.firstItemView) {
      return;
    }
    if (this.subItemViews != null)
    {
      int i = 0;
      while (i < this.subItemViews.size())
      {
        if (paramView == this.subItemViews.get(i)) {
          return;
        }
        i += 1;
      }
    }
  }
  
  /**
   * Replaces the list and rebuilds at once. The field keeps the caller's list itself, so later
   * changes to it show only after the next refreshItems.
   */
  public void setItemList(List<ContentItem> paramList)
  {
    this.items = paramList;
    refreshItems();
  }
  
  public void setOnItemClickListener(ItemClickListener paramItemClickListener) {}
  
  public static abstract class ContentItem {}
  
  public static abstract interface ItemClickListener {}
}
