/*
 * Manages a single shared thanks-text view for the tail of the last chapter, plus a bitmap
 * rendered from that view and painted onto page bitmaps. The text is read from shared preferences
 * for each novel. showThanks and hideThanks post ShowThanksTask and HideThanksTask to the UI
 * thread, and these inflate, style, place or remove the view through this object. ToggleLayoutTask
 * and MeasureThanksTask then render the view with renderViewToBitmap, and decorateBitmap draws the
 * result onto the tail page. The view, container, bitmap and pending flag are shared with those
 * tasks through package-private accessors.
 */
package app.reader.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import ad.chaptertail.BitmapCache;
import app.reader.controller.ReaderController;
import app.reader.menu.BitmapViewProvider;
import app.reader.menu.ReaderUtility;
import app.voice.ReaderTouchHandler;
import reader2.ReaderHost;
import reader.layout.PathUtils;
import textstyle.TextStyleCollection;
import reader.text.model.ChapterPosition;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;
import reader.util.ThreadUtils;
import v4.ColorValue;

import org.geometerplus.android.fbreader.FBReader;

public class ThanksTailManager {
    
    // 感谢视图布局的缓存以及渲染缓存
    public View thanksView;
    /**
     * Last rendered image of the thanks view. renderViewToBitmap reuses or replaces it, and
     * invalidateBitmap and ToggleLayoutTask set it to null.
     */
    public Bitmap bitmap = null;
    /**
     * Text line whose top and page line count give the container's top margin in showThanks; while
     * it is null the margin is 0.
     */
    public TextLine position;
    /**
     * Child of the thanks view that carries the click listeners and whose top margin
     * ShowThanksTask sets.
     */
    private View containerView;

    /**
     * Set by invalidateBitmap and cleared once drawTailBitmap paints an existing bitmap;
     * ToggleLayoutTask shows the layout only while it is true.
     */
    private boolean bitmapPending = false;

    /**
     * Line height in pixels for the thanks text; it stays 0 until setLineHeight accepts a value.
     */
    private int lineHeight;

    /**
     * Preference key prefix; the novel id is appended for each book.
     */
    private String contentKey = "key_gift_reward_thanks_content";

    private volatile static ThanksTailManager instance;

    /**
     * Double-checked locking, where volatile makes a fully built instance visible to other
     * threads.
     */
    public static ThanksTailManager getInstance() {
        if (instance == null) {
            synchronized (ThanksTailManager.class) {
                if (instance == null) {
                    instance = new ThanksTailManager();
                }
            }
        }
        return instance;
    }

    /**
     * Paints the thanks bitmap onto a page bitmap only for the tail page of the last chapter, and
     * only for the next or current page. Every other case, including a missing controller or page
     * or a hidden page, returns src untouched.
     */
    public Bitmap decorateBitmap(Bitmap src, ChapterPosition type) {
        ReaderTextPageView controller = ReaderUtility.getBookController();
        if (controller == null) {
            return src;
        }
        
        PageItem page = controller.getPageByDirection(type);
        if (page == null) {
            return src;
        }

        if (page.hidden) {
            return src;
        }

        // The last chapter is the one whose cursor index equals the chapter count minus one, e.g.
        // index 19 of 20 chapters.
        boolean isLastChapter = page.cursor.getIndex() == ReaderUtility.getCatalogList().chapters.size() - 1;

        if (page.isTailPage() && isLastChapter) {
            if (type == ChapterPosition.next) {
                return drawTailBitmap(src, page);
            } else if (ChapterPosition.current == type) {
                return drawTailBitmap(src, page);
            }
        }

        return src;
    }
    
    /**
     * Draws onto src itself, so src must be mutable; errors are caught and src is returned as is.
     */
    private Bitmap drawTailBitmap(Bitmap src, PageItem page) {
        try {
            if (src == null || bitmap == null) {
                return src;
            }
            // Once a bitmap exists, clearing the pending flag marks the rendered tail as
            // delivered.
            bitmapPending = false;
            Canvas canvas = new Canvas(src);
            if (ReaderUtility.getQuabeVel() == null) {
                return src;
            }
            int top = PathUtils.getTopMargin(page);
            // The thanks bitmap is drawn from the left edge, starting at the page's top margin.
            canvas.drawBitmap(bitmap, 0, top, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return src;
    }
    
    /**
     * Posts a render of the current view to the UI thread after the given delay.
     */
    void scheduleShow(int delay) {
        ThreadUtils.postDelayedOnUiThread(new MeasureThanksTask(this), delay);
    }

    /**
     * Collects the page height and the container's top margin, then hands them to a ShowThanksTask
     * on the UI thread. needUseAnim becomes that task's visible flag.
     */
    public void showThanks(PageItem page, boolean needUseAnim) {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        
        int topMargin = 0;
        if (position != null) {
            // For example, top 300 on a page with 5 lines gives 300 + (5 + 1) / 2 = 303.
            topMargin = position.top + (position.page.lines.size() + 1) / 2;
        }
        
        int height = PathUtils.getPageHeight(page);
        reader.runOnUiThread(new ShowThanksTask(this, reader, page, height, topMargin, needUseAnim));
    }

    /**
     * Posts a HideThanksTask only when the thanks layout exists and is not already GONE.
     */
    public void hideThanks() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }

        RelativeLayout layout = reader.getThanksLayout();
        if (layout != null && layout.getVisibility() != View.GONE) {
            reader.runOnUiThread(new HideThanksTask(this, layout));
        }
    }
    
