/*
 * Builds a full-page error view whose look and button action come from one int bit set: a
 * background bit (light or dark) OR'd with an error-kind bit. The constructor inflates the layout,
 * caches drawables and strings in loadResources, then calls applyState, which paints the icon,
 * hint and button for the current bits. reload and setNightMode both end in applyState, so the
 * state field matches what is shown. A click on the jump button reads the same bits to pick a
 * RetryListener callback, and does nothing until a listener is set with setOnErrorRetryListener.
 */
package reader.page.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.misc.ReaderLog;

import app.reader.menu.ReaderUtility;

import app.reader.data.AdDelegateHolder;

/**
 * The view has only this code-side constructor, taking a context and a jump flag, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ReaderErrorPageView extends FrameLayout implements View.OnClickListener {
    /**
     * The background bits are 8 and 16, kept apart from the error bits, so a state is one
     * background bit OR'd with one error bit.
     */
    public static final int BACKGROUND_LIGHT = 1 << 3;
    public static final int BACKGROUND_DARK = 1 << 4;

    public static final int ERROR_BOOK = 1 << 1;
    /**
     * The error-kind bits are 1, 2, 4 and 32. When more than one is set, applyState and onClick
     * test network first, then book, then chapter, then title filter.
     */
    public static final int ERROR_NETWORK = 1 << 0;
    public static final int ERROR_CHAPTER = 1 << 2;
    public static final int ERROR_CHAPTER_TITLE_HAS_FILTER = 1 << 5;

    /**
     * Starts as 8 | 1 = 9, which means a light background with a network error.
     */
    public int state = BACKGROUND_LIGHT | ERROR_NETWORK;

    public TextView hintText;
    public TextView jumpText;
    public ImageView errorImage;

    public Drawable jumpButtonBackground;
    public Drawable jumpButtonNightBackground;
    public Drawable networkIconNight;
    public Drawable networkIcon;
    public Drawable saleErrorIconNight;
    public Drawable saleErrorIcon;
    public int textColor;

    public String bookErrorText;
    public String networkErrorText;

    public String bcJumpText;
    public String refreshJumpText;
    public String backJumpText;
    public String reloadText;

    public String contentErrorText;
    public String contentErrorSubText;

    /**
     * Fixed at construction. It switches the chapter and title-filter pages between two sets of
     * texts and click actions.
     */
    public boolean jumpEnabled;

    public Context context;

    /**
     * Inflation must come before the findViewById calls, and loadResources before applyState,
     * because applyState reads the cached drawables and strings.
     */
    public ReaderErrorPageView(Context context, boolean enableJump) {
        super(context);
        jumpEnabled = enableJump;
        LayoutInflater.from(context).inflate(R.layout.na_reader_error_page, this, true);

        errorImage = findViewById(R.id.na_error_view);
        hintText = findViewById(R.id.na_error_hint_text);
        jumpText = findViewById(R.id.na_error_jump);

        loadResources();
        applyState(state);
    }

    /**
     * Reads every drawable and string once, so applyState only swaps cached objects. Hint and
     * button text use the same gray color in both day and night mode.
     */
    public final void loadResources() {
        Resources resources = getResources();
        int colorWhite = resources.getColor(R.color.ffffff);
        int colorBlack = resources.getColor(R.color.ff191919);

        saleErrorIcon = resources.getDrawable(R.drawable.na_from_sale_error);
        saleErrorIconNight = resources.getDrawable(R.drawable.na_from_sale_error_night);

        networkIcon = resources.getDrawable(R.drawable.empty_icon_network);
        networkIconNight = resources.getDrawable(R.drawable.empty_icon_network);

        bookErrorText = resources.getString(R.string.novel_native_book_error);
        networkErrorText = resources.getString(R.string.novel_native_network_error);

        bcJumpText = resources.getString(R.string.novel_native_bc_jump_text);
        refreshJumpText = resources.getString(R.string.novel_native_refresh_jump_text);
        backJumpText = resources.getString(R.string.novel_native_back2fe_jump_text);
        reloadText = resources.getString(R.string.bdreader_emptyview_reload);

        contentErrorText = resources.getString(R.string.bdreader_webnovel_load_content_error);
        contentErrorSubText = resources.getString(R.string.bdreader_webnovel_load_content_subtext);
        int colorTextGray = resources.getColor(R.color.ff666666);
        textColor = colorTextGray;

        jumpButtonBackground = resources.getDrawable(R.drawable.na_error_jump_button_frame);
        jumpButtonNightBackground = resources.getDrawable(R.drawable.na_error_jump_button_frame_night);

    }

    /**
     * Replaces the whole state, background bit included, and repaints. Callers must pass a
     * background bit or the icon and texts are not updated.
     */
    public void reload(int newState) {
        ReaderLog.logDebug("reload view");
        // known state combinations need no extra handling
        if (newState == (newState & (BACKGROUND_LIGHT | ERROR_NETWORK))) {
        } else if (newState == (newState & (BACKGROUND_LIGHT | ERROR_CHAPTER))) {
        } else if (newState == (newState & (BACKGROUND_LIGHT | ERROR_CHAPTER_TITLE_HAS_FILTER))) {
        } else if (newState == (newState & (BACKGROUND_LIGHT | ERROR_BOOK))) {
        } else if (newState == (newState & (BACKGROUND_DARK | ERROR_NETWORK))) {
        }
        applyState(newState);
    }

    /**
     * Clears both background bits, then sets one. Example: state 9 (light network) with nightMode
     * true gives 9 & ~8 & ~16 = 1, then 1 | 16 = 17 (dark network).
     */
    public void setNightMode(boolean nightMode) {
        state = (state & ~BACKGROUND_LIGHT & ~BACKGROUND_DARK);
        state |= nightMode ? BACKGROUND_DARK : BACKGROUND_LIGHT;
        applyState(state);
    }

    /**
     * Stores the new bits before painting, because onClick later reads this field. If neither
     * background bit is set, only the text colors, the container tint and the click listener are
     * updated, and the previous icon and texts remain.
     */
    public final void applyState(int newState) {
        this.state = newState;

        hintText.setTextColor(textColor);
        jumpText.setTextColor(textColor);
        // When both background bits are set, light wins because it is tested first.
        if ((state & BACKGROUND_LIGHT) == BACKGROUND_LIGHT) {
            jumpText.setBackground(jumpButtonBackground);
            if ((state & ERROR_NETWORK) == ERROR_NETWORK) {
                errorImage.setImageDrawable(networkIcon);
                hintText.setText(networkErrorText);
                jumpText.setText(reloadText);
            } else if ((state & ERROR_BOOK) == ERROR_BOOK) {
                errorImage.setImageDrawable(saleErrorIcon);
                hintText.setText(bookErrorText);
                // In light mode a book error offers the refresh text, while dark mode offers
                // bcJumpText. Both lead to onBookRetry on click.
                jumpText.setText(refreshJumpText);
            } else if ((state & ERROR_CHAPTER) == ERROR_CHAPTER) {
                errorImage.setImageDrawable(saleErrorIcon);
                if (jumpEnabled) {
                    hintText.setText(contentErrorText);
                    jumpText.setText(backJumpText);
                } else {
                    // With jump disabled, both modes use fixed literal texts here instead of
                    // resource strings.
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpText.setText("立即刷新");
                }
            } else if ((state & ERROR_CHAPTER_TITLE_HAS_FILTER) == ERROR_CHAPTER_TITLE_HAS_FILTER) {
                errorImage.setImageDrawable(saleErrorIcon);
                // With jump disabled, only the icon changes, and the hint and button keep whatever
                // text was set before.
                if (jumpEnabled) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpText.setText("返回原网页");
                }
            }
        } else if ((state & BACKGROUND_DARK) == BACKGROUND_DARK) {
            jumpText.setBackground(jumpButtonNightBackground);
            if ((state & ERROR_NETWORK) == ERROR_NETWORK) {
                errorImage.setImageDrawable(networkIconNight);
                hintText.setText(networkErrorText);
                jumpText.setText(reloadText);
            } else if ((state & ERROR_BOOK) == ERROR_BOOK) {
                errorImage.setImageDrawable(saleErrorIconNight);
                hintText.setText(bookErrorText);
                jumpText.setText(bcJumpText);
            } else if ((state & ERROR_CHAPTER) == ERROR_CHAPTER) {
                errorImage.setImageDrawable(saleErrorIconNight);
                if (jumpEnabled) {
                    hintText.setText(contentErrorText);
                    jumpText.setText(contentErrorSubText);
                } else {
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpText.setText("立即刷新");
                }
            } else if ((state & ERROR_CHAPTER_TITLE_HAS_FILTER) == ERROR_CHAPTER_TITLE_HAS_FILTER) {
                errorImage.setImageDrawable(saleErrorIconNight);
                if (jumpEnabled) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpText.setText("返回原网页");
                }
            }
        }

        // Tints a container with id lite_error_container, found from the root view. The step is
        // skipped when the container is absent or context is null.
        View rootView = getRootView();
        if (rootView != null) {
            ViewGroup container = rootView.findViewById(R.id.lite_error_container);
            if (container != null && context != null) {
                container.setBackgroundColor(ReaderUtility.getBackgroundColor(context));
            }
        }

        // Registered again on every repaint, always with this view as the listener.
        jumpText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the jump button is handled. Clicks are ignored while no listener is set.
        if (v.equals(jumpText)) {
            if (retryListener == null) {
                return;
            }
            // Tests the error bits in the same order as applyState, so the callback matches the
            // page shown. The network, book and chapter branches each report a click event named
            // after the error kind.
            if ((state & ERROR_NETWORK) == ERROR_NETWORK) {
                AdDelegateHolder.reportClick("networklost","networklost");
                retryListener.onNetworkRetry();
            } else if ((state & ERROR_BOOK) == ERROR_BOOK) {
                AdDelegateHolder.reportClick("booklost","booklost");
                retryListener.onBookRetry();
            } else if((state & ERROR_CHAPTER) == ERROR_CHAPTER) {
                AdDelegateHolder.reportClick("chapterlost","chapterlost");
                if (jumpEnabled) {
                    retryListener.onRetry();
                }else {
                    retryListener.onChapterRetry();
                }
            }else if ((state & ERROR_CHAPTER_TITLE_HAS_FILTER) == ERROR_CHAPTER_TITLE_HAS_FILTER){
                // Title-filter pages call onReturnToSource and then onRetry. With jump disabled, a
                // click does nothing.
                if (jumpEnabled) {
                    retryListener.onReturnToSource();
                    retryListener.onRetry();
                }
            }
        }

    }

    /**
     * Null until setOnErrorRetryListener is called.
     */
    public RetryListener retryListener;

    public void setOnErrorRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }


    /**
     * Which method fires depends on the error bit and jumpEnabled, as chosen in onClick.
     */
    public interface RetryListener {

        void onNetworkRetry();

        void onBookRetry();

        void onChapterRetry();

        void onReturnToSource();

        void onRetry();
    }

}
