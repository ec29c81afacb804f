/*
 * Shows rankings for one gender as a list of rank tabs beside the books of the selected tab. Both
 * lists load cache first and then network. loadRankData shows the stored tab list and then fetches
 * it, and applyRankInfos picks the tab and calls loadRankBooks. loadRankBooks shows the stored
 * books if they match that tab, then fetches page 0. Shared state ties it together: rankInfos, the
 * in-memory books per rank in rankBooksList, currentTopId with selectedIndex, and pageByRank for
 * paging. initViews must run before any load, because every callback uses the two adapters and the
 * binding.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelnevel.model.RankDataModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.JJPelneVel.databinding.FragmentRankBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;
import com.smart.app.jijia.freenovel.ui.adapter.RankModulesAdapter;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import action.BookActionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import support.AppPrefs;
import support.ParamRunnable;

import callback.EventListener;

public class RankFragment extends BaseFragment {
    private FragmentRankBinding binding;
    private View rootView;
    private RankModulesAdapter rankTabAdapter;
    private RankModulesAdapter bookAdapter;
    private List<RankInfoBean> rankInfos = new ArrayList<>();
    /**
     * Holds at most one entry per topId. applyRankBooks removes the old entry before adding the
     * new one, and load-more appends into the existing entry.
     */
    private List<RankBooksBean> rankBooksList = new ArrayList<>();
    private RankDataModel rankRespository = new RankDataModel();
    private int gender = 1;
    /**
     * "-1" means no tab has been chosen yet, and applyRankInfos then takes the first tab. Calling
     * setCurrentTopId before the tabs arrive makes that tab the one selected.
     */
    private String currentTopId = "-1";
    private int selectedIndex = 0;
    /**
     * This holds the next page to load more per rank id. A missing entry means page 0. A
     * successful refresh stores 1, and each successful load-more increments it.
     */
    private HashMap<String, Integer> pageByRank = new HashMap<>();

    public RankFragment() {
    }

    /** The gender is also kept as the "bundle_gender" argument, so a restored tab reads it again. */
    public RankFragment(final int gender) {
        this.gender = gender;
        Bundle args = new Bundle();
        args.putInt("bundle_gender", gender);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            final View view = inflater.inflate(R.layout.fragment_rank, container, false);

            this.binding = FragmentRankBinding.bind(view);
            rootView = view;
            // The gender is read before any load, because it picks both the cache keys and the tab
            // request.
            if (getArguments() != null) {
                gender = getArguments().getInt("bundle_gender", gender);
            }

            initViews();
            // The loading state is shown first, so cached or fetched data replaces it as it
            // arrives.
            resetTabsState();
            loadRankData();
        }

        return rootView;
    }

    /**
     * Cached books are shown at once when they belong to this tab. The network refresh then
     * replaces them through applyRankBooks.
     */
    private void loadRankBooks(final String topId) {
        loadBooksFromCache(topId);
        fetchRankBooks(topId, false);
    }

    private void fetchRankBooks(final String topId, final boolean append) {
        Integer pageIndex = pageByRank.get(topId);
        // A refresh always asks for page 0. An append uses the stored counter, or 0 if the rank
        // has none. After one refresh, the counter is 1, so the next load-more asks for page 1 and
        // a response moves the counter to 2.
        int page = append && pageIndex != null ? pageIndex : 0; // 默认从第0页
        DebugLogUtil.debug("jiating", "getRankBookDatasFromNet..page=." + page + "rankId=" + topId);

        // Pages hold 10 books. A refresh asks for page 0 and sets the counter to 1; each append
        // that gets a response advances it.
        rankRespository.loadRankBooks(topId, page, 10, new ParamRunnable<RankBooksBean>() {
            @Override
            public void call(@Nullable RankBooksBean response) {
                if (response != null) {
                    // A refresh ignores the old counter and resets it to 1. An append with no
                    // counter yet also stores 1, because it requested page 0.
                    Integer lastPage = append ? pageByRank.get(topId) : null;
                    if (lastPage != null) {
                        lastPage = Integer.valueOf(lastPage.intValue() + 1); // 将上次加载的page值加1作为下一次加载的page值
                        pageByRank.put(topId, lastPage);
                    } else {
                        pageByRank.put(topId, 1);
                    }

                    if (append) {
                        boolean match = false;
                        RankBooksBean matchBean = null;
                        // Loaded books are merged into the in-memory entry even when the user has
                        // since moved to another tab. The adapter is only extended when the
                        // response's rank is still the one on screen.
                        for (RankBooksBean bean : rankBooksList) {
                            if (bean.getTopId().equals(response.getTopId())) {
                                matchBean = bean;
                                match = true;
                                break;
                            }
                        }
                        if (match) {
                            matchBean.getBooks().addAll(response.getBooks());
                        }

                        if (currentTopId.equals(response.getTopId())) {
                            // 加载更多需要额外更新
                            bookAdapter.addData(response.getBooks());
                        }

                    } else {
                        // Only the last refreshed rank is kept per gender, because each refresh
                        // overwrites the single key. loadBooksFromCache therefore finds a match
                        // only for that rank.
                        Type type = new TypeToken<RankBooksBean>() {
                        }.getType();
                        Gson gson = new GsonBuilder().create();
                        String json = gson.toJson(response, type);
                        if (gender == 1) {
                            AppPrefs.putString("rank_male_book_data", json);
                        } else {
                            AppPrefs.putString("rank_fmale_book_data", json);
                        }
                        applyRankBooks(response);
                    }
                } else if (!append) {
                    // A failed load-more leaves the list and counter as they are. A failed refresh
                    // falls back to the error page only when nothing is held for the current rank.
                    showBookListEmpty();
                }

                // This runs on success and failure alike, so the load-more footer never stays
                // spinning.
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    private void loadBooksFromCache(final String topId) {
        String json;
        if (gender == 1) {
            json = AppPrefs.getString("rank_male_book_data", "");
        } else {
            json = AppPrefs.getString("rank_fmale_book_data", "");
        }
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().create();
            RankBooksBean rankBooksBean = gson.fromJson(json, RankBooksBean.class);
            // The cache holds one bean per gender. If it belongs to another rank, it is ignored,
            // and the screen waits for the network.
            if (topId.equals(rankBooksBean.getTopId())) {
                applyRankBooks(rankBooksBean);
            }
        }
    }

    private void loadRankInfosFromCache() {
        String json = "";
        if (gender == 1) {
            json = AppPrefs.getString("rank_male_data", "");
        } else {
            json = AppPrefs.getString("rank_fmale_data", "");
        }
        if (!TextUtils.isEmpty(json)) {
            final Gson gson = new Gson();
            final RankInfoBean[] infos = gson.fromJson(json, RankInfoBean[].class);
            // 可修改的列表，之后刷新时会被 clear()
            List<RankInfoBean> rankInfoBeans = new ArrayList<>(Arrays.asList(infos));
            applyRankInfos(rankInfoBeans);
        }
    }

    private void fetchRankInfos() {
        rankRespository.loadRankInfo(gender, new ParamRunnable<List<RankInfoBean>>() {
            @Override
            public void call(@Nullable List<RankInfoBean> response) {
                // null: the request failed (offline), handled like an empty list.
                DebugLogUtil.debug("jiating", "getRankModelFromNet" + response);
                // An empty list is treated like a failure. showRankTabsEmpty then shows the error
                // page only if no cached tabs are on screen.
                if (response != null && response.size() > 0) {
                    DebugLogUtil.debug("jiating", "getRankModelFromNet111" + rankInfos);

                    Type type = new TypeToken<List<RankInfoBean>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String json = gson.toJson(response, type);
                    if (gender == 1) {
                        AppPrefs.putString("rank_male_data", json);
                    } else {
                        AppPrefs.putString("rank_fmale_data", json);
                    }
                    applyRankInfos(response);

                } else {
                    showRankTabsEmpty();
                }
            }
        });
    }

    /**
     * The new bean replaces any entry with the same topId. Each book then gets its position as its
     * rank, so three books get 0, 1 and 2. The book list is only updated when this rank is the
     * current one.
     */
    private void applyRankBooks(final RankBooksBean bean) {
        boolean match = false;
        RankBooksBean deleteBean = null;
        for (RankBooksBean rankBooksBean : rankBooksList) {
            if (rankBooksBean.getTopId().equals(bean.getTopId())) {
                deleteBean = rankBooksBean;
                match = true;
                break;
            }
        }

        if (match) {
            rankBooksList.remove(deleteBean);
        }
        rankBooksList.add(bean);
        for (int i = 0; i < bean.getBooks().size(); i++) {
            bean.getBooks().get(i).setBookRank(i);
        }
        if (currentTopId.equals(bean.getTopId())) {
            showBookList();
            bookAdapter.setData(bean.getBooks());
        }
    }

    /**
     * If currentTopId is set, its position in the new list is selected. If it is not found,
     * selectedIndex stays 0 and the first tab's id replaces it. For example, with a saved id that
     * the new list lacks, the first tab is selected and its books are loaded.
     */
    private void applyRankInfos(List<RankInfoBean> response) {
        showRankTabs();
        rankInfos.clear();
        rankInfos = response;
        selectedIndex = 0;

        if (!currentTopId.equals("-1")) {
            for (int i = 0; i < rankInfos.size(); i++) {
                if (rankInfos.get(i).getTopId().equals(currentTopId)) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            selectedIndex = 0;
            // 刚进入 榜单 模块，默认为 排行列表 第一个
            currentTopId = response.get(0).getTopId();
        }

        if (selectedIndex == 0) {
            currentTopId = response.get(0).getTopId();
        }

        rankTabAdapter.setSelectedPosition(selectedIndex);
        rankTabAdapter.setData(rankInfos);
        // Each time the tab list is applied, whether from cache or network, the books for the
        // chosen tab load again.
        loadRankBooks(currentTopId);
    }

    private void showRankTabs() {
        binding.errorRankPage.hideLoading();
        if (binding.rvRankTitle.getVisibility() != View.VISIBLE) {
            binding.rvRankTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showBookList() {
        binding.errorAllPage.hideLoading();
        if (binding.refreshLayout.getVisibility() != View.VISIBLE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadRankData() {
        loadRankInfosFromCache();
        fetchRankInfos();
    }

    /**
     * Pull-to-refresh is off, so the only gesture is load-more on the current rank.
     */
    private void initBookAdapter() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setHeaderMaxDragRate(2f);
        binding.refreshLayout.setFooterMaxDragRate(1f);


        // 上拉时加载当前榜单的下一页
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchRankBooks(currentTopId, true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        bookAdapter = new RankModulesAdapter(getContext());
        bookAdapter.setRecyclerView(binding.rv);
        bookAdapter.setEventListener(new EventListener() {
            @Override
            public void onFlaggedEvent(final boolean type, final Object object, final int index) {
                // Only BookInfoBean items open a book. Other item types are ignored.
                if (object instanceof BookInfoBean) {
                    final BookInfoBean bean = (BookInfoBean) object;
                    BookActionManager.getInstance().openBook(getActivity(), bean, "bookcity_tuijian", BookActionManager.DEFAULT_OPEN_TYPE);
                }
            }

            @Override
            public void onEvent(final Object data, final int type) {
            }

            @Override
            public void onIndexEvent(final Object itemData, final int position) {

            }
        });
        binding.rv.setAdapter(bookAdapter);
        binding.rv.setLayoutManager(linearLayoutManager);
    }

    private void initRankTabAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rankTabAdapter = new RankModulesAdapter(getContext());
        rankTabAdapter.setRecyclerView(binding.rvRankTitle);
        rankTabAdapter.setEventListener(new EventListener() {
            @Override
            public void onFlaggedEvent(final boolean type, final Object object, final int index) {
                // The tab adapter reports the tapped position as index, and that position is used
                // directly to look up rankInfos.
                selectRankTab(index);
            }

            @Override
            public void onEvent(final Object data, final int type) {
            }

            @Override
            public void onIndexEvent(final Object itemData, final int position) {
                if (itemData instanceof BookInfoBean) {
                    final BookInfoBean bean = (BookInfoBean) itemData;

                }
            }
        });
        binding.rvRankTitle.setAdapter(rankTabAdapter);
        binding.rvRankTitle.setLayoutManager(linearLayoutManager);
    }

    private void initViews() {
        initRankTabAdapter();
        initBookAdapter();
    }

    private void showRankTabsEmpty() {
        // When tabs are already shown, the error is not displayed. The retry restores the loading
        // state and fetches only the tab list, and its success reloads the books.
        if (rankTabAdapter.getItemCount() <= 0) {
            binding.errorRankPage.showLoadFailed((v) ->
                    {
                        resetTabsState();
                        fetchRankInfos();
                    }
            );

            binding.rvRankTitle.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showBookListEmpty() {
        RankBooksBean rankBooksBean = null;
        for (RankBooksBean bean : rankBooksList) {
            if (bean.getTopId().equals(currentTopId)) {
                rankBooksBean = bean;
                break;
            }
        }
        // An error is shown only when the current rank has no books in memory, so books that were
        // loaded earlier stay visible after a failed refresh.
        if (rankBooksBean == null || rankBooksBean.getBooks().size() <= 0) {
            binding.errorAllPage.showLoadFailed((v) ->
                    {
                        resetBooksState();
                        fetchRankBooks(currentTopId, false);
                    }
            );

            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void selectRankTab(int pos) {
        // Tapping the already selected tab does nothing, which avoids a second load. The same
        // applies to selectRankByName with the current tab.
        if (selectedIndex == pos) {
            return;
        }
        selectedIndex = pos;
        rankTabAdapter.setSelectedPosition(pos);
        rankTabAdapter.notifyDataSetChanged();
        currentTopId = rankInfos.get(pos).getTopId();
        loadOrFetchBooks(currentTopId);
    }

    private void loadOrFetchBooks(String topId) {
        boolean find = false;
        RankBooksBean findBean = null;

        // Only an entry that holds books counts as loaded. An empty entry falls through to
        // loadRankBooks, which reads the cache and fetches again.
        for (RankBooksBean rankBooksBean : rankBooksList) {
            if (rankBooksBean.getTopId().equals(topId)) {
                if (rankBooksBean.getBooks().size() > 0) {
                    findBean = rankBooksBean;
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            showBookList();
            bookAdapter.setData(findBean.getBooks());
        } else {
            loadRankBooks(topId);
        }
    }

    private void resetTabsState() {
        binding.errorRankPage.showLoading();
        binding.rvRankTitle.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
    }

    private void resetBooksState() {
        binding.errorAllPage.showLoading();
        binding.refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Returns an empty string when the tab list has not arrived yet or when no tab has
     * currentTopId.
     */
    public String getCurrentTopName() {
        String topName = "";
        for (RankInfoBean bean : rankInfos) {
            if (bean.getTopId().equals(currentTopId)) {
                topName = bean.getTopName();
                break;
            }
        }
        return topName;
    }

    /**
     * An empty or null id is ignored, so the current choice stays as it is.
     */
    public void setCurrentTopId(final String topId) {
        if (!TextUtils.isEmpty(topId)) {
            currentTopId = topId;
        }
    }

    /**
     * The first tab whose name matches is selected. If no name matches, nothing changes.
     */
    public void selectRankByName(final String topName) {
        for (int i = 0; i < rankInfos.size(); i++) {
            if (rankInfos.get(i).getTopName().equals(topName)) {
                // 切换到相应的榜单
                selectRankTab(i);
                break;
            }
        }
    }
}
