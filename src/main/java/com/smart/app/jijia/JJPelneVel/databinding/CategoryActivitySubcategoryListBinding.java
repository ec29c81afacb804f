/*
 * Binds the subcategory list screen: a title bar with a close button and category name, a radio
 * group with all, completion and serialization state buttons, a subcategory list, and a
 * SmartRefreshLayout with a book RecyclerView, plus an empty-books layout. inflate creates the
 * layout and hands its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind checks eleven children in a fixed order and builds the holder only when all of them exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.freenovel.category.level.two.subcategory.SubcategoryListView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class CategoryActivitySubcategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout emptyBooksLayout;

  /**
   * The three state buttons are found by id under the root, not through stateGroup, so binding
   * does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton allStateButton;

  @NonNull
  public final RadioButton completionStateButton;

  @NonNull
  public final RadioButton serializationStateButton;

  @NonNull
  public final RadioGroup stateGroup;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final SubcategoryListView subcategoryList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView categoryName;

  /**
   * Private; callers get instances from inflate or bind, which pass only views that were found.
   */
  private CategoryActivitySubcategoryListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton closeButton, @NonNull LinearLayout emptyBooksLayout,
      @NonNull RadioButton allStateButton, @NonNull RadioButton completionStateButton,
      @NonNull RadioButton serializationStateButton, @NonNull RadioGroup stateGroup,
      @NonNull RelativeLayout titleBar, @NonNull RecyclerView bookList,
      @NonNull SubcategoryListView subcategoryList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView categoryName) {
    this.root = root;
    this.closeButton = closeButton;
    this.emptyBooksLayout = emptyBooksLayout;
    this.allStateButton = allStateButton;
    this.completionStateButton = completionStateButton;
    this.serializationStateButton = serializationStateButton;
    this.stateGroup = stateGroup;
    this.titleBar = titleBar;
    this.bookList = bookList;
    this.subcategoryList = subcategoryList;
    this.refreshLayout = refreshLayout;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflate with no parent and no attachment, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static CategoryActivitySubcategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryActivitySubcategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply layout
    // params for the root without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.category_activity_subcategory_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static CategoryActivitySubcategoryListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each break leaves id at the lookup that failed. The eleven checks run in the order of the
    // fields, so fixing one missing view can reveal the next.
    missingId: {
      id = R.id.category_btn_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.category_ll_books_empty;
      LinearLayout emptyBooksLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyBooksLayout == null) {
        break missingId;
      }

      id = R.id.category_rb_state_all;
      RadioButton allStateButton = ViewBindings.findChildViewById(rootView, id);
      if (allStateButton == null) {
        break missingId;
      }

      id = R.id.category_rb_state_completion;
      RadioButton completionStateButton = ViewBindings.findChildViewById(rootView, id);
      if (completionStateButton == null) {
        break missingId;
      }

      id = R.id.category_rb_state_serialization;
      RadioButton serializationStateButton = ViewBindings.findChildViewById(rootView, id);
      if (serializationStateButton == null) {
        break missingId;
      }

      id = R.id.category_rg_state;
      RadioGroup stateGroup = ViewBindings.findChildViewById(rootView, id);
      if (stateGroup == null) {
        break missingId;
      }

      id = R.id.category_rl_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.category_rv_book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.category_slv_subcategories;
      SubcategoryListView subcategoryList = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryList == null) {
        break missingId;
      }

      id = R.id.category_srl_book_list;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.category_tv_title_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails here with ClassCastException.
      return new CategoryActivitySubcategoryListBinding((ConstraintLayout) rootView, closeButton,
          emptyBooksLayout, allStateButton, completionStateButton, serializationStateButton,
          stateGroup, titleBar, bookList, subcategoryList, refreshLayout, categoryName);
    }
    // Only reached through a break, when id names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
