/*
 * Turns book-city list items into rows. Each item's class, and for some classes a style field, is
 * mapped to a view type number, and onCreateViewHolder maps that number to a layout and a holder
 * class. The two methods must stay paired: a number returned by getItemViewType with no matching
 * branch falls through to the base holder creation. One AdLoader, built in the constructor, is
 * handed to every ad holder this adapter creates. Binding is done entirely by the base class.
 */
package com.smart.app.jijia.freenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.ad.AdLoader;
import com.smart.app.jijia.pelnevel.entity.AdPlace;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.BookWrapper;
import com.smart.app.jijia.pelnevel.entity.EmptyEntity;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.pelnevel.entity.StringHolder;
import com.smart.app.jijia.pelnevel.entity.TopBookBean;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.AdPlaceViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriBigViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriSearchResultHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriSmallRankAuthorViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriSmallShowAuthorViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriSmallShowClassViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookVertBigViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookVertSmallViewHolder;
import com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder.BookCityPlateTitleViewHolder;
import com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder.BookCityRankHolder;
import com.smart.app.jijia.pelnevel.ui.adapter.viewholder.bookcityviewholder.BookCityRecyclerTitleViewHolder;
import com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder.BookCitySpecialGridRecyclerViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.bookcityviewholder.TuijianGenderSelectHolder;
import com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder.TuijianTopLabelHolder;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class BookCityModulesAdapter extends BaseMultiItemAdapter {

    /**
     * Created once per adapter and shared by every AdPlaceViewHolder it creates, rather than one
     * loader per row.
     */
    private AdLoader adLoader;

    public BookCityModulesAdapter(Context context) {
        super(context);
        adLoader = new AdLoader(5);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot set to false, because RecyclerView attaches the
        // row view itself. The branches test exact values, so their order does not change the
        // result.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.holder_tuijian_toplabel, parent, false);
            return new TuijianTopLabelHolder(context, view, viewType);
        }
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.holder_recycler_title_content_item, parent, false);
            return new BookCityRecyclerTitleViewHolder(context, view, viewType);
        }
        if (viewType == 5) {
            View view = inflater.inflate(R.layout.holder_topimg_3_item, parent, false);
            return new BookVertBigViewHolder(context, view, viewType);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.holder_topimg_4_item, parent, false);
            return new BookVertSmallViewHolder(context, view, viewType);
        }
        if (viewType == 6) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_3_content_item, parent, false);
            return new BookHoriBigViewHolder(context, view, viewType);
        }
        if (viewType == 7) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_2_content_item, parent, false);
            return new BookHoriSmallShowAuthorViewHolder(context, view, viewType);
        }
        if (viewType == 8) {
            View view = inflater.inflate(R.layout.holder_bookcity_sepcial_grid_content_item, parent, false);
            return new BookCitySpecialGridRecyclerViewHolder(context, view, viewType);
        }
        if (viewType == 9) {
            View view = inflater.inflate(R.layout.holder_bookcity_title_item, parent, false);
            return new BookCityPlateTitleViewHolder(context, view, viewType);
        }
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.holder_bookcity_toprank_item, parent, false);
            return new BookCityRankHolder(context, view, viewType);
        }
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_category_item, parent, false);
            return new BookHoriSmallShowClassViewHolder(context, view, viewType);
        }
        if (viewType == 12) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_rank_author_item, parent, false);
            return new BookHoriSmallRankAuthorViewHolder(context, view, viewType);
        }
        if (viewType == 13) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_3_content_search_result_item, parent, false);
            return new BookHoriSearchResultHolder(context, view, viewType);
        }
        if (viewType == 14) {
            View view = inflater.inflate(R.layout.holder_select_gender, parent, false);
            return new TuijianGenderSelectHolder(context, view, viewType);
        }
        if (viewType == 15) {
            View view = inflater.inflate(R.layout.holder_plate_ad_item, parent, false);
            // Only the ad row gets the shared loader and the extra true argument, on top of the
            // usual context, view and type.
            return new AdPlaceViewHolder(context, view, viewType, adLoader, true);
        }
        // Any type not listed above, including the default 0, goes to the base implementation.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The pairs used here are checked against onCreateViewHolder. For example, a BookInfoBean
        // with show style 2 returns 6, which inflates holder_leftimg_right_3_content_item into a
        // BookHoriBigViewHolder.
        Object item = items.get(position);

        if (item instanceof PlateBean) {
            PlateBean plateBean = (PlateBean) item;
            // Plate style -10000 gives the top label row (1) and style 6 gives the special grid
            // (8). Every other plate style uses the recycler title row (3).
            if (plateBean.getPlateStyle() == -10000) {
                return 1;
            }
            if (plateBean.getPlateStyle() == 6) {
                return 8;
            }
            return 3;
        } else if (item instanceof TopBookBean) {
            return 2;
        } else if (item instanceof StringHolder) {
            return 9;
        } else if (item instanceof BookInfoBean) {
            BookInfoBean bookInfoBean = (BookInfoBean) item;
            // Show styles map as follows: 4 goes to 5, 3 or 2 go to 6, 6 goes to 7, 5 goes to 4,
            // -100001 goes to 10 and -100002 goes to 12.
            if (bookInfoBean.getViewShowStyle() == 4) {
                return 5;
            } else if (bookInfoBean.getViewShowStyle() == 3 || bookInfoBean.getViewShowStyle() == 2) {
                return 6;
            } else if (bookInfoBean.getViewShowStyle() == 6) {
                return 7;
            } else if (bookInfoBean.getViewShowStyle() == 5) {
                return 4;
            } else if (bookInfoBean.getViewShowStyle() == -100001) {
                return 10;
            } else if (bookInfoBean.getViewShowStyle() == -100002) {
                return 12;
            } else {
                // Any show style not listed falls back to 5, so it shares BookVertBigViewHolder
                // with style 4.
                return 5;
            }
        } else if (item instanceof BookWrapper) {
            return 13;
        } else if (item instanceof EmptyEntity) {
            return 14;
        } else if (item instanceof AdPlace) {
            return 15;
        }
        // For any other class, RecyclerView.Adapter returns 0 by default. No branch above handles
        // 0, so creation is left to the base class.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only calls the base bind, so listener wiring and item binding happen there.
        super.onBindViewHolder(holder, position);
    }

}
