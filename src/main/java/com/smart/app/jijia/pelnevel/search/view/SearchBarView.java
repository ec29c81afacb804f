/*
 * Builds a search bar from an inflated layout with a text field and search, clear and back
 * buttons, and turns typing, touches and keyboard actions into calls on one SearchListener. Text
 * changes drive an integer status through updateSearchBarStatus, which shows or hides the clear
 * button, enables or greys the search button and shows or hides the soft keyboard. The focus
 * listener tracks whether the field holds focus, and the touch listener forces the keyboard open
 * only when it does not. A search fires from the search button or a keyboard action and uses the
 * hint as the term when hintAllowClick is set and the field is empty.
 */
package com.smart.app.jijia.pelnevel.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;


public class SearchBarView extends LinearLayout implements View.OnClickListener{

    private SearchListener onSearchListener;
    /**
     * When false, edits still update the status but never reach onSearchTextChanged.
     */
    private boolean autoAssociate = true;

    public interface SearchListener {
        void onSearchTextChanged(Editable edit);
        void onSearch(String term);

        void onTextCleared();

    }
    private TextView searchButton;

    private EditText searchEdit;
    private View clearButton;
    private View backButton;

    /**
     * When true, an empty field can still be searched by its hint, and normal status leaves the
     * search button enabled.
     */
    private boolean hintAllowClick = false;

    private CharSequence defaultHint = "请输入书名或作者";

    private CharSequence initialText;

    /**
     * Last value passed to updateSearchBarStatus; an int outside the four constants is stored but
     * changes nothing on screen.
     */
    private int status;

