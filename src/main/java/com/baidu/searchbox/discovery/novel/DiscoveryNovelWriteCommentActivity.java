package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.example.novelaarmerge.R;

import account.NovelUtils;
import app.novel.ReadTaskResult;
import app.novel.task.CommentTask;
import app.novel.tasks.WriteCommentClickListener;
import app.novel.ui.toast.ToastBuilder;
import novel.util.ResultCallback;

/**
 * Writes a comment on a book: the text typed here is sent for the book's gid ("gid" extra) under
 * the user's comment name ("username" extra, else the saved one); the page closes once the
 * server has taken the comment.
 */
public class DiscoveryNovelWriteCommentActivity extends FragmentActivity {
    /** The comment task's sub-type for sending a new comment. */
    public static final int SUB_TYPE_WRITE = 1;

    public long gid;
    public String userName;
    public EditText inputView;
    public View submitView;
    public boolean sending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_novel_write_comment_layout);
        // A missing "gid" extra leaves 0, and a comment sent from here then carries gid 0.
        gid = getIntent().getLongExtra("gid", 0L);
        userName = getIntent().getStringExtra("username");
        // A missing or empty "username" extra falls back to the saved name.
        if (TextUtils.isEmpty(userName)) {
            userName = NovelUtils.getUserName(this);
        }
        inputView = (EditText) findViewById(R.id.novel_write_comment_input);
        submitView = findViewById(R.id.novel_write_comment_submit);
        submitView.setOnClickListener(new WriteCommentClickListener(this));
    }

    public static void onWriteCommentClick(DiscoveryNovelWriteCommentActivity activity) {
        activity.sendComment();
    }

    /** Sends the typed text once; an empty text sends nothing. */
    public void sendComment() {
        // Blocks repeat taps while a send is in flight; onCommentSent clears the flag on either
        // outcome.
        if (sending) {
            return;
        }
        // Trimmed first, so text made only of spaces counts as empty.
        String content = inputView.getText().toString().trim();
        if (content.length() == 0) {
            return;
        }
        CommentTask task = new CommentTask(gid, SUB_TYPE_WRITE);
        task.userName = userName;
        task.content = content;
        task.callback = new ResultCallback<ReadTaskResult>() {
            @Override
            public void onResult(final ReadTaskResult result) {
                // onCommentSent shows toasts and may finish the page, so both outcomes are handed
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCommentSent(result);
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure goes through the same path with null, which clears the flag
                        // and shows the network error.
                        onCommentSent(null);
                    }
                });
            }
        };
        // Stays false when the task did not start, so the user can tap again right away.
        sending = task.executeAsync();
        if (!sending) {
            ToastBuilder.create(this, R.string.novel_net_error).show(false);
        }
    }

    /** A result that holds the new comment's id closes the page; anything else lets the user retry. */
    public void onCommentSent(ReadTaskResult result) {
        // Cleared before the result is checked, so any outcome allows a retry.
        sending = false;
        if (result != null && result.items != null && !result.items.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastBuilder.create(this, R.string.novel_net_error).show(false);
        }
    }
}
