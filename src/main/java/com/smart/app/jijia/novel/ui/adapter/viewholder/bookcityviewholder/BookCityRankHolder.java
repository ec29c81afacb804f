/*
 * Shows a block of up to three rank tabs with a two-column grid of books for the selected rank,
 * plus a button that opens the full rank screen. The rank list from the bound TopBookBean and
 * selectedRankId are state shared by the tab click handlers, selectRank, the async load callback
 * and the retry handler. Switching tabs shows books already held in the rank's RankBooksBean, or
 * else fetches them through RankDataModel. Fetched books are stored back into that bean and drawn
 * only if their rank is still selected. A failed fetch shows a retry page instead.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.pelnevel.model.RankDataModel;

import com.smart.app.jijia.JJPelneVel.databinding.HolderBookcityToprankItemBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.TopBookBean;
import com.smart.app.jijia.novel.ui.activity.RankActivity;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import support.ParamRunnable;

import callback.EventListener;

import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class BookCityRankHolder extends BaseViewHolder<TopBookBean> {
    final HolderBookcityToprankItemBinding binding;
    /**
     * One repository per holder; its callbacks go through the anonymous ParamRunnable, which keeps
     * this holder reachable while a request is running.
     */
    private RankDataModel repository = new RankDataModel();
    private BookCityModulesAdapter adapter2;

    /**
     * After binding, this is the bound TopBookBean's own list, not a copy, so books stored by
     * loadRankBooks stay on the bound data and survive a rebind of the same item.
     */
    private List<RankBooksBean> rankBooks = new ArrayList<>();

    /**
     * Starts as "-1" until the first bind sets it to the first rank's id; the load callback, the
     * retry handler and the all-ranks button all read it at the moment they run.
     */
    private String selectedRankId;


    public BookCityRankHolder(Context context, @NonNull View itemView, int adapterViewType) {
        super(context, itemView, adapterViewType);
        selectedRankId = "-1";
        binding = HolderBookcityToprankItemBinding.bind(itemView);
        // Two columns, spaced by the decoration borrowed from
        // BookCitySpecialGridRecyclerViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2); // 传递上下文
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.addItemDecoration(new BookCitySpecialGridRecyclerViewHolder.TwoColumnItemDecoration());

        // The inner adapter is created once per holder and only gets new data on each bind or tab
        // change.
        adapter2 = new BookCityModulesAdapter(context);

        binding.rv.setAdapter(adapter2);

    }


    /**
     * Does nothing when the tab is already selected. Otherwise it shows the rank's cached books or
     * starts a fetch when its list is empty. selectedRankId changes only after the loop, so the
     * load callback compares against the new id only if it runs after this method returns.
     */
    private void selectRank(String rankId) {
        if (selectedRankId.equals(rankId)) {
            return;
        }
        for (RankBooksBean rankBooksBean : rankBooks) {
            if (rankBooksBean.getTopId().equals(rankId)) {
                if (rankBooksBean.getBooks().size() > 0) {
                    showBooks(rankBooksBean.getBooks());
                } else {
                    loadRankBooks(rankId);
                }
            }
        }
        selectedRankId = rankId;
    }

    private void loadRankBooks(String rankId) {
        // Always asks for the rank with the fixed arguments 0 and 8. The result is handled on
        // whatever thread RankDataModel calls back on.
        repository.loadRankBooks(rankId, 0, 8, new ParamRunnable<RankBooksBean>() {
            @Override
            public void call(@Nullable RankBooksBean result) {
                DebugLogUtil.log("jiating", "getRankDatasFromNetByRankId..." + "rankBooksBean" + (result == null ? "null" : result));

                // A null result and an empty book list both count as failure. On success the
                // cached bean is found by the result's own topId. The books are stored even when
                // the user has moved to another tab, but they are drawn only for the tab still
                // selected.
                if (result != null && result.getBooks().size() > 0) {
                    for (RankBooksBean rankBooksBean : rankBooks) {
                        if (rankBooksBean.getTopId().equals(result.getTopId())) {
                            rankBooksBean.setBooks(result.getBooks());
                            if (result.getTopId().equals(selectedRankId)) {
                                showBooks(rankBooksBean.getBooks());
                            }
                            break;
                        }
                    }
                } else {
                    // The failure branch compares the captured rankId, so a failure for a tab the
                    // user has already left shows no error.
                    if (rankId.equals(selectedRankId)) {
                        showLoadError();
                    }
                }
            }
        });
    }

    private void hideLoading() {
        binding.errorPage.hideLoading();
    }

    /**
     * Retry reloads whatever rank is selected when the button is clicked. The grid becomes
     * INVISIBLE rather than GONE, so it keeps its space until showBooks makes it visible again.
     */
    private void showLoadError() {
        binding.errorPage.showLoadFailed(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
                loadRankBooks(selectedRankId);
            }
        });
        binding.rv.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes a 0-based rank index and the view style into the shared book beans before handing the
     * list to the adapter. For example, the third book gets rank 2.
     */
    private void showBooks(List<BookInfoBean> books) {
        hideLoading();
        if (binding.rv.getVisibility() != View.VISIBLE) {
            binding.rv.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < books.size(); i++) {
            BookInfoBean bookInfoBean = books.get(i);
            bookInfoBean.setBookRank(i);
            bookInfoBean.setViewShowStyle(-100001);
        }
        adapter2.setData(books);
    }

    /**
     * Forwards the listener to the inner grid, so book taps there reach the same listener as this
     * holder.
     */
    @Override
    public void setListener(EventListener listener) {
        super.setListener(listener);
        adapter2.setEventListener(listener);
    }

    /**
     * Needs at least one rank, because index 0 is read without a check. Every bind resets the
     * selection to the first rank and shows its books directly, without the cache-or-load path
     * that selectRank uses. A selected tab gets 7/5 dp padding and the others 6/4 dp.
     */
    @Override
    public void onBindViewHolder(TopBookBean data, int position) {
        super.onBindViewHolder(data, position);

        List<RankBooksBean> rankBooksBeanList = data.getRankBooksBeanList();
        rankBooks = rankBooksBeanList;

        // 设置主要标题
        binding.rank1.setText(rankBooksBeanList.get(0).getTopName());
        selectedRankId = rankBooks.get(0).getTopId();
        binding.rank1.setSelected(true);
        binding.rank2.setSelected(false);
        binding.rank3.setSelected(false);
        binding.rank1.setPadding(
                DensityUtil.dp2px(getContext(), 7),
                DensityUtil.dp2px(getContext(), 5),
                DensityUtil.dp2px(getContext(), 7),
                DensityUtil.dp2px(getContext(), 5));
        binding.rank2.setPadding(
                DensityUtil.dp2px(getContext(), 6),
                DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 6),
                DensityUtil.dp2px(getContext(), 4));
        binding.rank3.setPadding(
                DensityUtil.dp2px(getContext(), 6),
                DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 6),
                DensityUtil.dp2px(getContext(), 4));
        // The handler reads rankBooks when clicked, so after a rebind it uses the new list.
        // selectRank runs before the tab styles change, and a fetch it starts does not delay them.
        binding.rank1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRank(rankBooks.get(0).getTopId());
                binding.rank1.setSelected(true);
                binding.rank2.setSelected(false);
                binding.rank3.setSelected(false);
                binding.rank1.setPadding(
                        DensityUtil.dp2px(getContext(), 7),
                        DensityUtil.dp2px(getContext(), 5),
                        DensityUtil.dp2px(getContext(), 7),
                        DensityUtil.dp2px(getContext(), 5));
                binding.rank2.setPadding(
                        DensityUtil.dp2px(getContext(), 6),
                        DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 6),
                        DensityUtil.dp2px(getContext(), 4));
                binding.rank3.setPadding(
                        DensityUtil.dp2px(getContext(), 6),
                        DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 6),
                        DensityUtil.dp2px(getContext(), 4));
            }
        });

        // Tabs are hidden with GONE when there are too few ranks and shown again when a rank
        // fills them.
        if (rankBooksBeanList.size() >= 2) {
            binding.rank2.setVisibility(View.VISIBLE);

            // 设置子标题
            binding.rank2.setText(rankBooksBeanList.get(1).getTopName());
            // The listener is set only when a second rank exists. A holder that was once bound
            // with fewer ranks keeps its tab GONE, so it never fires.
            binding.rank2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRank(rankBooks.get(1).getTopId());
                    binding.rank1.setSelected(false);
                    binding.rank2.setSelected(true);
                    binding.rank3.setSelected(false);
                    binding.rank2.setPadding(
                            DensityUtil.dp2px(getContext(), 7),
                            DensityUtil.dp2px(getContext(), 5),
                            DensityUtil.dp2px(getContext(), 7),
                            DensityUtil.dp2px(getContext(), 5));
                    binding.rank1.setPadding(
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4));
                    binding.rank3.setPadding(
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4));
                }
            });
        } else {
            // With one rank both extra tabs are hidden here. The size check below also hides rank3
            // again in this case.
            binding.rank2.setVisibility(View.GONE);
            binding.rank3.setVisibility(View.GONE);
        }
        // Three is the most tabs shown; ranks after index 2 in the list get no tab.
        if (rankBooksBeanList.size() >= 3) {
            binding.rank3.setVisibility(View.VISIBLE);

            // 设置子标题
            binding.rank3.setText(rankBooksBeanList.get(2).getTopName());
            binding.rank3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectRank(rankBooks.get(2).getTopId());
                    binding.rank1.setSelected(false);
                    binding.rank2.setSelected(false);
                    binding.rank3.setSelected(true);
                    binding.rank3.setPadding(
                            DensityUtil.dp2px(getContext(), 7),
                            DensityUtil.dp2px(getContext(), 5),
                            DensityUtil.dp2px(getContext(), 7),
                            DensityUtil.dp2px(getContext(), 5));
                    binding.rank2.setPadding(
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4));
                    binding.rank1.setPadding(
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6),
                            DensityUtil.dp2px(getContext(), 4));
                }
            });
        } else {
            binding.rank3.setVisibility(View.GONE);
        }

        // 默认显示第一个榜单
        showBooks(rankBooksBeanList.get(0).getBooks());

        // The intent carries the bound item's channel and the rank selected at click time, so it
        // follows tab changes made after binding.
        binding.allRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RankActivity.class);
                intent.putExtra("extra_data_channel", getItem().getChannel());
                intent.putExtra("extra_data_rankid", selectedRankId);
                getContext().startActivity(intent);
            }
        });

    }
}
