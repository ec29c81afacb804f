/*
 * Shows one gender channel of the book city as a scrolling list of modules, with a JSON copy of
 * the last response stored in preferences under a per-channel key. The network request and the
 * stored copy both go through bindData, which builds a flat row list: an optional ranking header,
 * the regular plates, and then a title plus the books of the first style-3 plate. Load-more then
 * appends further pages of that plate's books. The page counters, plateId and dataList are shared
 * by the refresh, load-more and retry paths, and all view work needs initView to have run from
 * onCreateView first.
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
 * 书城男频/女频推荐页
 */
public class BookCityMaleFmaleFragment extends BaseFragment {
    private FragmentBookcityTuijianBinding binding;
    private View rootView;
    private BookCityModulesAdapter adapter;
    /**
     * Book city page sent with each full request; it starts at 0 and rises by one after each
     * successful response, so the first load asks for page 0 and a pull refresh after it asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Id of the plate that load-more pages through; it stays "-1" until a bind finds a style-3
     * plate, and keeps its last value when a later bind finds none.
     */
    private String plateId = "-1";
    /**
     * Next page of that plate to fetch; it is reset to 1 on each bind that finds a style-3 plate
     * and raised after each successful load-more.
     */
    private int morePage = 1;
    /**
     * Rows handed to the adapter, rebuilt from scratch by each bind; entries are TopBookBean,
     * PlateBean, PlateTitleBean and BookInfoBean objects.
     */
    private List<Object> dataList = new ArrayList<>();
    private ChapterInfo repository = new ChapterInfo();
    /**
     * Reading uses the male key only for 1 and the female key for any other value, while writing
     * stores only channels 1 and 2.
     */
    private int channel = 1;

    /**
     * With no arguments the channel stays 1, since onCreateView only overrides it from
     * "bundle_channel".
     */
    public BookCityMaleFmaleFragment() {
    }

    /** The channel is also kept as the "bundle_channel" argument, so a restored page reads it again. */
    public BookCityMaleFmaleFragment(int channel) {
        this.channel = channel;
        Bundle args = new Bundle();
        args.putInt("bundle_channel", channel);
        setArguments(args);
    }

    /**
     * Binds the stored JSON for this channel on the calling thread; an empty or missing entry
     * leaves the loading view showing.
     */
    private void loadCachedData() {
        String data = "";
        if (channel == 1) {
            data = PrefsUtil.getString("book_city_male", "");
        } else {
            data = PrefsUtil.getString("book_city_fmale", "");
        }
        if (!TextUtils.isEmpty(data)) {
            hideLoading();
            BookCityInfoBean recommendBean = new GsonBuilder().create().fromJson(data, BookCityInfoBean.class);
            bindData(recommendBean);
        }
    }

    /**
     * On success the bean is saved as JSON, the page counter advances and the list is rebound; a
     * null result goes to showEmpty, which only acts when the list is still empty.
     * refreshLayout.q(2000) runs on both paths.
     */
    private void requestData() {
        repository.requestBookCity(channel, page, new VoidCallback<BookCityInfoBean>() {
            @Override
            public void call(@Nullable BookCityInfoBean bean) {
                if (bean != null) {
                    Type type = new TypeToken<BookCityInfoBean>() {
                    }.getType();//获取类型
                    String json = new GsonBuilder().create().toJson(bean, type);
                    if (channel == 1) {
                        PrefsUtil.putString("book_city_male", json);
                    } else if (channel == 2) {
                        PrefsUtil.putString("book_city_fmale", json);
                    }
                    // Advanced only on success, so after a failure refresh or retry asks for the
                    // same page again.
                    page++;
                    hideLoading();
                    bindData(bean);
                } else {
                    showEmpty();
                }

                binding.refreshLayout.q(2000);
            }
        });
    }

    /**
     * Fetches the next page of the plate chosen in bindData and appends its books to the adapter,
     * giving them view style 3 like the first books of that plate. A null result leaves morePage
     * unchanged, so the next pull asks for the same page; refreshLayout.l() runs on both paths.
     */
    private void loadMorePlate() {
        repository.requestMorePlate(plateId, morePage, new VoidCallback<PlateBean>() {
            @Override
            public void call(@Nullable PlateBean bean) {
                DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianMorePlateDataFromNet....." + bean);
                if (bean != null) {
                    morePage++;
                    for (BookInfoBean book : bean.getBookInfos()) {
                        book.setViewShowStyle(3);
                    }
                    DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianMorePlateDataFromNet....." + dataList.size());
                    DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianMorePlateDataFromNet....." + dataList.size());
                    adapter.addData(bean.getBookInfos());
                }
                binding.refreshLayout.l();
            }
        });
    }

