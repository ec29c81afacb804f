/*
 * Shows a top-ranking module in the book city: up to three rank tabs above a two-column grid of
 * books, plus an all-ranks link. bindData fills the tabs from the TopBookBean's rank list and
 * shows the first rank's books. Tapping a tab calls selectRank, which shows that rank's cached
 * books or fetches them through loadRankBooks. Fetched books are written back into the rankBooks
 * entries, so that list is also the cache. The tabs, the fetch callback, the retry button and the
 * link all share selectedRankId, so late results are drawn only while their rank is still chosen.
 */
package com.smart.app.jijia.pelnevel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.smart.app.jijia.JJPelneVel.databinding.HolderBookcityToprankItemBinding;
import com.smart.app.jijia.pelnevel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.pelnevel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.TopBookBean;
import com.smart.app.jijia.pelnevel.ui.activity.RankActivity;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.pelnevel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.freenovel.utils.DensityUtil;

import support.ParamRunnable;

import app.stats2.Analytics;

import java.util.ArrayList;
import java.util.List;

import callback.EventListener;

import app.pelnevel.model.RankDataModel;

public class BookCityRankHolder extends BaseViewHolder<TopBookBean> {

    private RankDataModel dataSource = new RankDataModel();
    /**
     * Rank entries of the bound item, and also the cache that fetched book lists are written back
     * into.
     */
    private List<RankBooksBean> rankBooks = new ArrayList<>();
    /**
     * Id of the rank whose books are showing; "-1" until bindData picks the first rank.
     */
    private String selectedRankId = "-1";

    final HolderBookcityToprankItemBinding binding;
    private BookCityModulesAdapter adapter2;

    public BookCityRankHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderBookcityToprankItemBinding.bind(itemView);

