package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

import gender.GenderDialog;

/**
 * 用户偏好: the reading-preference page as a screen of its own, with its back button; a choice
 * is stored by the page and closes the screen.
 */
public class GenderSeletcActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Whatever closes the page also closes the activity, so the activity never stays behind
        // empty.
        GenderDialog page = new GenderDialog(this) {
            @Override
            public void dismiss() {
                super.dismiss();
                finish();
            }
        };
        // The back callback finishes the activity as well.
        page.show(root, true, this::finish);
    }
}
