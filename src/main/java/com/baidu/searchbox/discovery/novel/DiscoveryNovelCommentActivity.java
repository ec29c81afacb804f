/*
 * Shows a book's comments in a pull-to-refresh list, loading them a page at a time through
 * CommentTask. onCreate reads the gid, fromaction and username extras, wires the adapter and the
 * pull listeners, then has the presenter load page 1. Pulling down resets pageNum to 1, and
 * pulling up asks for the current pageNum. loadPage lets one request run at a time through the
 * loading flag and hands each result to a CommentListCallback. The static accessors expose the
 * activity's fields and its UI-thread updates to the classes that are handed the activity, while
 * the handler refreshes the list on the main thread.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import account.NovelUtils;
import app.novel.ReadTaskResult;
import app.novel.task.CommentTask;
import app.novel.tasks.CommentListCallback;
import app.novel.tasks.CommentTitleUpdater;
import app.novel.tasks.HasMoreDataTask;
import app.novel.tasks.RefreshCompleteTask;
import app.novel.tasks.ScrollLoadTask;
import app.novel.ui.toast.ToastBuilder;
import app.purchase.Endpoint;
import novel.util.ResultCallback;

/**
 * The book's comment list: the comments of the book's gid ("gid" extra) are loaded page by page
 * with the comment task; pulling down loads the first page again, pulling up loads the next one.
 */
public class DiscoveryNovelCommentActivity extends FragmentActivity {
    /** The comment task's sub-type for reading a page of comments. */
    public static final int SUB_TYPE_LIST = 0;
    /** Comments asked for per page; a shorter page is the last one. */
    public static final int PAGE_SIZE = 20;

    /**
     * Read from the gid extra; 0 when the extra is missing.
     */
    public long gid;
    public String fromAction;
    public String userName;
    public TextView titleView;
    public PullToRefreshListView listView;
    public NovelCommentAdapter adapter;
    /**
     * The merged comments; the handler gives the adapter a copy of this list, never the list
     * itself.
     */
    public final List<Endpoint> comments = new ArrayList<Endpoint>();
    public final Set<String> loadedIds = new HashSet<String>();
    public int maxId;
    public int totalCount;
    public int commentCount;
    /** The next page to ask for, counted from 1. */
    public int pageNum = 1;
    /**
     * True while a request is out; loadPage returns at once while it is set, and the task's
     * callbacks, message 2 and finishLoading clear it.
     */
    public boolean loading;
    public final Presenter presenter = new Presenter();

    /** Newest first: higher comment ids before lower ones. */
    public final Comparator<Endpoint> comparator = new Comparator<Endpoint>() {
        @Override
        public int compare(Endpoint a, Endpoint b) {
            // Putting b before a gives descending order: for ids 15 and 9 this is Long.compare(9,
            // 15), which is negative, so 15 comes first. A token that is not a number counts as 0
            // and sorts after positive ids.
            return Long.compare(idOf(b), idOf(a));
        }
    };

