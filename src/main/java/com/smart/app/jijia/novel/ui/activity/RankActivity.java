package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;

import com.smart.app.jijia.novel.ui.fragment.RankFragment;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

/**
 * 排行榜: the rank lists of one channel ("extra_data_channel"), opened at the rank given as
 * "extra_data_rankid" (empty: the first).
 */
public class RankActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment sits in the window's content view, whose id stays the same when the system
        // makes the screen again, so the restored fragment finds its container.
        if (savedInstanceState == null) {
            RankFragment fragment = new RankFragment(getIntent().getIntExtra("extra_data_channel", 0));
            fragment.setCurrentTopId(getIntent().getStringExtra("extra_data_rankid"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
