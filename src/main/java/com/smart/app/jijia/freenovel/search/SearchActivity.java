/*
 * Runs a book search screen. Submitting a term from the search bar, or tapping a past term, moves
 * that term to the front of a capped history saved in preferences, then asks SearchModel for the
 * first page of results. The results are wrapped for the book city adapter, and the result list
 * replaces the history zone; clearing the bar's text shows the history again. The history list is
 * the shared state that showHistory, saveHistory and search read or rewrite. Tapping a result
 * opens that book.
 */
package com.smart.app.jijia.freenovel.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.app.jijia.JJPelneVel.databinding.ActivitySearchBinding;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.BookWrapper;
import com.smart.app.jijia.pelnevel.search.view.FlowListAdapter;
import com.smart.app.jijia.pelnevel.search.view.SearchBarView;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import action.BookActionManager;
import app.pelnevel.model.SearchModel;
import callback.EventListener;
import support.AppPrefs;
import support.ParamRunnable;

/**
 * 搜索: a search bar, the past search terms as a flow list, and the results (search-result rows
 * of the book city adapter). A term is kept in the history when it is searched.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Preference key of the history, stored as one string with the terms joined by newlines, most
     * recent first.
     */
    private static final String KEY_HISTORY = "search_history";
    private static final int MAX_HISTORY = 10;
    private static final int PAGE_SIZE = 20;

    private ActivitySearchBinding binding;
    private BookCityModulesAdapter resultAdapter;
    private final SearchModel searchModel = new SearchModel();
    private final List<String> history = new ArrayList<>();
    private final FlowListAdapter<String> historyAdapter = new FlowListAdapter<String>() {
        @Override
        public View createView(ViewGroup parent, String data, int position) {
            TextView view = new TextView(parent.getContext());
            // Padding is 8 dp at the sides and half of that at top and bottom, e.g. 16 px and 8 px
            // at density 2.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            return view;
        }

        @Override
        public void bindView(View parent, String data, int position) {
            ((TextView) parent).setText(data);
            // Tapping a chip writes the term into the bar and searches again, which also moves it
            // to the front of the history.
            parent.setOnClickListener(v -> {
                binding.searchingBar.setSearchEditText(data);
                search(data);
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resultAdapter = new BookCityModulesAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter.setEventListener(new EventListener() {
            @Override
            public void onEvent(Object data, int type) {
            }

            @Override
            public void onFlaggedEvent(boolean handled, Object data, int type) {
                // Result rows report taps as flagged events whose data is a BookWrapper; the book
                // it wraps is opened with the "search" source tag.
                BookActionManager.getInstance().openBook(SearchActivity.this, ((BookWrapper) data).getBookInfo(), "search", BookActionManager.DEFAULT_OPEN_TYPE);
            }

            @Override
            public void onIndexEvent(Object data, int index) {
            }
        });
        binding.recyclerView.setAdapter(resultAdapter);
        binding.historyData.setAdapter(historyAdapter);
        binding.clearHistory.setOnClickListener(v -> {
            history.clear();
            saveHistory();
        });
        binding.searchingBar.setOnSearchListener(new SearchBarView.SearchListener() {
            @Override
            public void onSearchTextChanged(Editable edit) {
            }

            @Override
            public void onSearch(String term) {
                search(term);
            }

            @Override
            public void onTextCleared() {
                showHistory();
            }
        });
        // Restores what saveHistory wrote; splitting on newlines undoes its join, and an empty
        // string is skipped so the list does not start with one empty term.
        String saved = AppPrefs.getString(KEY_HISTORY, "");
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        showHistory();
    }

    private void showHistory() {
        historyAdapter.setItems(history);
        // The zone stays hidden while there are no terms, and the result list is hidden whenever
        // the history is shown.
        binding.searchHisZone.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void saveHistory() {
        // Every change to the history is written and redrawn at once, so the chips match the saved
        // string.
        AppPrefs.putString(KEY_HISTORY, TextUtils.join("\n", history));
        showHistory();
    }

    private void search(String term) {
        // A null or empty term leaves the history alone and starts no search.
        if (TextUtils.isEmpty(term)) {
            return;
        }
        String keyword = term.trim();
        // Removing the term first keeps terms unique, so a repeated search only moves it to the
        // front; with 10 terms and a new one, the new term goes to index 0 and the loop drops the
        // 11th.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory();
        // Asks for the first page, offset 0 with PAGE_SIZE results, for the trimmed keyword.
        searchModel.searchBooks(0, PAGE_SIZE, keyword, new ParamRunnable<List<BookInfoBean>>() {
            @Override
            public void call(List<BookInfoBean> books) {
                List<BookWrapper> results = new ArrayList<>();
                // A null book list still switches to the result list, which is then empty.
                if (books != null) {
                    for (BookInfoBean book : books) {
                        BookWrapper wrapper = new BookWrapper();
                        wrapper.setBookInfo(book);
                        // the result row reads this field as the query whose characters it highlights
                        wrapper.setBookId(keyword);
                        results.add(wrapper);
                    }
                }
                resultAdapter.setData(results);
                binding.searchHisZone.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