    /**
     * Set by the focus listener and read by the touch listener.
     */
    private boolean focused = false;
    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout must be inflated before initSearchBar, since every findViewById there looks
        // up these children.
        inflater.inflate(R.layout.smart_search_actionbar, this, true);
        initSearchBar();
    }

    private void releaseFocusAndHideInput(Context context) {

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Making the field unfocusable here means it stays so until showKeyboard or normal status
        // makes it focusable again.
        searchEdit.setFocusable(false);
        searchEdit.clearFocus();
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
    private void showKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.findFocus();
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);

    }

    public int getCurSearchStatus() {
        return status;
    }

    public SearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public String getSearchHint() {
        // Relies on a hint being set; initSearchBar sets defaultHint.
        return searchEdit.getHint().toString();
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    public String getSearchVisibleText() {
        String text = searchEdit.getText().toString();
        // With hintAllowClick true, an empty field and hint "X", the result is "X"; a field of two
        // spaces returns the spaces, since only an empty string falls back.
        if (hintAllowClick && TextUtils.isEmpty(text)) {
            text = searchEdit.getHint().toString();
        }
        return text;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void initSearchBar() {
        DebugLogUtil.log("SearchBarManager", "searchBar....initSearchBar");
        searchButton = (TextView) findViewById(R.id.search_button);
        searchEdit = (EditText) findViewById(R.id.search_term);
            backButton  = (ImageView) findViewById(R.id.gender_back);
            clearButton = (View)this.findViewById(R.id.search_clear);

        if (defaultHint != null) {
            searchEdit.setHint(defaultHint);
        }
        if (initialText != null) {
            searchEdit.setText(initialText);
        }
        searchButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

            clearButton.setOnClickListener(this);

        searchEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the finger lift switches to input status, while the keyboard check below
                // runs for every touch event, down and move included.
                if(event.getAction() == MotionEvent.ACTION_UP ){
                    updateSearchBarStatus(SEARCH_STATUS_INPUT);
                }
                if (!focused) {
                    showKeyboard(getContext());
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }

        });


        // Input is capped at 60 characters.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both accepted action ids also need a non-null key event; returning false leaves
                // the action to default handling too.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && event != null ) {
                    onClick(searchButton);
                }

                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,  int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimming makes a field of only spaces count as empty, so it gets normal status
                // and onTextCleared although the spaces stay in the field.
                String text = s != null ? s.toString().trim() : null;
                if (TextUtils.isEmpty(text)) {
                    updateSearchBarStatus(SEARCH_STATUS_NORMAL);
                    if (onSearchListener != null) {
                        onSearchListener.onTextCleared();
                    }
                } else {
                    updateSearchBarStatus(SEARCH_STATUS_EDITTING);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged has set the status and passes the untrimmed text.
                if (isAutoAssociate() && onSearchListener != null) {
                    onSearchListener.onSearchTextChanged(s);
                }
            }
        });


        searchEdit.setOnFocusChangeListener((new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the keyboard twice, once forced and once with no flags;
                // losing it hides the keyboard twice and leaves the field unfocusable.
                if (hasFocus) {
                    focused = true;
                    searchEdit.setTextIsSelectable(true);
                    showKeyboard(getContext());
                    showSoftInput2(searchEdit);
                } else {
                    focused = false;
                    releaseFocusAndHideInput(getContext());
                    hideKeyboard(searchEdit);

                }
            }
        }));

        // hintAllowClick is still false at this point, so the bar starts with the search button
        // greyed, the clear button hidden and focus requested.
        updateSearchBarStatus(SEARCH_STATUS_NORMAL);
    }


    public boolean isAutoAssociate() {
        return autoAssociate;
    }

    public boolean handleBack() {
        // Needs the view's context to be an Activity for the cast below; the result is true in
        // every case.
        releaseFocusAndHideInput(getContext());
        hideKeyboard(searchEdit);
        ((Activity) getContext()).onBackPressed();
        return true;
    }

    public void hideSearchInput() {

        releaseFocusAndHideInput(getContext());

        hideKeyboard(searchEdit);
    }

    public void showSoftInput2(View view) {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * Also called by the editor action listener with searchButton. A search fires only when a
     * listener is set and the visible term is non-empty.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            String term = getSearchVisibleText();
            if (onSearchListener != null && !TextUtils.isEmpty(term)) {
                updateSearchBarStatus(SEARCH_STATUS_SEARCHTING);
                onSearchListener.onSearch(term);
            }
        }  else if(v.getId() == R.id.gender_back) {
            handleBack();
        } else if(v.getId() == R.id.search_clear) {
            // Emptying the text triggers onTextChanged, which moves to normal status and calls
            // onTextCleared.
            searchEdit.setText("");
        } else if (v.getId() == R.id.search_term) {
            updateSearchBarStatus(SEARCH_STATUS_INPUT);
        }
    }

    /**
     * SEARCHTING is set only by a search click, and INPUT by a touch lift or a click on the field
     * itself.
     */
    private static final int SEARCH_STATUS_NORMAL = 0;
    private static final int SEARCH_STATUS_EDITTING = 1;
    private static final int SEARCH_STATUS_SEARCHTING = 2;

    private static final int SEARCH_STATUS_INPUT = 3;
    /**
     * Each case changes only its own views, so effects of the previous status remain; going from
     * editing to searching hides the keyboard but leaves the clear button visible and the search
     * button enabled.
     */
    public void updateSearchBarStatus(int curStatus) {

        DebugLogUtil.log("SearchBarManager", "updateSearchBarStatus curStatus = " + curStatus);

        status = curStatus;

        switch (curStatus) {
            case SEARCH_STATUS_NORMAL:
                clearButton.setVisibility(GONE);
                searchEdit.requestFocus();
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                showSoftInput2(searchEdit);

                // With hintAllowClick the button stays enabled so the hint itself can be searched.
                if (!hintAllowClick) {
                    searchButton.setEnabled(false);
                    searchButton.setTextColor(getContext().getResources().getColor(R.color.result_empty_text_color));
                }
                break;

            case SEARCH_STATUS_EDITTING:
                clearButton.setVisibility(VISIBLE);
                searchButton.setEnabled(true);
                searchButton.setTextColor(getContext().getResources().getColor(R.color.smart_search_bar_colcor));
                break;
            case SEARCH_STATUS_SEARCHTING:
                hideKeyboard(searchEdit);
                break;
            case SEARCH_STATUS_INPUT:
                showSoftInput2(searchEdit);
                break;
            default:
                break;
        }
    }

    public void setAutoAssociate(boolean autoAssociate) {
        this.autoAssociate = autoAssociate;
    }

    public void setHintAllowClick(boolean hintAllowClick) {
        this.hintAllowClick = hintAllowClick;

        // Applies to the button at once whatever the status, so passing false while text is typed
        // disables search until the next edit moves back to editing status.
        if (!hintAllowClick) {
            searchButton.setEnabled(false);
            searchButton.setTextColor(getContext().getResources().getColor(R.color.result_empty_text_color));
        } else {
            searchButton.setEnabled(true);
            searchButton.setTextColor(getContext().getResources().getColor(R.color.smart_search_bar_colcor));
        }
    }

    public void setOnSearchListener(SearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setSearchEditHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setSearchEditText(String text) {
        searchEdit.setText(text);
    }
}
