/*
 * Shows the recommended channel of the book city as one list of plates with ad slots placed among
 * them. When the view is created it first reads a cached JSON snapshot from Prefs on a new thread
 * and shows it on the main thread, then asks BookPlateModel for fresh data. A non-null response is
 * written back under the same cache key and replaces the list. showData rebuilds the shared items
 * list each time: a placeholder header, an optional top ranking, each plate followed by its
 * configured middle ad, and finally the style-3 plate as a title plus its books with list ads.
 * loadMorePlates pages through that style-3 plate using the plateId and morePlatePage that
 * showData sets.
 */
package com.smart.app.jijia.freenovel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.JJPelneVel.databinding.FragmentBookcityTuijianBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.pelnevel.entity.AdPlace;
import com.smart.app.jijia.novel.entity.BookCityInfoBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.EmptyEntity;
import com.smart.app.jijia.pelnevel.entity.HomePlateAdConfigBean;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.pelnevel.entity.StringHolder;
import com.smart.app.jijia.pelnevel.entity.TopBookBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import callback.EventListener;

import action.BookActionManager;

import app.stats2.Analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.ParamRunnable;
import support.Prefs;

import app.pelnevel.model.BaseConfigModel;
import app.pelnevel.model.BookPlateModel;
import app.pelnevel.model.GenderPrefModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;

public class BookCityTuijianFragment extends BaseFragment {
    private View rootView;

