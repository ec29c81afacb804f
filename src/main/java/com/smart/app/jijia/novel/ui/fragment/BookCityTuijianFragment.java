/*
 * Shows the book city recommendation page for channel 0 as one list of modules, stored in
 * preferences under "book_city_tuijian". On creation the stored JSON is bound first and the
 * network request follows; each successful response is stored again and rebound through bindData.
 * The row list starts with a fixed style -10000 plate, then an optional ranking header, the
 * regular plates, and the title and books of the first style-3 plate. Load-more appends further
 * pages of that plate, using the plateId and morePage that bindData sets.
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

import b1.ChapterInfo;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.JJPelneVel.databinding.FragmentBookcityTuijianBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookCityInfoBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.entity.PlateBean;
import com.smart.app.jijia.novel.entity.TopBookBean;
import com.smart.app.jijia.novel.entity.PlateTitleBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import g0.RefreshListener;

import i0.LoadMoreListener;
import i0.PullRefreshListener;

import i1.BookOpenHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import n0.PrefsUtil;
import n0.VoidCallback;

import s2.ItemActionListener;

/**
 * 书城推荐页
 */
public class BookCityTuijianFragment extends BaseFragment {
    private FragmentBookcityTuijianBinding binding;
    private View rootView;
    private BookCityModulesAdapter adapter;
    /**
     * Page sent with each full request; it starts at 0 and rises by one per successful response,
     * so a refresh after the first load asks for page 1.
     */
    private int page = 0;
    /**
     * Plate that load-more pages through; "-1" until a bind finds a style-3 plate, and unchanged
     * by a bind that finds none.
     */
    private String plateId = "-1";
    /**
     * Rows for the adapter, cleared and rebuilt by every bind.
     */
    private List<Object> dataList = new ArrayList<>();
    private ChapterInfo repository = new ChapterInfo();
    /**
     * Next load-more page; set to 1 by a bind with a style-3 plate and raised after each
     * successful load-more.
     */
    int morePage = 1;

    /**
     * Reads the cache before any network call; an empty string means nothing stored, and the
     * loading view stays.
     */
    private void loadCachedData() {
        String data = PrefsUtil.getString("book_city_tuijian", "");
        if (!TextUtils.isEmpty(data)) {
            BookCityInfoBean recommendBean = new GsonBuilder().create().fromJson(data, BookCityInfoBean.class);
            showLoadingDone();
            bindData(recommendBean);
        }
    }

    /**
     * Always asks for channel 0 with the current page; on success it stores the JSON, advances the
     * page and rebinds, and on a null result it goes to showEmpty. refreshLayout.q(2000) runs on
     * both paths.
     */
    private void requestData() {
        repository.requestBookCity(0, page, new VoidCallback<BookCityInfoBean>() {
            @Override
            public void call(@Nullable BookCityInfoBean bean) {
                if (bean != null) {
                    Type type = new TypeToken<BookCityInfoBean>() {
                    }.getType();//获取类型
                    String json = new GsonBuilder().create().toJson(bean, type);
                    PrefsUtil.putString("book_city_tuijian", json);
                    // Raised only on success, so refresh or retry after a failure repeats the same
                    // page.
                    page++;
                    showLoadingDone();
                    bindData(bean);
                } else {
                    showEmpty();
                }

                binding.refreshLayout.q(2000);
            }
        });
    }