    /** Message 0 shows the comments; message 2 tells of a failed load while the list is empty. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Because the adapter holds a copy, later changes to comments reach the list only
                // with the next message 0.
                adapter.setItems(new ArrayList<Endpoint>(comments));
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                loading = false;
                // With comments on screen the failure stays silent and the old list remains.
                if (comments.isEmpty()) {
                    ToastBuilder.create(DiscoveryNovelCommentActivity.this, R.string.novel_net_error).show(false);
                }
            }
        }
    };

    /** Loads pages of comments for the book under the given user name. */
    public class Presenter {
        public void load(String name) {
            userName = name;
            adapter.setUserName(name);
            // A new name starts again from the first page.
            pageNum = 1;
            loadPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_novel_comment_layout);
        gid = getIntent().getLongExtra("gid", 0L);
        fromAction = getIntent().getStringExtra("fromaction");
        userName = getIntent().getStringExtra("username");
        // An empty or missing username extra falls back to NovelUtils.getUserName.
        if (TextUtils.isEmpty(userName)) {
            userName = NovelUtils.getUserName(this);
        }
        titleView = (TextView) findViewById(R.id.novel_comment_list_title);
        listView = (PullToRefreshListView) findViewById(R.id.novel_comment_list_view);
        adapter = new NovelCommentAdapter(this);
        adapter.setUserName(userName);
        // No comment starts out marked as praised.
        adapter.setPraisedIds(new HashSet<String>());
        listView.getRefreshableView().setAdapter(adapter);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1; pull-up keeps pageNum, which onPageLoaded has
                // already moved past the last page that held comments.
                pageNum = 1;
                loadPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage();
            }
        });
        presenter.load(userName);
    }

    /** Asks for page {@link #pageNum}; the result is merged by {@link CommentListCallback}. */
    public void loadPage() {
        if (loading) {
            return;
        }
        // Each call builds a fresh task for page pageNum with PAGE_SIZE comments.
        CommentTask task = new CommentTask(gid, SUB_TYPE_LIST);
        task.userName = userName;
        task.count = PAGE_SIZE;
        task.pageNum = pageNum;
        task.fromAction = fromAction;
        final CommentListCallback pageCallback = new CommentListCallback(this);
        task.callback = new ResultCallback<ReadTaskResult>() {
            @Override
            public void onResult(ReadTaskResult result) {
                // The flag is cleared first, so loadPage accepts a new request while this result
                // is being merged.
                loading = false;
                pageCallback.onCommentsLoaded(result);
            }

            @Override
            public void onFailure() {
                loading = false;
                // A failed request is passed on as an empty result.
                pageCallback.onEmpty();
            }
        };
        // The return value of executeAsync becomes the flag, so false means no request went out.
        loading = task.executeAsync();
        if (!loading) {
            // A request that did not start still ends the list's refresh and reports the failure
            // through message 2.
            onLoadFinished(this, listView);
            Message msg = Message.obtain();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    public static long idOf(Endpoint comment) {
        try {
            // The comment's token holds its id; a null or non-numeric token, or any other
            // exception, gives 0 instead of failing.
            return Long.parseLong(comment.token);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static void setUserName(DiscoveryNovelCommentActivity activity, String name) {
        activity.userName = name;
    }

    public static String getUserName(DiscoveryNovelCommentActivity activity) {
        return activity.userName;
    }

    public static Presenter getPresenter(DiscoveryNovelCommentActivity activity) {
        return activity.presenter;
    }

    public static void finishLoading(DiscoveryNovelCommentActivity activity) {
        activity.loading = false;
    }

    public static Handler getHandler(DiscoveryNovelCommentActivity activity) {
        return activity.handler;
    }

    public static int getCommentCount(DiscoveryNovelCommentActivity activity) {
        return activity.commentCount;
    }

    public static TextView getTitleView(DiscoveryNovelCommentActivity activity) {
        return activity.titleView;
    }

    public static Set<String> getLoadedIds(DiscoveryNovelCommentActivity activity) {
        return activity.loadedIds;
    }

    public static int getMaxId(DiscoveryNovelCommentActivity activity) {
        return activity.maxId;
    }

    public static void setMaxId(DiscoveryNovelCommentActivity activity, int maxId) {
        activity.maxId = maxId;
    }

    public static List<Endpoint> getComments(DiscoveryNovelCommentActivity activity) {
        return activity.comments;
    }

    public static void setTotalCount(DiscoveryNovelCommentActivity activity, int total) {
        activity.totalCount = total;
    }

    /** The title shows the server's total count of comments. */
    public static void onDataChanged(DiscoveryNovelCommentActivity activity) {
        activity.commentCount = activity.totalCount;
        // runOnUiThread runs the title update at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new CommentTitleUpdater(activity));
    }

    /** A page that held comments was loaded: the next load asks for the page after it. */
    public static void onPageLoaded(DiscoveryNovelCommentActivity activity) {
        // Advances by one, so after page 1 loads the next pull-up asks for page 2.
        activity.pageNum++;
    }

    public static PullToRefreshListView getListView(DiscoveryNovelCommentActivity activity) {
        return activity.listView;
    }

    public static void setLoadMoreEnabled(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView, boolean hasMore) {
        // This helper and the two below wrap list changes in tasks run through runOnUiThread, so
        // they can be called from any thread.
        activity.runOnUiThread(new HasMoreDataTask(activity, listView, hasMore));
    }

    public static void setPullUpEnabled(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView, boolean enabled) {
        activity.runOnUiThread(new ScrollLoadTask(activity, listView, enabled));
    }

    public static void onLoadFinished(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView) {
        activity.runOnUiThread(new RefreshCompleteTask(activity, listView));
    }

    public static Comparator<Endpoint> getComparator(DiscoveryNovelCommentActivity activity) {
        return activity.comparator;
    }
}
