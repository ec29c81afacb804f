package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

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
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container with an id.
        root.setId(android.view.View.generateViewId());
        setContentView(root);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // A missing channel extra means channel 0. A missing rank id reaches setCurrentTopId
            // as null.
            RankFragment fragment = new RankFragment(getIntent().getIntExtra("extra_data_channel", 0));
            fragment.setCurrentTopId(getIntent().getStringExtra("extra_data_rankid"));
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commit();
        }
    }
}