        // Two columns for the ranked books, spaced by the decoration borrowed from
        // BookCitySpecialGridRecyclerViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new BookCitySpecialGridRecyclerViewHolder.MyItemDecorator2());
        adapter2 = new BookCityModulesAdapter(context);
        binding.recyclerView.setAdapter(adapter2);
    }

    /**
     * Also hands the listener to the inner adapter, so the book cells report to the same listener
     * as the holder.
     */
    @Override
    public void setListener(EventListener listener) {
        super.setListener(listener);
        adapter2.setListener(listener);
    }

    @Override
    public void bindData(TopBookBean topRankData, int position) {
        super.bindData(topRankData, position);
        // The list must hold at least one entry, since get(0) below throws on an empty list. Every
        // bind resets the selection to the first tab.
        rankBooks = topRankData.getRankBooksBeanList();
        //初始化TOP排行顶部按键
        binding.rank1.setText(rankBooks.get(0).getTopName());
        selectedRankId = rankBooks.get(0).getTopId();
        binding.rank1.setSelected(true);
        binding.rank2.setSelected(false);
        binding.rank3.setSelected(false);
        // The selected tab gets 7 dp horizontal and 5 dp vertical padding, the others 6 dp and 4
        // dp. Each click handler below repeats this for its own tab.
        binding.rank1.setPadding(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5),
                DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5));
        binding.rank2.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
        binding.rank3.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
        binding.rank1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRank(rankBooks.get(0).getTopId());
                binding.rank1.setSelected(true);
                binding.rank2.setSelected(false);
                binding.rank3.setSelected(false);
                binding.rank1.setPadding(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5),
                        DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5));
                binding.rank2.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
                binding.rank3.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
            }
        });

        // Tab two appears only when a second entry exists. With fewer than two entries, tab three
        // is hidden here too, since it cannot have an entry either.
        if(rankBooks.size() >= 2){
            binding.rank2.setText(rankBooks.get(1).getTopName());
            binding.rank2.setVisibility(View.VISIBLE);
            binding.rank2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRank(rankBooks.get(1).getTopId());
                    binding.rank1.setSelected(false);
                    binding.rank2.setSelected(true);
                    binding.rank3.setSelected(false);
                    binding.rank2.setPadding(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5),
                            DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5));
                    binding.rank1.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
                    binding.rank3.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
                }
            });
        }else{
            binding.rank2.setVisibility(View.GONE);
            binding.rank3.setVisibility(View.GONE);
        }

        // Example: a list of two entries shows tabs one and two, and this else branch hides tab
        // three.
        if(rankBooks.size() >= 3){
            binding.rank3.setText(rankBooks.get(2).getTopName());
            binding.rank3.setVisibility(View.VISIBLE);
            binding.rank3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRank(rankBooks.get(2).getTopId());
                    binding.rank1.setSelected(false);
                    binding.rank2.setSelected(false);
                    binding.rank3.setSelected(true);
                    binding.rank3.setPadding(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5),
                            DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 5));
                    binding.rank2.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
                    binding.rank1.setPadding(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4),
                            DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 4));
                }
            });
        }else{
            binding.rank3.setVisibility(View.GONE);
        }

        //填充item数据
        if(rankBooks.get(0)!=null && rankBooks.get(0).getBooks().size() > 0){
            // Stamps each of the first rank's books with its plate name before they are shown.
            fillRankBooks(rankBooks.get(0));
        }
        showBooks(rankBooks.get(0).getBooks());

        binding.allRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RankActivity.class);
                // Channel 1 is sent as "manall" and any other channel as "woman". The raw channel
                // and the currently selected rank id are passed along as well.
                intent.putExtra("intent_extral_enter_from", getItem().getChannel() == 1 ? "manall" : "woman");
                intent.putExtra("extra_data_channel", getItem().getChannel());
                intent.putExtra("extra_data_rankid", selectedRankId);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Puts up the loading state and makes the grid visible again, since showLoadError hides it.
     * Each book is numbered by its index from 0 and tagged with style -100001, and the list goes
     * to the inner adapter. The books are changed in place, so cached lists keep these fields.
     */
    private void showBooks(List<BookInfoBean> list){
        showLoading();
        int visibility = binding.recyclerView.getVisibility();
        if (visibility != View.VISIBLE) {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        for(int i = 0; i < list.size(); i++){
            BookInfoBean bookInfoBean = list.get(i);
            bookInfoBean.setBookRank(i);
            bookInfoBean.setViewShowStyle(-100001); //Top榜设置为-100001
        }
        adapter2.setData(list);
    }

    /**
     * A tap on the rank already shown is ignored. Otherwise a click event is logged with the
     * channel label and rank name. The entry's cached books are shown if it has any; if not, a
     * fetch starts. selectedRankId is set only after the loop, and the fetch callback compares its
     * own id with this field.
     */
    private void selectRank(String rankId){
        if(selectedRankId.equals(rankId)){
            return;
        }
        //查询Rank的数据
        //切换子分类后不自动刷新
        for (RankBooksBean rankBooksBean : rankBooks) {
            if (rankBooksBean.getTopId().equals(rankId)) {
                Analytics.onEvent(MyApplication.getAppContext(), "bookmall_list_click",
                        new DataMap().add("channel", getItem().getChannel() == 1 ? "manall" : "woman")
                                .add("module", rankBooksBean.getTopName()));

                if(rankBooksBean.getBooks().size()>0){ //rankBooksBean中数据是否有内容
                    showBooks(rankBooksBean.getBooks());
                }else{
                    loadRankBooks(rankId);
                }
            }
        }
        selectedRankId = rankId;
    }

    private void loadRankBooks(String rankId){
        // Asks the model for this rank's books, with 0 and 8 as the other arguments; the callback
        // may receive null.
        dataSource.loadRankBooks(rankId,0,8, new ParamRunnable<RankBooksBean>() {
            @Override
            public void call(@Nullable RankBooksBean rankBooksBean) {
                DebugLogUtil.log("dev_debug","getRankDatasFromNetByRankId...rankBooksBean"+(rankBooksBean==null?"null":rankBooksBean));
                // A null or empty result shows the error page only if no other rank was chosen
                // while the request ran; otherwise it is dropped.
                if (rankBooksBean == null || rankBooksBean.getBooks().size() <= 0) {
                    if(rankId.equals(selectedRankId)){ //如果请求过程中hostview没有切换，可以展示加载失败
                        showLoadError();
                    }
                    return;
                }

                //获取数据成功后，保存到缓存
                fillRankBooks(rankBooksBean);
                // Writes the fetched books into the matching cached entry, so a later selectRank
                // for this rank finds size > 0 and skips the fetch. The books are drawn only if
                // this rank is still selected.
                for(RankBooksBean bean : rankBooks){
                    if(bean.getTopId().equals(rankBooksBean.getTopId())){
                        bean.setBooks(rankBooksBean.getBooks());
                        if(rankBooksBean.getTopId().equals(selectedRankId)){ //如果请求过程中hostview没有切换，展示并刷新数据
                            showBooks(bean.getBooks());
                        }
                        break;
                    }
                }
            }
        });
    }

    private void showLoading() {
        binding.errorPage.showLoading();
    }

    /**
     * The retry action reloads whichever rank is selected at the moment it is tapped. The grid is
     * set to INVISIBLE here, and showBooks makes it visible again.
     */
    private void showLoadError() {
        binding.errorPage.showLoadError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新数据
                showLoading();
                loadRankBooks(selectedRankId);
            }
        });
        binding.recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * First copies the tab's name from the cached entry with the same id onto the incoming bean,
     * so the name used below matches the tab. Then every book gets "书城" + channel label + rank
     * name as its plate name, with channel 1 as 男, 2 as 女 and any other as 推荐. For example,
     * channel 2 and rank name "X" give "书城女X".
     */
    private void fillRankBooks(RankBooksBean rankBooksBean){ //填充书籍
        for(RankBooksBean bookTopInfoBean : rankBooks){
            if(rankBooksBean.getTopId().equals(bookTopInfoBean.getTopId())){
                rankBooksBean.setTopName(bookTopInfoBean.getTopName()); //因为书城Rank补充Name
                break;
            }
        }
        //在这里设置书的'PlateName'
        List<BookInfoBean> books = rankBooksBean.getBooks();
        for(BookInfoBean bookInfoBean : books){
            String platefatherName = "书城";
            String plateName = getItem().getChannel() == 1 ? "男" : (getItem().getChannel() == 2 ? "女" : "推荐");
            String plateRankName = rankBooksBean.getTopName();
            String fatherName = platefatherName + plateName + plateRankName;
            bookInfoBean.setPlateName(fatherName);
        }
    }

}
