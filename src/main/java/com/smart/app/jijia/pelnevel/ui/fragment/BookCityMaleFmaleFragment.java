/*
 * Builds the scrolling book-store page for one reading channel, male (1) or female (2), from
 * recommended plate data that comes both from the network and from a JSON copy kept in Prefs under
 * a per-channel key. Both sources end in showBookCityInfo, which clears the shared dataList and
 * rebuilds it. The rebuilt list holds a top-rank block, plates each optionally followed by an ad,
 * a title row, and the books of one "more" plate with ads spliced in; it is then handed to the
 * adapter. Pull-to-refresh fetches the recommended data again, while load-more pages through the
 * "more" plate using the id and page that showBookCityInfo records. The error page with retry
 * appears only while the adapter has no items.
 */
package com.smart.app.jijia.pelnevel.ui.fragment;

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
import com.smart.app.jijia.pelnevel.entity.HomePlateAdConfigBean;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.pelnevel.entity.StringHolder;
import com.smart.app.jijia.pelnevel.entity.TopBookBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import support.ParamRunnable;
import support.Prefs;
import support.AppPrefs;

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

import app.pelnevel.model.BookPlateModel;
import app.pelnevel.model.BaseConfigModel;

import callback.EventListener;

import action.BookActionManager;

import app.stats2.Analytics;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;

/**
 * 书城：复用 男生、女生频道
 */
public class BookCityMaleFmaleFragment extends BaseFragment {

    private static final String TAG = "BookCityMaleFmaleFragment";

    /**
     * Kept across view recreation so onCreateView inflates and wires the layout only once; later
     * calls reuse it and only reload data.
     */
    private View rootView;
    private FragmentBookcityTuijianBinding binding;
    /**
     * Created in initViews; the load callbacks, showErrorView and onSelected all use it, so they
     * rely on initViews having run first.
     */
    private BookCityModulesAdapter adapter;

    //获取书城模块数据的页码
    private int bookCityPage = 0;
    //获取多个排行榜更多数据的页码
    private String morePlateId = "-1";
    /**
     * Reset to 1 whenever showBookCityInfo finds a "more" plate, and advanced by one after each
     * non-null load-more reply; morePlateId stays "-1" until such a plate is seen.
     */
    private int morePlatePage = 1;

    /**
     * Rebuilt from empty by every showBookCityInfo call; load-more pages go straight to the
     * adapter instead of into this list.
     */
    private List<Object> dataList = new ArrayList<>();
    private BookPlateModel bookCityApi = new BookPlateModel();

    /**
     * Overwritten from the "bundle_channel" argument in initData; it picks the Prefs cache key,
     * the plate-name prefix and the analytics label.
     */
    private int channel = 1; //频道 ：1 =男生；2=女生

    /**
     * Leaves the arguments unset, so initData keeps the channel at its default of 1.
     */
    public BookCityMaleFmaleFragment() {
    }

    /** channel 1 = male, 2 = female; handed over as the "bundle_channel" argument that initData reads. */
    public BookCityMaleFmaleFragment(int channel) {
        Bundle args = new Bundle();
        args.putInt("bundle_channel", channel);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; afterwards the same view is returned without running
        // initViews again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bookcity_tuijian, container, false);
            binding = FragmentBookcityTuijianBinding.bind(rootView);
            initViews();
        }

