/*
 * Shows a wrap-content popup asking whether to add the named book to the shelf, with buttons to
 * exit reading or add it. Both buttons report to the PopupActionListener. Exit dismisses the popup
 * and then calls onExit, while add only calls onAddToShelf and leaves the popup open, so the
 * listener must dismiss it if needed. The message is formatted from a string resource with the
 * book name.
 */
package ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * 检查加入书架的弹框
 */
public class CheckAddShelfPopup extends PopupWindow {

    // variables.
    private PopupActionListener listener;
    private Context context;

    private View contentView;
    private String bookName;

    @SuppressLint("InflateParams")
    public CheckAddShelfPopup(Context context, @NonNull String bookName, @NonNull PopupActionListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.bookName = bookName;
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.mo_dialog_two, null);
        setContentView(contentView);

        initViews();

        //点击非Popup区域，能隐藏掉Popup
        setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.shape_pop_checkaddshelf_bg));
        // Being focusable lets the popup take key input, so Back closes it as well as an outside
        // touch.
        setFocusable(true);
        setTouchable(true);
    }

    private void initViews() {

        ((TextView) contentView.findViewById(R.id.tv_msg)).setText(context.getString(R.string.check_add_bookshelf, bookName));

        TextView tvExit = contentView.findViewById(R.id.tv_cancel);
        tvExit.setText("退出阅读");
        tvExit.setOnClickListener(this::onExitClick);

        TextView tvAddshelf = contentView.findViewById(R.id.tv_done);
        tvAddshelf.setText("放入书架");
        tvAddshelf.setOnClickListener(this::onAddClick);
    }

    private void onExitClick(View v) {
        // Dismissing first means onExit runs with the popup already closed.
        dismiss();
        listener.onExit();
    }

    private void onAddClick(View v) {
        // The popup stays showing here; closing it is left to the listener.
        listener.onAddToShelf();
    }

    public interface PopupActionListener {
        void onExit();
        void onAddToShelf();
    }
}
