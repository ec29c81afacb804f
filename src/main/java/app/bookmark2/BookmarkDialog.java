/*
 * Shows a bookmark in a dialog: a text view filled from getCoverUrl and an edit field holding the
 * description. Instances come from create, after which setListener wires four views to a
 * BookmarkListener; each handler calls the listener and then dismisses. showCancleButton picks the
 * buttons: true shows only the ok button, false shows the edit layout with save and delete. Ok and
 * save both copy the edited text into the bookmark and call onUpdate, the delete view calls onAdd,
 * and tapping the chapter name calls onDelete.
 */
package app.bookmark2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.reader.view.widget.modialog.BaseDialog;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import model.entity.Bookmark;

public class BookmarkDialog extends BaseDialog {

    private TextView chapterNameView;
    private EditText contentEdit;
    private View okButton;
    private View saveButton;
    private View deleteButton;
    private View editLayout;

    private Context context;
    private Bookmark bookmark;

    private BookmarkDialog(Context context, @NonNull Bookmark bookmark, boolean showCancleButton) {
        super(context, R.style.alertDialogTheme);
        this.context = context;
        this.bookmark = bookmark;
        LayoutInflater inflate = LayoutInflater.from(context);
        View rootView = inflate.inflate(R.layout.dialog_bookmark, null);
        // Must run before the setText and visibility calls below, which use the fields it fills.
        bindViews(rootView);
        setContentView(rootView);
        chapterNameView.setText(bookmark.getCoverUrl());
        contentEdit.setText(bookmark.getDescription());

        if (showCancleButton) {
            editLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }
    }

    private void bindViews(View root) {
        chapterNameView = root.findViewById(R.id.tvChapterName);
        contentEdit = root.findViewById(R.id.tie_content);
        okButton = root.findViewById(R.id.tv_ok);
        saveButton = root.findViewById(R.id.tv_save);
        deleteButton = root.findViewById(R.id.tv_del);
        editLayout = root.findViewById(R.id.llEdit);
    }

    public static BookmarkDialog create(Context context, @NonNull Bookmark bookmark, boolean showCancleButton) {
        BookmarkDialog bookmarkDialog = new BookmarkDialog(context, bookmark, showCancleButton);
        return bookmarkDialog;
    }

    private void onChapterNameClick(BookmarkListener bookmarkListener, View view) {
        // The listener receives the bookmark's chapter count and status as onDelete's two
        // arguments.
        bookmarkListener.onDelete(bookmark.getChapterCount(), bookmark.getStatus());
        this.dismiss();
    }

    private void onOkClick(BookmarkListener bookmarkListener, View view) {
        // The text is read at click time, so edits reach the bookmark only through ok or save.
        bookmark.setDescription(contentEdit.getText().toString());
        bookmarkListener.onUpdate(bookmark);
        this.dismiss();
    }

    private void onSaveClick(BookmarkListener bookmarkListener, View view) {
        bookmark.setDescription(contentEdit.getText().toString());
        bookmarkListener.onUpdate(bookmark);
        this.dismiss();
    }

    private void onDeleteClick(BookmarkListener bookmarkListener, View view) {
        bookmarkListener.onAdd(bookmark);
        this.dismiss();
    }

    /**
     * Until this is called the views have no click handlers; it returns this so it can be chained
     * after create. A null listener would throw NullPointerException on the first click.
     */
    public BookmarkDialog setListener(final BookmarkListener listener) {
        chapterNameView.setOnClickListener(v -> onChapterNameClick(listener, v));
        okButton.setOnClickListener(v -> onOkClick(listener, v));
        saveButton.setOnClickListener(v -> onSaveClick(listener, v));
        deleteButton.setOnClickListener(v -> onDeleteClick(listener, v));
        return this;
    }



    public interface BookmarkListener {
        void onAdd(Bookmark bookmark);

        void onUpdate(Bookmark bookmark);

        void onDelete(int chapterIndex, int o);
    }
}