        // Runs on every view creation, so coming back to the fragment fetches fresh data and
        // redraws from cache again.
        initData();
        return rootView;
    }

    /**
     * 获取最新的网络数据，同时展示缓存数据
     */
    private void initData() {
        if (getArguments() != null) {
            channel = getArguments().getInt("bundle_channel", 1);
        }
        // The network request starts first and the cache read second; both end in
        // showBookCityInfo, which rebuilds the list from scratch, so whichever reply arrives later
        // decides what is drawn.
        fetchBookCityData();
        loadCachedData();
    }

    /**
     * 加载缓存数据
     */
    private void loadCachedData() {
        //1 被观察者
        Observable<BookCityInfoBean> observable = Observable.create(new ObservableOnSubscribe<BookCityInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookCityInfoBean> emitter) throws Exception {
                DebugLogUtil.d(TAG, " 被观察者 Observable的工作线程是: " + Thread.currentThread().getName());

                String cache = "";

                // Any channel other than 1 reads the female key here, while fetchBookCityData
                // writes that key only for channel 2.
                if (channel == 1) {
                    cache = Prefs.getString2("book_city_male", "");

                } else {
                    cache = Prefs.getString2("book_city_fmale", "");
                }

                BookCityInfoBean bookCityInfoBean = null;
                // An empty or missing cache string leaves the bean null and skips parsing.
                if (!TextUtils.isEmpty(cache)) {
                    Gson gson = new GsonBuilder().create();
                    bookCityInfoBean = gson.fromJson(cache, BookCityInfoBean.class);
                }
                emitter.onNext(bookCityInfoBean);
                emitter.onComplete();
            }
        });

        // 2. 观察者
        Observer<BookCityInfoBean> observer = new Observer<BookCityInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                DebugLogUtil.d(TAG, " 观察者 Observer的工作线程是: " + Thread.currentThread().getName());
            }

            @Override
            public void onNext(BookCityInfoBean bookCityInfoBean) {
                DebugLogUtil.d(TAG, "对Next事件" + bookCityInfoBean + "作出响应");
                // Only a parsed cache hides the loading view and draws the list.
                if (bookCityInfoBean != null) {
                    hideLoading();
                    showBookCityInfo(bookCityInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugLogUtil.d(TAG, "对Error事件作出响应" + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                DebugLogUtil.d(TAG, "对Complete事件作出响应");
            }
        };
        //3 通过订阅（subscribe）连接观察者和被观察者
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 书城推荐首页的数据加载
     */
    private void fetchBookCityData() {
        // bookCityPage grows by one after each non-null reply, so every refresh asks for the next
        // page rather than the same one.
        bookCityApi.loadRecommendedPlate(channel, bookCityPage, new ParamRunnable<BookCityInfoBean>() {
            @Override
            public void call(@Nullable BookCityInfoBean aBoolean) {
                if (aBoolean != null) {
                    Type type = new TypeToken<BookCityInfoBean>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    // Serialised before showBookCityInfo runs, so the cached copy holds the plates
                    // as received, without the name prefixes and removals that showBookCityInfo
                    // later applies to this same object.
                    String cache = gson.toJson(aBoolean, type);
                    if (channel == 1) {
                        Prefs.putString2("book_city_male", cache);
                    } else if (channel == 2) {
                        Prefs.putString2("book_city_fmale", cache);
                    }
                    bookCityPage++;
                    hideLoading();
                    showBookCityInfo(aBoolean);
                } else {
                    // showErrorView acts only when the adapter is empty, so a failed refresh over
                    // existing content keeps that content on screen.
                    showErrorView();
                }
                // Ends the pull-to-refresh animation on both success and failure, after a 2000 ms
                // delay.
                binding.refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * 多个排行榜加载更多数据
     */
    private void fetchMorePlateData() {
        // Before showBookCityInfo has found a style-3 plate, this requests plate id "-1".
        bookCityApi.loadPlateBooks(morePlateId, morePlatePage, new ParamRunnable<PlateBean>() {
            @Override
            public void call(@Nullable PlateBean plateBean) {
                DebugLogUtil.d(TAG, "getTuijianMorePlateDataFromNet....." + plateBean);
                if (plateBean != null) {
                    // The page advances only on a non-null reply, so a failed load asks for the
                    // same page next time.
                    morePlatePage++;
                    //设置显示样式，方便适配器绘制
                    for (BookInfoBean bookInfoBean : plateBean.getBookInfos()) {
                        // Style 3 and the plate name match what showBookCityInfo gives this
                        // plate's first rows, so appended rows are drawn the same way.
                        bookInfoBean.setViewShowStyle(3);
                        bookInfoBean.setPlateName(plateBean.getPlateName());
                    }
                    DebugLogUtil.d(TAG, "getTuijianMorePlateDataFromNet....." + dataList.size());
                    DebugLogUtil.d(TAG, "getTuijianMorePlateDataFromNet....." + dataList.size());
                    //设置模块多本书的排行榜数据
                    List<Object> moreDataList = (List<Object>) insertListAds(plateBean.getBookInfos()); //按配置的位置插入广告
                    adapter.addData(moreDataList);
                }
                // Called whether or not data came back, so the footer stops its loading state
                // either way.
                binding.refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * list中插入广告
     */
    private List<? extends Object> insertListAds(List<BookInfoBean> bookInfos) {
        // No ad config yet (not fetched, e.g. offline): no ads.
        if (BaseConfigModel.getInstance().getHomePlateAdConfig() != null
                && BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval != null && BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval.size() > 0) {
            // For each book index i, one AdPlace is added just before book i if i appears in
            // listPlateAdIterval. Example: indexes [0, 3] with books b0..b4 give Ad, b0, b1, b2,
            // Ad, b3, b4.
            List<Object> objectList = new ArrayList<>();
            for (int i = 0; i < bookInfos.size(); i++) {

                for (Integer indexAd : BaseConfigModel.getInstance().getHomePlateAdConfig().listPlateAdIterval) {
                    // The break keeps duplicate indexes from adding more than one ad at a
                    // position; indexes at or beyond the list size add nothing.
                    if (indexAd == i) {
                        objectList.add(new AdPlace("E966", 2, "homeListMiddle"));
                        break;
                    }
                }

                objectList.add(bookInfos.get(i));
            }
            DebugLogUtil.d(TAG, "insertListBookAd....." + objectList);
            return objectList;
        }

        // Without configured indexes the input list itself is returned, not a copy.
        return bookInfos;
    }

    /**
     * 排行榜中间是否插入广告位
     */
    private void addPlateMiddleAd(String plateId, String scene) {
        // Appends at most one AdPlace to the end of dataList, so calling it right after adding a
        // block puts the ad directly below that block; the first config entry whose plate id
        // matches and whose ad id is non-empty wins.
        HomePlateAdConfigBean adConfig = BaseConfigModel.getInstance().getHomePlateAdConfig();
        // No ad config, or no plate ads in it (not fetched, e.g. offline): no ads.
        if (adConfig == null || adConfig.getPlateMiddleAdCofigList() == null) {
            return;
        }
        for (HomePlateAdConfigBean.PlateMiddleAdCofig adCofig : adConfig.getPlateMiddleAdCofigList()) {
            if (adCofig.getPlateId().equals(plateId) && !TextUtils.isEmpty(adCofig.getAdId())) {
                AdPlace adPlace = new AdPlace(adCofig.getAdId(), 2, scene);
                dataList.add(adPlace);
                break;
            }
        }
    }

    /**
     * 显示书城整理后的数据
     */
    private void showBookCityInfo(BookCityInfoBean aBoolean) {
        //清除后重新添加
        dataList.clear();
        DebugLogUtil.d(TAG, "getTuijianDataFromNet....." + aBoolean);
        DebugLogUtil.d(TAG, "getTuijianDataFromNet.top=...." + aBoolean.getTop());

        if (aBoolean.getPlate() != null) {
            // Plates whose getBookInfos list is empty are dropped before anything is drawn.
            removeEmptyPlates(aBoolean.getPlate());
        }
        // A missing plate list is treated like an empty one, so the null check further down
        // always passes.
        if (aBoolean.getPlate() == null || aBoolean.getPlate().size() <= 0) {
            showErrorView();
            return;
        }

        // The top-rank block is added only when there are top books, followed by an ad configured
        // under plate id "topRank".
        if (aBoolean.getTop() != null && aBoolean.getTop().size() > 0) {
            TopBookBean topBookBean = new TopBookBean();
            topBookBean.setChannel(channel);
            topBookBean.setRankBooksBeanList(aBoolean.getTop());
            dataList.add(topBookBean);
            addPlateMiddleAd("topRank", "plateMiddle");
        }

        if (aBoolean.getPlate() != null) {
            for (PlateBean plateBean : aBoolean.getPlate()) {
                for (BookInfoBean bookInfoBean : plateBean.getBooks()) {
                    // Each book's plate name gets a prefix by channel, e.g. plate "热门" becomes
                    // "男热门" for channel 1 and "女热门" otherwise.
                    bookInfoBean.setPlateName(channel == 1 ? "男" + plateBean.getPlateName() : "女" + plateBean.getPlateName());
                }
            }

            // With personal recommendations switched off, the plate named "猜你喜欢" is dropped; the
            // break right after the removal stops the for-each before it touches the changed list.
            if (!AppPrefs.getBoolean("persion_recommend_switch", true)) {
                for (PlateBean plateBean : aBoolean.getPlate()) {
                    if (plateBean.getPlateName().equals("猜你喜欢")) {
                        aBoolean.getPlate().remove(plateBean);
                        break;
                    }
                }
            }

            PlateBean morePlateBean = null;
            // Only the first plate with style 3 becomes the paged "more" plate; it is taken out so
            // it is not also drawn among the ordinary plates.
            for (PlateBean plateBean : aBoolean.getPlate()) {
                if (plateBean.getPlateStyle() == 3) {
                    morePlateBean = plateBean;
                    aBoolean.getPlate().remove(plateBean);
                    break;
                }
            }

            for (int i = 0; i < aBoolean.getPlate().size(); i++) {
                //设置排行榜的数据
                dataList.add(aBoolean.getPlate().get(i));
                addPlateMiddleAd(aBoolean.getPlate().get(i).getPlateId(), "plateMiddle");
            }

            //设置多排行榜的数据
            if (morePlateBean != null) {
                // Records which plate load-more continues from, and restarts its paging at page 1
                // on every rebuild.
                morePlateId = morePlateBean.getPlateId();
                morePlatePage = 1;
                StringHolder stringHolder = new StringHolder();
                stringHolder.setValue(morePlateBean.getPlateName());
                // The StringHolder carries the plate name as a header row above this plate's
                // books.
                dataList.add(stringHolder);
                //设置显示样式
                for (BookInfoBean bookInfoBean : morePlateBean.getBookInfos()) {
                    bookInfoBean.setViewShowStyle(3);
                }
                //插入广告位
                List<? extends Object> moreDataList = insertListAds(morePlateBean.getBookInfos());
                dataList.addAll(moreDataList);
            }
        }

        //更新数据到view
        DebugLogUtil.d(TAG, "getTuijianDataFromNet....." + dataList.size());
        adapter.setData(dataList);

        // The list stays hidden, as set in initViews, until the first successful draw.
        if (binding.refreshLayout.getVisibility() != View.VISIBLE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    private void hideLoading() {
        binding.errorPage.hideLoading();
    }


    private void initViews() {
        //设置刷新样式属性
        binding.refreshLayout.setEnableLoadMore(true);
        // Load-more fires automatically near the end of the list, but not when the rows do not
        // fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setHeaderMaxDragRate(2.0f);
        binding.refreshLayout.setFooterMaxDragRate(1.0f);

        //是否支持下拉刷新，默认开启
        if (!AppPrefs.getBoolean("persion_recommend_switch", true)) {
            binding.refreshLayout.setEnableRefresh(false);
        }

        //下拉刷新与上拉加载监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // fetchBookCityData ends the animation itself through finishRefresh.
                fetchBookCityData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                fetchMorePlateData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new BookCityModulesAdapter(getContext());
        adapter.setRecyclerView(binding.recyclerView);
        //item的点击事件
        adapter.setEventListener(new EventListener() {
            @Override
            public void onEvent(Object obj, int viewId) {
            }

            @Override
            public void onIndexEvent(Object obj, int index) {
                if (obj instanceof BookInfoBean) {
                    BookInfoBean detailBean = ((BookInfoBean) obj);
                    BookActionManager.getInstance().reportBookShow(detailBean, "bookstore");
                }
            }

            @Override
            public void onFlaggedEvent(boolean bo, Object obj, int flag) {
                if (obj instanceof BookInfoBean) {
                    BookInfoBean detailBean = ((BookInfoBean) obj);
                    BookActionManager.getInstance().openBook(getActivity(), detailBean, "bookstore", BookActionManager.DEFAULT_OPEN_TYPE);

                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(manager);

        // Hidden until showBookCityInfo shows it; the error page shows its loading state
        // meanwhile.
        binding.refreshLayout.setVisibility(View.GONE);
        showLoading();
    }

    //列表无数据时显示错误页，点击重试
    private void showErrorView() {
        // The failure page appears only while the adapter has no rows, so it never covers content
        // already shown.
        int bookStoreSize = adapter.getItemCount();
        if (bookStoreSize <= 0) {
            binding.errorPage.showLoadFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry shows loading again and repeats the recommended fetch with the current
                    // bookCityPage.
                    showLoading();
                    fetchBookCityData();
                }
            });
        }
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        binding.errorPage.showLoading();
    }

    /**
     * Removes, through the iterator so the list can change while it is walked, every plate whose
     * getBookInfos list is empty; the list is changed in place.
     */
    public static void removeEmptyPlates(List<PlateBean> plateBeans) {
        Iterator<PlateBean> iterator = plateBeans.iterator();
        while (iterator.hasNext()) {
            PlateBean plateBean = iterator.next();
            if (plateBean.getBookInfos().size() <= 0) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.d("jiating", "BookCityMaleFragment...onResume" + channel);
        // Logs one channel view event each time the fragment resumes, labelled 男频 for channel 1
        // and 女频 otherwise.
        Analytics.onEvent(MyApplication.getAppContext(),
                "bookmall_channel_show", new DataMap().putString("channe", channel == 1 ? "男频" : "女频"));
    }

    @Override
    public void onSelected() {
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(0);
        }
        binding.refreshLayout.autoRefresh();
    }
}