    /**
     * Turns one response into rows. After empty plates are dropped, no remaining plate means the
     * empty state and no adapter update, though dataList is already cleared. Example: a top list
     * and plates A (style 1), B (style 3), C (style 2) give rows top header, A, C, B's title, then
     * B's books.
     */
    private void bindData(BookCityInfoBean recommendBean) {

        dataList.clear();
        DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianDataFromNet....." + recommendBean);
        DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianDataFromNet.top=...." + recommendBean.getTop());
        // This changes the bean's own plate list in place, so the size check below sees only
        // plates that have books. A missing plate list counts as empty.
        if (recommendBean.getPlate() != null) {
            removeEmptyPlates(recommendBean.getPlate());
        }
        if (recommendBean.getPlate() == null || recommendBean.getPlate().size() <= 0) {
            showEmpty();
            return;
        }
        if (recommendBean.getTop() != null && recommendBean.getTop().size() > 0) {
            TopBookBean topBook = new TopBookBean();
            topBook.setChannel(channel);
            topBook.setRankBooksBeanList(recommendBean.getTop());
            dataList.add(topBook);
        }
        if (recommendBean.getPlate() != null) {
            //将样式为3的模块放入更多加载
            PlateBean morePlate = null;
            // Only the first style-3 plate is taken; the loop stops right after removing it,
            // because a for-each that goes on over a list it has just changed throws
            // ConcurrentModificationException for lists such as ArrayList.
            for (PlateBean plateBean : recommendBean.getPlate()) {
                if (plateBean.getPlateStyle() == 3) {
                    recommendBean.getPlate().remove(plateBean);
                    morePlate = plateBean;
                    break;
                }
            }
            // The style-3 plate was removed above, so it shows only as title plus books and not
            // also as a plate.
            dataList.addAll(recommendBean.getPlate());
            if (morePlate != null) {
                // Load-more continues this plate from page 1 each time a fresh response is bound.
                plateId = morePlate.getPlateId();
                morePage = 1;
                PlateTitleBean bookImageBean = new PlateTitleBean();
                bookImageBean.setTitle(morePlate.getPlateName());
                dataList.add(bookImageBean);
                //将书籍显示模式改为需要模式3
                for (BookInfoBean book : morePlate.getBookInfos()) {
                    book.setViewShowStyle(3);
                }
                //将书籍内容填充到列表中
                dataList.addAll(morePlate.getBookInfos());
            }
        }

        DebugLogUtil.debug("BookCityMaleFmaleFragment", "getTuijianDataFromNet....." + dataList.size());

        // The refresh layout, hidden by initView, becomes visible on the first bind that reaches
        // this point.
        adapter.setData(dataList);
        if (binding.refreshLayout.getVisibility() != View.VISIBLE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Jumps back to the first row when there is one, then calls refreshLayout.j() in either case.
     */
    @Override
    public void onSelected() {
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(0);
        }
        binding.refreshLayout.j();
    }

    private void hideLoading() {
        binding.loadStateView.showContent();
    }

    /**
     * The request is started first and the cache is read right after on this thread, so a stored
     * copy can be bound at once; a network result bound after it replaces those rows.
     */
    private void loadData() {
        requestData();
        loadCachedData();
    }

    /**
     * Runs once per root view: pull refresh requests the book city again, load-more pages through
     * the style-3 plate, and a tap on a book row opens that book. The list stays hidden, with the
     * loading view shown, until the first bind.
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
                // Taps on other row types, such as plate titles, are ignored.
                if (data instanceof BookInfoBean) {
                    BookInfoBean book = (BookInfoBean) data;
                    BookOpenHelper.getInstance().openBook(getActivity(), book, "bookcity_tuijian", BookOpenHelper.DEFAULT_OPEN_MODE);

                }
            }

            @Override
            public void onItemAction(Object mode, int action) {

            }

        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(linearLayout);
        binding.refreshLayout.setVisibility(View.GONE);
        showLoading();
    }

    /**
     * The retry view appears only when the adapter holds no rows, so a failed refresh keeps the
     * content already shown; retry shows loading and asks for the same page again.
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
        // The root view and binding are kept across view recreation, so initView and its listeners
        // are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bookcity_tuijian, container, false);
            binding = FragmentBookcityTuijianBinding.bind(rootView);
            initView();
        }
        // Read after initView and before loadData, so the request and the cache key use the saved
        // channel even when the fragment was rebuilt through the no-argument constructor.
        if (getArguments() != null) {
            channel = getArguments().getInt("bundle_channel", channel);
        }
        // Runs on every onCreateView, so coming back to this page requests the network and reads
        // the cache again.
        loadData();
        return rootView;
    }

}
