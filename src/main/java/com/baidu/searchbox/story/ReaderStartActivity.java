/*
 * Hands its own intent to the reader: it initializes the reader manager, calls launchFbReader, and
 * finishes on every path, so it never stays on screen.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Bundle;

import app.activity3.SlidingActivity;
import app.reader.ReaderManager;

import account.NovelUtils;

public class ReaderStartActivity extends SlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isNovelFeatureEnabled()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // With a null intent nothing is launched, but the activity still closes.
        if (intent != null) {
            NovelUtils.initReaderManager();
            ReaderManager.getInstance(this).launchFbReader(this, intent, false);
        }
        finish();
    }
}