    /**
     * Swaps the quote drawables to their night or day versions and sets the text color; it does
     * nothing until the view is inflated.
     */
    public void applyTheme(boolean isDarkProfile) {
        Context context = ReaderUtility.getReaderContext();
        if (thanksView == null || context == null) {
            return;
        }
        
        ImageView leftQuote = (ImageView) thanksView.findViewById(R.id.thanks_left_quote);
        if (leftQuote != null) {
            Drawable leftDrawable = isDarkProfile ?
                    context.getResources()
                            .getDrawable(R.drawable.bdreader_book_tail_left_quote_night) :
                    context.getResources()
                            .getDrawable(R.drawable.bdreader_book_tail_left_quote_day);
            leftQuote.setImageDrawable(leftDrawable);
        }
        
        ImageView rightQuote = (ImageView) thanksView.findViewById(R.id.thanks_right_quote);
        if (rightQuote != null) {
            Drawable rightDrawable = isDarkProfile ?
                    context.getResources()
                            .getDrawable(R.drawable.bdreader_book_tail_right_quote_night) :
                    context.getResources()
                            .getDrawable(R.drawable.bdreader_book_tail_right_quote_day);
            rightQuote.setImageDrawable(rightDrawable);
        }
        
        TextView textView = (TextView) thanksView.findViewById(R.id.thanks_text);
        ReaderController controller = ReaderUtility.getReaderController();
        if (textView != null) {
            int color;
            if (controller == null) {
                // Without a reader controller, a fixed color per profile replaces the theme text
                // color.
                color = isDarkProfile ?
                        new ColorValue(0x40, 0x40, 0x40, 0xd6).intValue() :
                        new ColorValue(0x00, 0x00, 0x00, 0xd6).intValue();
            } else {
                color = controller.getThemeTextColor();
            }
            textView.setTextColor(color);
        }
    }
    
    /**
     * Accepts only values above 71 and otherwise keeps the previous one, so 60 is ignored and 80
     * is stored; it returns this for chaining.
     */
    public ThanksTailManager setLineHeight(int lineHeight) {
        if (lineHeight > 71) {
            this.lineHeight = lineHeight;
        }
        return this;
    }
    
