/*
 * Introduction screen for minors mode. Its one action button closes this screen, opens
 * SetPasswordActivity and reports the click. Back closes the screen.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jijia.pelnevel.utils.DimensionUtils;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.commonlib.ViewUtils;

import listener.ClickListener;
import app.stats2.ReadTimeTracker;

/**
 * 青少年模式的说明界面
 */
public class ReadMeActivity extends BaseActivity implements View.OnClickListener
{
    private TextView startButton;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ReadMeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        // Only btnBack is handled here. The start button has its own listener from onCreate and
        // never reaches this method.
        if (v.getId() == R.id.btnBack)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DimensionUtils.setupStatusBar(this, -1, -1, true);
        setContentView(R.layout.activity_read_me);

        startButton = findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(startButton, Integer.MAX_VALUE, 0xFF0CCF1F, Color.WHITE, Color.WHITE);
        startButton.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // Finishing first removes the intro from the back stack, so leaving the password
                // screen returns to whatever opened the intro.
                ReadMeActivity.this.finish();
                SetPasswordActivity.start(ReadMeActivity.this);
                ReadTimeTracker.reportMinorsBtnClick("start_minors_mode");
            }
        });
    }
}
