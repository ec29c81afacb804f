/*
 * Builds a custom dislike dialog for an ad SDK that shows a flat list of filter words and, when
 * the SDK supplies one, a personalization prompt. The constructor flattens the nested filter words
 * from the DislikeInfo once, and the inner adapter reads that list to draw one centered text row
 * per word. Clicking a row closes the dialog and hands the chosen word to the filter listener.
 * Clicking the prompt notifies the prompt listener and then opens the SDK's personalization
 * activity. Both listeners are optional and only take effect if set before the user clicks.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.smart.system.advertisement.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的dislike对话框
 */

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds leaf filter words only. It is built once in the constructor and is never null, because
     * flattenFilterWords returns a list even for null input.
     */
    final List<FilterWord> filterWords;

    /**
     * May be null, in which case onCreate leaves the prompt view as the layout defines it.
     */
    final PersonalizationPrompt personalizationPrompt;


    public DislikeDialog(@NonNull Context context, DislikeInfo info) {
        super(context);
        // info must be non-null. Nested options are flattened here so the adapter can index rows
        // directly by position.
        this.filterWords = flattenFilterWords(info.getFilterWords());
        this.personalizationPrompt = info.getPersonalizationPrompt();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must match the list view in the layout from getLayoutId, because onCreate looks
        // the view up by the same id.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);
        dislikeListView.setAdapter(new FilterWordAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so a listener that removes the
                // ad view does so after the dialog is gone.
                dismiss();
                if (filterListener != null) {
                    FilterWord word = null;
                    // If the lookup or cast throws, word stays null and the listener receives
                    // null.
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    filterListener.onFilterWordSelected(word);
                }
            }
        });

        // The prompt row is configured and shown only when the SDK supplied a prompt.
        if (personalizationPrompt != null) {
            TextView tvPrompt = findViewById(R.id.tv_personalize_prompt);
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(personalizationPrompt.getName());
            tvPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promptListener != null) {
                        promptListener.onPersonalizationClick(personalizationPrompt);
                    }
                    // The personalization activity opens whether or not a prompt listener is set.
                    startPersonalizePromptActivity();
                }
            });
        }
    }


    /**
     * Adapter over filterWords. Each item id is simply the row position.
     */
    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the list itself is null. A position outside the list is left
            // to the list's own bounds check.
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is created for every row instead of reusing convertView.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            notifyDataSetChanged();
            return textView;
        }
    }


    /**
     * Both listeners start null and are read only when a click arrives.
     */
    private FilterWordListener filterListener;

    private PersonalizationListener promptListener;

    public void setFilterListener(FilterWordListener listener) {
        this.filterListener = listener;
    }

    public void setPromptListener(PersonalizationListener listener) {
        this.promptListener = listener;
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord word);
    }

    public interface PersonalizationListener {
        void onPersonalizationClick(PersonalizationPrompt prompt);
    }


    /**
     * 递归打平如下结构
     * 角色 A
     * ---- A1
     * ---- A2
     * ---- A3
     * 角色 B
     * ---- B1
     * ---- B2
     * 最终展为
     * ---- A1
     * ---- A2
     * ---- A3
     * ---- B1
     * ---- B2
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        // Works depth-first: a word with second-level options is replaced by its flattened options
        // in order, and the parent word itself is dropped. For example, [A{A1, A2}, C] becomes
        // [A1, A2, C]. A null input gives an empty list.
        List<FilterWord> list = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    list.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    list.add(word);
                }
            }
        }
        return list;
    }
}
