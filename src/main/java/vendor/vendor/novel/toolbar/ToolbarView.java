package vendor.vendor.novel.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.widget.ItemClickListener;
import novel.widget.ToolItem;

/**
 * The bottom toolbar of the SDK's web pages: one button per tool item, laid out in a row. A
 * button's view id is its item's type, so setIconState(type, shown) shows or hides it; a tap is
 * handed to the item click listener.
 */
public class ToolbarView extends LinearLayout implements View.OnClickListener {
    public enum Mode {
        NORMAL
    }

    public final List<ToolItem> items;
    public final Mode mode;
    public ItemClickListener itemClickListener;

    public ToolbarView(Context context, List<ToolItem> items, Mode mode) {
        super(context);
        // A null list gives an empty bar, not a crash.
        this.items = items != null ? items : new ArrayList<ToolItem>();
        this.mode = mode;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.novel_toolbar_bg);
        for (ToolItem item : this.items) {
            ImageView button = new ImageView(context);
            // The type becomes the view id, so types must be unique. With two items of the same
            // type, findViewById reaches only the first.
            button.setId(item.type);
            // The tag carries the item to onClick.
            button.setTag(item);
            // Every item shows the toolbar icon (the only one the app has).
            button.setImageResource(R.drawable.novel_toolbar_back_icon);
            button.setOnClickListener(this);
            // A width of 0 with weight 1 gives every button an equal share of the row.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows or hides the button whose view id is given. */
    public void setIconState(int viewId, boolean shown) {
        View button = findViewById(viewId);
        if (button != null) {
            button.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps with no listener set, or on views without a ToolItem tag, are ignored.
        if (itemClickListener != null && v.getTag() instanceof ToolItem) {
            itemClickListener.onItemClick(v, (ToolItem) v.getTag());
        }
    }

    /** The tool whose badge and enabled state the page's tool list sets (its type 7). */
    public static final int BADGE_TYPE = 7;
    /** The tool whose label the page's tool list sets (its type 10). */
    public static final int LABEL_TYPE = 10;

    public String badgeText;
    public CharSequence label;
    /**
     * Tool 7 starts enabled. updateState reapplies this flag, so a button added later can be
     * brought in line.
     */
    public boolean itemEnabled = true;

    /** The badge of tool 7 (null: none), shown as its description. */
    public void setBadgeText(String text) {
        badgeText = text;
        View button = findViewById(BADGE_TYPE);
        if (button != null) {
            button.setContentDescription(text);
        }
    }

    public void disableItem() {
        itemEnabled = false;
        updateState();
    }

    public void enableItem() {
        itemEnabled = true;
        updateState();
    }

    /** Applies the enabled state of tool 7 again. */
    public void updateState() {
        View button = findViewById(BADGE_TYPE);
        if (button != null) {
            button.setEnabled(itemEnabled);
            // A disabled tool is dimmed to 40% alpha.
            button.setAlpha(itemEnabled ? 1f : 0.4f);
        }
    }

    /** The label of tool 10, shown as its description. */
    public void setLabel(String text) {
        setLabelSpan(text);
    }

    public void setLabelSpan(CharSequence text) {
        label = text;
        View button = findViewById(LABEL_TYPE);
        if (button != null) {
            button.setContentDescription(text);
        }
    }

    public void setItemVisible(int type, boolean visible) {
        setIconState(type, visible);
    }

    /** The badge of tool 7 as a count; a hidden badge or a count of 0 or less clears it. */
    public void setBadgeCount(int count, boolean shown) {
        // Example: (3, true) gives "3". (0, true) or (5, false) give null, which clears the
        // description.
        setBadgeText(shown && count > 0 ? String.valueOf(count) : null);
    }

    /** Paints the bar's background again, as after a night-mode change. */
    public void applyTheme() {
        setBackgroundResource(R.drawable.novel_toolbar_bg);
    }

    /** The button of the tool of the given type, or null. */
    public View findItemView(int type) {
        return findViewById(type);
    }
}