    public boolean isLayoutVisible() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return false;
        }

        RelativeLayout layout = reader.getThanksLayout();
        return layout != null && layout.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the thanks view only when text exists and the reader activity is available. Later
     * calls keep the existing view until HideThanksTask or ToggleLayoutTask clears it.
     */
    public void inflateView() {
        if (thanksView != null) {
            return;
        }
        String thanksText = loadThanksText();
        if (TextUtils.isEmpty(thanksText)) {
            return;
        }

        Activity activity = ReaderUtility.getFBReader();
        if (activity == null) {
            return;
        }

        // Inflated without a parent; ShowThanksTask adds it to the thanks layout later.
        thanksView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.bdreader_book_tail_thanks_layout, null, false);
        TextView thankText = (TextView) thanksView.findViewById(R.id.thanks_text);
        thankText.setText(thanksText);
        
        containerView = thanksView.findViewById(R.id.fl_thanks_view_container);
        // Without the container the inflated view still stays cached, only with no listeners
        // attached.
        if (containerView == null) {
            return;
        }
        
        containerView.setOnClickListener(new ThanksClickListener(this));
        containerView.setOnLongClickListener(new ThanksLongClickListener(this));
    }
    
    /**
     * Re-applies text size, theme, line spacing and right margin to the text. ShowThanksTask calls
     * it before each show, so font and night mode changes take effect.
     */
    public void applyTextStyle() {
        if (thanksView == null) {
            return;
        }
        TextView thankText = (TextView) thanksView.findViewById(R.id.thanks_text);
        // The stored font size level lies within 0..9, the bounds of FONT_SIZES.
        thankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FONT_SIZES[TextStyleCollection.getInstance().fontSizeOption.getValue()]);
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller != null) {
            applyTheme(controller.isNightMode());
        }
        // setLineHeight exists from API 28. Older versions, or no stored height, use 4 px of extra
        // spacing with a 1.4x multiplier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lineHeight > 0) {
            thankText.setLineHeight(lineHeight);
        } else {
            thankText.setLineSpacing(4f, 1.4f);
        }
        
        ReaderController controller2 = ReaderUtility.getReaderController();
        if (controller2 == null) {
            return;
        }
        
        Resources resources = controller2.appContext.getResources();
        // The text's parent in the inflated layout must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thankText.getLayoutParams();
        // A single line gets twice the base right margin; more lines get it once.
        if (thankText.getLineCount() == 1) {
            layoutParams.rightMargin = (int) (2 * resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp));
        } else {
            layoutParams.rightMargin = (int) (resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp));
        }
        thankText.setLayoutParams(layoutParams);
        
        thankText.requestLayout();
    }
    
    /**
     * Text sizes in pixels indexed by font size level, e.g. level 3 gives 55.
     */
    public static final int[] FONT_SIZES = {42, 44, 50, 55, 60, 65, 70, 76, 81, 86};
    
    /**
     * Stores whatever comes back, so a failed render leaves the cached bitmap null.
     */
    public void renderViewToBitmap(View view, int height) {
        bitmap = ThanksTailManager.renderViewToBitmap(
                view,
                ReaderUtility.isLandscape(),
                bitmap, height);
    }

    /**
     * Draws the view into a screen-wide RGB_565 bitmap of the given height, reusing the passed
     * bitmap when its size still matches. It returns null when the view is null or allocation
     * fails.
     */
    public static Bitmap renderViewToBitmap(View view, boolean isLand, Bitmap bitmap, int height) {
        Bitmap result = null;
        DisplayMetrics dm = ReaderUtility.getReaderContext().getResources().getDisplayMetrics();
        // In landscape, heightPixels is used as the width.
        int width = isLand ? dm.heightPixels : dm.widthPixels;
        try {
            // For example, a 1080x400 bitmap is reused for width 1080 and height 400, while height
            // 500 allocates a new bitmap and hands the old one to BitmapCache.
            if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                result = bitmap;
            } else {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            }
            if (bitmap != null && bitmap != result) {
                BitmapCache.cacheBitmap(bitmap);
            }

            if (view == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError ex) {
            return null;
        }

        try {
            // Exact specs force the view to the bitmap's size before layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // For a BitmapViewProvider, the view drawn is the one it returns rather than the view
            // passed in.
            View realView = view instanceof BitmapViewProvider ? ((BitmapViewProvider) view).getBitmapView() : view;
            // 对实际绘制的视图再测量、布局一次
            realView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            realView.layout(0, 0, realView.getMeasuredWidth(), realView.getMeasuredHeight());
            Canvas canvas = new Canvas(result);

            // RGB_565 has no alpha, so the reader background is painted first. The background is
            // reset to transparent afterwards so the live view stays see-through.
            realView.setBackgroundColor(ReaderUtility.getBackgroundColor(view.getContext()));
            realView.draw(canvas);
            realView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads this book's thanks text from NOVEL_SP_READER under the prefix plus the novel id, e.g.
     * id 123 reads key_gift_reward_thanks_content123. It returns an empty string when context,
     * controller or book is missing or nothing is stored.
     */
    public String loadThanksText() {
        Context context = ReaderUtility.getReaderContext();
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (context == null || readerController == null || readerController.book == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
        return preferences.getString(contentKey + readerController.book.getNovelId(), "");
    }

    // 扣除滚动偏移后的期望高度是否大于布局实际高度
    boolean checkOverflow(int expectedHeight, int realHeight) {
        int disHeight = 0;
        ReaderTextPageView controller = ReaderUtility.getBookController();
        if (controller != null) {
            // The scroll animator's footer height is subtracted, and the controller must be a
            // ReaderTouchHandler. For example, expected 900, footer 100 and real 700 give 800 >
            // 700, so the result is true.
            disHeight = ((ReaderTouchHandler) controller).getScrollAnimator().getFooterHeight();
        }
        expectedHeight -= disHeight;
        return expectedHeight > realHeight && expectedHeight > 0;
    }
    
    /**
     * Measured height of the thanks layout, or 0 when the reader or the layout is missing.
     */
    public int getReaderLayoutHeight() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return 0;
        }

        RelativeLayout relativeLayout = reader.getThanksLayout();
        if (relativeLayout == null) {
            return 0;
        }
        
        return relativeLayout.getMeasuredHeight();
    }

    public View getThanksView() {
        return thanksView;
    }

    void setThanksView(View thanksView) {
        this.thanksView = thanksView;
    }

    View getContainerView() {
        return containerView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    boolean isBitmapPending() {
        return bitmapPending;
    }

    /**
     * Drops the rendered image and flags a new one as pending, which lets ToggleLayoutTask show
     * the layout.
     */
    public void invalidateBitmap() {
        bitmap = null;
        bitmapPending = true;
    }
}
