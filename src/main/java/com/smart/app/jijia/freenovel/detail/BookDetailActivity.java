/*
 * Shows one book's details from the BookInfoBean passed in the launching Intent, and lets the user
 * open the book in the reader or add it to the shelf. start packs the book under "bookInfo", and
 * onCreate reads it back under the same name. The shelf button's label and enabled state are
 * recomputed from the BookshelfRepository at creation and after each add.
 */
package com.smart.app.jijia.freenovel.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.DetailActivityBookDetailBinding;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;

/**
 * A book's detail page: cover, title, author, state, word count and introduction, with buttons
 * to read it and to put it in the shelf.
 */
public class BookDetailActivity extends AppCompatActivity {
    private DetailActivityBookDetailBinding binding;
    private final BookshelfRepository repository = new BookshelfRepository();
    private BookInfoBean bookInfo;

    public static void start(Context context, BookInfoBean bookInfo) {
        Intent intent = new Intent(context, BookDetailActivity.class).putExtra("bookInfo", bookInfo);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailActivityBookDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bookInfo = getIntent().getParcelableExtra("bookInfo");
        // With no book there is nothing to show, so the screen closes before any view reads
        // bookInfo. Everything below, including refreshShelfState, can rely on it being non-null.
        if (bookInfo == null) {
            finish();
            return;
        }
        binding.novelTitle.setText(bookInfo.getName());
        binding.novelAuthor.setText(bookInfo.getAuthor());
        binding.bookCategory.setText(bookInfo.getParentClassName());
        binding.bookState.setText(bookInfo.getReadableStatus());
        binding.wordCount.setText(bookInfo.getWords());
        binding.chapterName.setText(bookInfo.getLastChapterName());
        binding.bookIntroduction.setIntroduction(bookInfo.getBookDesc());
        Glide.with(this).load(bookInfo.getCoverUrl()).into(binding.novelCover);
        binding.btnBack.setOnClickListener(v -> finish());
        binding.llRead.setOnClickListener(v -> ReadBookActivity.start(this, bookInfo, "detail"));
        binding.llPutInBookshelf.setOnClickListener(v -> {
            repository.addBook(bookInfo);
            // Re-reading the shelf state after the add disables the button, so this button cannot
            // add the same book twice.
            refreshShelfState();
        });
        refreshShelfState();
    }

    private void refreshShelfState() {
        boolean inShelf = repository.isInShelf(bookInfo.getBookId());
        binding.putInShelfText.setText(inShelf ? "已在书架" : "加入书架");
        binding.llPutInBookshelf.setEnabled(!inShelf);
    }
}