    /**
     * Page index passed to loadRecommendedPlate. It starts at 0 and is raised only after a
     * non-null response, so each later refresh asks for the next index. Nothing here resets it.
     */
    private int page = 0;
    /**
     * Id of the style-3 plate that loadMorePlates pages through; it stays "-1" until showData
     * finds such a plate.
     */
    private String plateId = "-1";
    private BookCityModulesAdapter adapter;
    private FragmentBookcityTuijianBinding binding;
    /**
     * The list handed to the adapter. showData clears and refills it, and addPlateMiddleAd appends
     * to it directly, so an ad lands right after whatever was added last.
     */
    private List<Object> items = new ArrayList<>();
    private BookPlateModel repository = new BookPlateModel();
    /**
     * Next page of the style-3 plate. showData resets it to 1 whenever it finds that plate, and a
     * load-more raises it only on a non-null result, so a failed load retries the same page.
     */
    int morePlatePage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept across view recreation, so binding and initViews run once per
        // fragment instance. loadData still runs on every onCreateView, so cache and network are
        // read again each time the view is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bookcity_tuijian, container, false);
            binding = FragmentBookcityTuijianBinding.bind(rootView);
            initViews();
        }
        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.d("jiating", "BookCityTuijianFragment...onResume");
        // Logged on every resume, not only the first one; the key "channe" is sent exactly as
        // written.
        Analytics.onEvent(MyApplication.getAppContext(), "bookmall_channel_show", new DataMap().putString("channe", "推荐"));
    }

    //先显示缓存，再请求网络数据
    private void loadData() {
        // The cache read is asynchronous and is not ordered against the network callback. Because
        // showData replaces the whole list, whichever result is delivered last is what stays on
        // screen.
        loadCache();
        requestBookCity();
    }

    private void loadCache() {
        Observable observable = Observable.create(new ObservableOnSubscribe<BookCityInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookCityInfoBean> emitter) throws Exception {
                DebugLogUtil.d("BookCityTuijianFragment", " 被观察者 Observable的工作线程是: " + Thread.currentThread().getName());
                // The empty-string default means nothing has been cached yet; in that case parsing
                // is skipped.
                String bookCityStr = Prefs.getString2("book_city_tuijian", "");

                BookCityInfoBean bookCityInfoBean = null;
                if (!TextUtils.isEmpty(bookCityStr)) {
                    Gson gson = new GsonBuilder().create();
                    bookCityInfoBean = gson.fromJson(bookCityStr, BookCityInfoBean.class);
                }

                emitter.onNext(bookCityInfoBean);
                emitter.onComplete();
            }
        });
        Observer observer = new Observer<BookCityInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                DebugLogUtil.d("BookCityTuijianFragment", " 观察者 Observer的工作线程是: " + Thread.currentThread().getName());
            }

            @Override
            public void onNext(BookCityInfoBean bookCityInfoBean) {
                DebugLogUtil.d("BookCityTuijianFragment", "对Next事件" + bookCityInfoBean + "作出响应");
                if (bookCityInfoBean != null) {
                    // The loading view is hidden before cached data is shown, so the cached list
                    // is not covered while the network request is still pending.
                    hideLoading();
                    showData(bookCityInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugLogUtil.d("BookCityTuijianFragment", "对Error事件作出响应" + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                DebugLogUtil.d("BookCityTuijianFragment", "对Complete事件作出响应");
            }
        };

        // Reading Prefs and parsing JSON happen on a newly created thread. Results are delivered
        // on the main thread because showData touches views and the adapter. The returned
        // Disposable is not kept.
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestBookCity() {
        repository.loadRecommendedPlate(0, page, new ParamRunnable<BookCityInfoBean>() {
            @Override
            public void call(@Nullable BookCityInfoBean data) {
                // A null result is treated as a failed request.
                if (data != null) {
                    Type type = new TypeToken<BookCityInfoBean>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    // The response is cached before showData runs. showData later removes empty
                    // plates and the style-3 plate from these same lists, so the cached JSON still
                    // holds the full response.
                    Prefs.putString2("book_city_tuijian", (gson.toJson(data, type)));
                    page++;
                    hideLoading();
                    showData(data);
                } else {
                    // showRetryView acts only when the adapter is empty, so a failed refresh
                    // leaves any list already on screen, including a cached one, in place.
                    showRetryView();
                }
                // This is called on both branches so the pull-to-refresh header always closes; the
                // argument is a delay in milliseconds.
                binding.refreshLayout.finishRefresh(2000);
            }
        });
    }

    private void loadMorePlates() {
        repository.loadPlateBooks(plateId, morePlatePage, new ParamRunnable<PlateBean>() {
            @Override
            public void call(@Nullable PlateBean randomHotBean) {
                DebugLogUtil.d("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + randomHotBean);

                if (randomHotBean != null) {
                    morePlatePage++;
                    // Books appended later get the same view style 3 and plate name that showData
                    // gives the first page, so they render the same way.
                    for (BookInfoBean infoBean : randomHotBean.getBookInfos()) {
                        infoBean.setViewShowStyle(3);
                        infoBean.setPlateName(randomHotBean.getPlateName());
                    }
                    DebugLogUtil.d("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + items.size());
                    DebugLogUtil.d("BookCityTuijianFragment", "getTuijianMorePlateDataFromNet....." + items.size());
                    // Ad positions are counted from the start of this page only, not from the
                    // start of the whole list. For example, a configured index of 2 puts an ad
                    // before the third book of each page.
                    List<? extends Object> listBookAds = insertListBookAds(randomHotBean.getBookInfos());
                    adapter.addData(listBookAds);
                }
                // This is called whether or not data arrived, so the load-more footer never stays
                // open.
                binding.refreshLayout.finishLoadMore();
            }
        });

    }

    private void showData(BookCityInfoBean bookCityInfoBean) {
        // Clearing first keeps repeated calls (cache, then network, then each refresh) from
        // stacking duplicates.
        items.clear();
        //书城推荐数据展示
        DebugLogUtil.d("BookCityTuijianFragment", "handleDataAndShow....." + bookCityInfoBean);

        // The header placeholder, with plate style -10000, is always the first item. If the method
        // returns early below, adapter.setData is never called, so the adapter keeps its previous
        // contents.
        PlateBean placeHolder = new PlateBean();
        placeHolder.setPlateStyle(-10000);
        placeHolder.setChannel(0);
        items.add(placeHolder);
        //每个分版去除无效数据
        if (bookCityInfoBean.getPlate() != null) {
            // Empty plates are removed from the bean's own list, in place.
            removeEmptyPlates(bookCityInfoBean.getPlate());
        }
        // If no plates are left after that filtering, the retry view is offered and nothing is
        // shown.
        if (bookCityInfoBean.getPlate() == null || bookCityInfoBean.getPlate().size() <= 0) {
            showRetryView();
            return;
        }

        // The top ranking is wrapped in a single TopBookBean item. Its middle ad is looked up
        // under the plate id "topRank".
        if (bookCityInfoBean.getTop() != null && bookCityInfoBean.getTop().size() > 0) {
            TopBookBean topBookBean = new TopBookBean();
            topBookBean.setRankBooksBeanList(bookCityInfoBean.getTop());
            topBookBean.setChannel(0);
            items.add(topBookBean);

            //插入版块中部广告
            addPlateMiddleAd((String) "topRank", (String) "plateMiddle");
        }
        //推荐
        if (bookCityInfoBean.getPlate() != null) {
            // Every book is tagged with its plate's name.
            for (PlateBean BookCityEntity : bookCityInfoBean.getPlate()) {
                for (BookInfoBean bookInfo : BookCityEntity.getBooks()) {
                    bookInfo.setPlateName(BookCityEntity.getPlateName());
                }
            }

            // 取出样式为3的版块，放到列表末尾单独展示
            PlateBean randomHotBean = null;
            // The loop breaks right after the removal, so only the first style-3 plate is moved
            // and the iterator is never advanced past a changed list.
            for (PlateBean dimBean : bookCityInfoBean.getPlate()) {
                if (dimBean.getPlateStyle() == 3) {
                    bookCityInfoBean.getPlate().remove(dimBean);
                    randomHotBean = dimBean;
                    break;
                }
            }
            DebugLogUtil.d("jiating", "GenderPrefModel.getInstance().getGender()=" + GenderPrefModel.getInstance().getGender());
            // When the gender value is 0 or -1, an EmptyEntity item is inserted after the first
            // plate; other values get no such item.
            if (GenderPrefModel.getInstance().getGender() == 0 || GenderPrefModel.getInstance().getGender() == -1 ) {
                for (int i = 0; i < bookCityInfoBean.getPlate().size(); i++) {
                    items.add(bookCityInfoBean.getPlate().get(i));
                    //版块广告
                    addPlateMiddleAd((String) bookCityInfoBean.getPlate().get(i).getPlateId(), (String) "plateMiddle");

                    if (i == 0) {
                        items.add(new EmptyEntity());
                    }
                }
            } else {
                for (int i = 0; i < bookCityInfoBean.getPlate().size(); i++) {
                    items.add(bookCityInfoBean.getPlate().get(i));
                    //版块广告
                    addPlateMiddleAd((String) bookCityInfoBean.getPlate().get(i).getPlateId(), (String) "plateMiddle");
                }
            }
            // Each time new data shows a style-3 plate, load-more paging restarts from page 1 for
            // that plate.
            if (randomHotBean != null) {
                plateId = randomHotBean.getPlateId();
                morePlatePage = 1;
                StringHolder title1 = new StringHolder();
                title1.setValue(randomHotBean.getPlateName());
                items.add(title1);

                for (BookInfoBean randomHotItem : randomHotBean.getBookInfos()) {
                    randomHotItem.setViewShowStyle(3);
                }
                // List ads are woven into this plate's books before they are appended after the
                // plate title.
                List<? extends Object> listBookAds = insertListBookAds(randomHotBean.getBookInfos());
                items.addAll(listBookAds);

            }
        }
        DebugLogUtil.d("BookCityTuijianFragment", "getTuijianDataFromNet....." + items);

        // The same items instance is passed every time.
        adapter.setData(items);
        // initViews hides the list until the first data arrives; it is made visible here.
        if (binding.refreshLayout.getVisibility() != View.VISIBLE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }

    }


    private void initViews() {
        binding.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more starts disabled, so this setting by itself does not trigger the listener
        // registered below.
        binding.refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        binding.refreshLayout.setEnableAutoLoadMore(true);//加载更多时是否有滑动到底部时自动加载更多
        binding.refreshLayout.setHeaderMaxDragRate(2.0F);//设置拖动头部的阻尼比例
        binding.refreshLayout.setFooterMaxDragRate(1.0F);//设置拖动底部的阻尼比例
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull only repeats the network request; the cache is not read again, and page
                // has already advanced after the last success.
                requestBookCity();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMorePlates();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new BookCityModulesAdapter(getContext());
        adapter.setRecyclerView(binding.recyclerView);
        // Remove events pass whatEvent to removeData, flagged events open the tapped book, and
        // index events report a book as shown. Both book events use the source "bookstore".
        adapter.setEventListener(new EventListener() {
            @Override
            public void onEvent(Object data, int whatEvent) {
                adapter.removeData(whatEvent);
            }

            @Override
            public void onFlaggedEvent(boolean forbidden, Object data, int whatEvent) {
                if (data instanceof BookInfoBean) {
                    BookInfoBean mBookInfo = (BookInfoBean) data;
                    BookActionManager.getInstance().openBook(getActivity(), mBookInfo, "bookstore", BookActionManager.DEFAULT_OPEN_TYPE);
                }
            }

            @Override
            public void onIndexEvent(Object data, int whatEvent) {
                if (data instanceof BookInfoBean) {
                    BookInfoBean mBookInfo = (BookInfoBean) data;
                    BookActionManager.getInstance().reportBookShow(mBookInfo, "bookstore");
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The list stays hidden and the loading view is shown until showData first runs.
        binding.refreshLayout.setVisibility(View.GONE);
        showLoading();
    }

    /**
     * With no interval config, the input list itself is returned. Otherwise a new list is built
     * with an AdPlace placed before the book at each configured index. For example, intervals
     * [2,5] and six books give b0 b1 Ad b2 b3 b4 Ad b5. Indexes at or beyond the book count add
     * nothing, and a repeated index adds only one ad because of the break.
     */
    private List<? extends Object> insertListBookAds(List<BookInfoBean> bookInfoBeans) {
        List<? extends Object> listBookAds = bookInfoBeans;
        // 在配置的位置插入广告
        // No ad config yet (not fetched, e.g. offline): no ads.
        if (BaseConfigModel.getInstance().getHomePlateAdConfig() != null
                && BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval != null && BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval.size() > 0) {
            listBookAds = new ArrayList<>();

            for (int i = 0; i < bookInfoBeans.size(); i++) {
                boolean addAd = false;
                for (Integer adIterval : BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval) {
                    if (adIterval == i) {
                        addAd = true;
                        break;
                    }
                }

                if (addAd) {
                    ((ArrayList<Object>) listBookAds).add(new AdPlace("E966", 2, "homeListMiddle"));
                }

                ((ArrayList<Object>) listBookAds).add(bookInfoBeans.get(i));
            }
            DebugLogUtil.d("BookCityTuijianFragment", "insertListBookAd....." + listBookAds);
        }
        return listBookAds;
    }

    /**
     * At most one AdPlace is appended, taken from the first config entry whose plate id matches
     * and whose ad id is non-empty. A matching entry with an empty ad id is skipped and the search
     * continues.
     */
    private void addPlateMiddleAd(String plateId, String plateMiddle) {
        HomePlateAdConfigBean adConfig = BaseConfigModel.getInstance().getHomePlateAdConfig();
        // No ad config, or no plate ads in it (not fetched, e.g. offline): no ads.
        if (adConfig == null || adConfig.getPlateMiddleAdCofigList() == null) {
            return;
        }
        for (HomePlateAdConfigBean.PlateMiddleAdCofig plateAdCofig : adConfig.getPlateMiddleAdCofigList()) {
            if (plateAdCofig.getPlateId().equals(plateId)) {
                if (!TextUtils.isEmpty(plateAdCofig.getAdId())) {
                    AdPlace adPlace = new AdPlace(plateAdCofig.getAdId(), 2, plateMiddle);
                    items.add(adPlace);
                    break;
                }
            }
        }
    }

    private void hideLoading() {
        binding.errorPage.hideLoading();
    }

    private void showLoading() {
        binding.errorPage.showLoading();
    }

    private void showRetryView() {
        // The failure page appears only when the list is empty. Retrying shows loading and repeats
        // the network request only.
        if (adapter.getItemCount() <= 0) {
            binding.errorPage.showLoadFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    requestBookCity();
                }
            });
        }
    }

    public static void removeEmptyPlates(List<PlateBean> plateBeans) {
        // Removal goes through the iterator so the list can shrink during iteration without a
        // ConcurrentModificationException.
        Iterator<PlateBean> iterator = plateBeans.iterator();
        while (iterator.hasNext()) {
            PlateBean plateBean = iterator.next();
            if (plateBean.getBookInfos().size() <= 0) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onSelected() {
        // The list scrolls back to the top before autoRefresh starts the header animation, which
        // calls the refresh listener and so requestBookCity.
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(0);
        }
        binding.refreshLayout.autoRefresh();
    }
}
