/*
 * Builds a text box and an OK button in code, with no layout file. A press sends the trimmed text
 * as a "feedback" analytics event with the text under "content", shows a short toast and closes
 * the screen.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

import app.stats2.Analytics;

/**
 * 意见反馈: the user's text is sent with the app's event reporting, then the screen closes.
 */
public class FeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setMinLines(5);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        root.addView(input);
        root.addView(send);
        setContentView(root);
        send.setOnClickListener(v -> {
            // Trimming first means text made only of whitespace counts as empty.
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                // Nothing is sent and the screen stays open, so the user can go on typing.
                return;
            }
            Analytics.onEvent(this, "feedback", DataMap.create().putString("content", content));
            Toast.makeText(this, android.R.string.ok, Toast.LENGTH_SHORT).show();
            // Finishes right after the event is handed off; the toast still shows after the screen
            // closes.
            finish();
        });
    }
}
