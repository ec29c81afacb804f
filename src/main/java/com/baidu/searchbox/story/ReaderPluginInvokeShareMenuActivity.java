/*
 * Opens the share menu for a book from the reader plugin. It shows a helper layout, then posts a
 * ShareMenuTask to the root view with the share_book_info extra and a new ShareMenuHelper.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.novelaarmerge.R;

import sdk.service.SdkContextHelper;

import app.novel.reader.ShareMenuHelper;
import app.novel.reader.ShareMenuTask;

public class ReaderPluginInvokeShareMenuActivity extends Activity {
    public boolean isShareReady() {
        SdkContextHelper sdkContextHelper = SdkContextHelper.getInstance();
        return sdkContextHelper.isContextReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialized before super.onCreate when its context is ready. When it is not
        // ready, the activity closes right after super.onCreate, before any layout is set.
        if (isShareReady()) {
            SdkContextHelper.getInstance().initSdk();
        }
        super.onCreate(savedInstanceState);
        if (!isShareReady()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_reader_plugin_invoke_helper);
        View parentView = findViewById(R.id.layout_root);
        Intent intent = getIntent();
        String shareBookInfoWrapperString = intent.getStringExtra("share_book_info");
        ShareMenuHelper shareMenuHelper = new ShareMenuHelper(this);
        // Posting to the root view runs the task on a later pass of the main thread, once the view
        // is attached, rather than inside onCreate.
        parentView.post(new ShareMenuTask(this, shareBookInfoWrapperString, shareMenuHelper));
    }
}