    /**
     * Appends the next page of the style-3 plate to the adapter with view style 3, matching its
     * first books; a null result keeps morePage, so the next pull repeats that page.
     * refreshLayout.l() runs on both paths.
     */
    private void loadMorePlate() {
        repository.requestMorePlate(plateId, morePage, new VoidCallback<PlateBean>() {
            @Override
            public void call(@Nullable PlateBean bean) {
                DebugLogUtil.debug("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + bean);
                if (bean != null) {
                    morePage++;
                    for (BookInfoBean b : bean.getBookInfos()) {
                        b.setViewShowStyle(3);
                    }
                    DebugLogUtil.debug("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + dataList.size());
                    DebugLogUtil.debug("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + dataList.size());
                    adapter.addData(bean.getBookInfos());
                }
                binding.refreshLayout.l();
            }
        });
    }

    private void bindData(BookCityInfoBean recommendBean) {

        dataList.clear();
        // A PlateBean with style -10000 and channel 0 heads every row list; it is added before the
        // empty check, so it stays in dataList even when the method returns without calling
        // setData.
        PlateBean p = new PlateBean();
        p.setPlateStyle(-10000);
        p.setChannel(0);
        dataList.add(p);
        DebugLogUtil.debug("BookCityTuijianFragment", "getTuijianDataFromNet....." + recommendBean);
        // This drops plates with no books from the bean's own list before the empty check. A
        // missing plate list counts as empty.
        if (recommendBean.getPlate() != null) {
            removeEmptyPlates(recommendBean.getPlate());
        }
        if (recommendBean.getPlate() == null || recommendBean.getPlate().size() <= 0) {
            showEmpty();
            return;
        }
        // The ranking header comes right after that first plate and only when the top list has
        // entries.
        if (recommendBean.getTop() != null && recommendBean.getTop().size() > 0) {
            TopBookBean topBook = new TopBookBean();
            topBook.setRankBooksBeanList(recommendBean.getTop());
            topBook.setChannel(0);
            dataList.add(topBook);
        }
        if (recommendBean.getPlate() != null) {
            //将样式为3的模块放入更多加载
            PlateBean morePlate = null;
            // Takes only the first style-3 plate and stops at once after removing it, since going
            // on with a for-each over a changed list throws ConcurrentModificationException for
            // lists such as ArrayList.
            for (PlateBean plateBean : recommendBean.getPlate()) {
                if (plateBean.getPlateStyle() == 3) {
                    recommendBean.getPlate().remove(plateBean);
                    morePlate = plateBean;
                    break;
                }
            }
            // The style-3 plate is already out of the list here, so it is shown only as its title
            // and books.
            dataList.addAll(recommendBean.getPlate());
            if (morePlate != null) {
                // Example: a style-3 plate with id "12" makes the next load-more ask for plate
                // "12", page 1.
                plateId = morePlate.getPlateId();
                morePage = 1;
                PlateTitleBean bookImageBean = new PlateTitleBean();
                bookImageBean.setTitle(morePlate.getPlateName());
                dataList.add(bookImageBean);
                //将书籍显示模式改为需要模式3
                for (BookInfoBean b : morePlate.getBookInfos()) {
                    b.setViewShowStyle(3);
                }
                //将书籍内容填充到列表中
                dataList.addAll(morePlate.getBookInfos());
            }
        }

        DebugLogUtil.debug("BookCityTuijianFragment", "getTuijianDataFromNet....." + dataList.size());

        // The refresh layout, hidden since initView, is shown once the first non-empty bind
        // reaches this point.
        adapter.setData(dataList);
        if (binding.refreshLayout.getVisibility() != View.VISIBLE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    private void showLoadingDone() {
        binding.loadStateView.showContent();
    }

    /**
     * Cache first, then network: stored rows appear before the request is sent, and a successful
     * response rebinds over them.
     */
    private void loadData() {
        loadCachedData();
        requestData();
    }

    /**
     * Runs once per root view: pull refresh repeats the page request, load-more fetches more of
     * the style-3 plate, and tapping a book row opens it. The list stays hidden behind the loading
     * view until the first bind.
     */
    private void initView() {
        binding.refreshLayout.B(true);
        binding.refreshLayout.A(false);
        binding.refreshLayout.z(true);
        binding.refreshLayout.C(2.0f);
        binding.refreshLayout.D(1.0f);
        binding.refreshLayout.G(new PullRefreshListener() {
            @Override
            public void onRefresh(RefreshListener refreshLayout) {
                requestData();
            }
        });
//上拉加载
        binding.refreshLayout.F(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshListener refreshLayout) {
                loadMorePlate();
            }
        });
        final LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new BookCityModulesAdapter(getContext());
        adapter.setRecyclerView(binding.recyclerView);
        adapter.setItemListener(new ItemActionListener() {

            @Override
            public void onItemClick(boolean isLongClick, Object data, int position) {
                // Only book rows react to a tap; plates, titles and the header are ignored here.
                if (data instanceof BookInfoBean) {
                    BookInfoBean book = (BookInfoBean) data;
                    BookOpenHelper.getInstance().openBook(getActivity(), book, "bookcity_tuijian", BookOpenHelper.DEFAULT_OPEN_MODE);
                }
            }

            @Override
            public void onItemAction(Object mode, int action) {
                if (mode instanceof BookInfoBean) {
                    BookInfoBean book = (BookInfoBean) mode;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(linearLayout);
        binding.refreshLayout.setVisibility(View.GONE);
        showLoading();
    }

    /**
     * Shows retry only when the adapter has no rows, so a failed refresh leaves shown content
     * alone; retry shows loading and repeats the same page request.
     */
    private void showEmpty() {
        if (adapter.getItemCount() <= 0) {
            binding.loadStateView.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    requestData();
                }
            });
        }
    }

    /**
     * 从接收的list中 去掉空的板块
     */
    public static void removeEmptyPlates(List<PlateBean> list) {
        Iterator<PlateBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            PlateBean plate = iterator.next();
            if (plate.getBookInfos().size() <= 0) {
                iterator.remove();
            }
        }
    }

    private void showLoading() {
        binding.loadStateView.showLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Root view and binding survive view recreation, so listeners and the adapter are created
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bookcity_tuijian, container, false);
            binding = FragmentBookcityTuijianBinding.bind(rootView);
            initView();
        }
        // Called on each onCreateView, so returning to this page binds the cache and requests
        // again.
        loadData();
        return rootView;
    }

    /**
     * Scrolls to the first row when any exist, then calls refreshLayout.j() either way.
     */
    @Override
    public void onSelected() {
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(0);
        }
        binding.refreshLayout.j();;
    }
}
