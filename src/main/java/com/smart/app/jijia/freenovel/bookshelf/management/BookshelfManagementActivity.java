/*
 * Shows the shelf books in a three-column grid, each with a check mark, and lets the user toggle
 * single books, select or clear all, and remove the checked ones after a confirmation dialog. A
 * background task creates the repository, loads the sorted list and hands it to the UI thread.
 * Removal changes the list on screen at once and deletes through the repository on another
 * background task. books and selected are shared by the adapter and the click handlers, change
 * only on the UI thread, and every change ends in updateState.
 */
package com.smart.app.jijia.freenovel.bookshelf.management;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.BookshelfActivityManagementBinding;
import com.smart.app.jijia.JJPelneVel.databinding.BookshelfDialogConfirmRemoveBooksBinding;
import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewManagementBinding;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasks.BackgroundTask;
import tasks.TaskRunner;

/**
 * 书架管理: the shelf books with a check mark each; select all, and remove the selected ones
 * after a confirmation.
 */
public class BookshelfManagementActivity extends BaseActivity {
    private BookshelfActivityManagementBinding binding;
    /**
     * Created inside the load task, before books is filled, so any book the user can check was
     * loaded after this was set.
     */
    private BookshelfRepository repository;
    private final List<BookInfoBean> books = new ArrayList<>();
    /**
     * Books currently checked; membership goes by BookInfoBean's equals and hashCode, and each
     * entry is also in books.
     */
    private final Set<BookInfoBean> selected = new HashSet<>();
    private final BooksAdapter adapter = new BooksAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BookshelfActivityManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.booksRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.booksRecycler.setAdapter(adapter);
        binding.cancelText.setOnClickListener(v -> finish());
        binding.selectAllButton.setOnClickListener(v -> selectAll());
        binding.removeButton.setOnClickListener(v -> confirmRemove());
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                repository = new BookshelfRepository();
                List<BookInfoBean> list = repository.loadSortedShelfBooks();
                // The list and views change on the UI thread, where the adapter reads books.
                runOnUiThread(() -> {
                    books.clear();
                    books.addAll(list);
                    updateState();
                });
            }
        });
    }

    /**
     * Toggles between all and none: when every shown book is checked the set is cleared, otherwise
     * every book is added. With an empty shelf both sizes are 0, so it clears an already empty
     * set.
     */
    private void selectAll() {
        if (selected.size() == books.size()) {
            selected.clear();
        } else {
            selected.addAll(books);
        }
        updateState();
    }

    private void confirmRemove() {
        // With nothing checked no dialog opens.
        if (selected.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        BookshelfDialogConfirmRemoveBooksBinding dialogBinding =
                BookshelfDialogConfirmRemoveBooksBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.cancelText.setOnClickListener(v -> dialog.dismiss());
        // Only confirm removes; cancel leaves the selection as it was.
        dialogBinding.confirmText.setOnClickListener(v -> {
            dialog.dismiss();
            removeSelected();
        });
        dialog.show();
    }

    private void removeSelected() {
        // Copied first, because selected is cleared next and the background task reads the books
        // later.
        final List<BookInfoBean> removed = new ArrayList<>(selected);
        books.removeAll(removed);
        selected.clear();
        updateState();
        // The screen is updated before the repository call, so the books vanish at once while the
        // delete still runs.
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                repository.removeBooks(removed);
            }
        });
    }

    private void updateState() {
        // Remove stays disabled while nothing is checked; the whole grid is rebound so every check
        // mark matches selected.
        binding.removeButton.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private class BooksAdapter extends RecyclerView.Adapter<BookHolder> {
        @NonNull
        @Override
        public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookHolder(BookshelfViewManagementBinding.bind(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bookshelf_view_management, parent, false)));
        }

        @Override
        public void onBindViewHolder(@NonNull BookHolder holder, int position) {
            BookInfoBean book = books.get(position);
            BookshelfViewManagementBinding item = holder.item;
            item.bookName.setText(book.getName());
            item.bookProgress.setText(book.getCurChapterName());
            item.selectedState.setSelected(selected.contains(book));
            Glide.with(item.bookCover).load(book.getCoverUrl()).into(item.bookCover);
            item.getRoot().setOnClickListener(v -> {
                // remove returns false when the book was not checked, and then it is added, so
                // each tap flips its state.
                if (!selected.remove(book)) {
                    selected.add(book);
                }
                updateState();
            });
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }

    private static class BookHolder extends RecyclerView.ViewHolder {
        final BookshelfViewManagementBinding item;

        BookHolder(BookshelfViewManagementBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
