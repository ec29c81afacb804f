/*
 * Two-step password setup driven by MyVerifyCodeView completions. The first completed code is
 * kept, and the view is cleared for a confirmation entry. A matching second entry starts minors
 * mode through MinorsModeManager and closes the screen. A mismatch shows a toast and clears the
 * input so the confirmation can be tried again.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jijia.pelnevel.utils.DimensionUtils;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.pelnevel.widget.MyVerifyCodeView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener
{
    private MyVerifyCodeView codeView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * False only for the first entry and never reset. After a mismatch, each retry is compared
     * against the same first code.
     */
    private boolean confirming = false;
    private String firstPassword;
    private Handler handler = new Handler(Looper.getMainLooper());


    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    private void showConfirmStep()
    {
        // Flip the step before clearing, so the next completion is treated as the confirmation.
        confirming = true;
        titleView.setText("确认密码");
        subtitleView.setText("请再次输入刚才的四位密码");
        // Clears the view so it can take the second entry.
        codeView.clearCode();
    }

    private void handleInput(String pwd)
    {
        if (!confirming)
        {
            firstPassword = pwd;
            showConfirmStep();
        }
        else if (pwd == null || !pwd.equals(firstPassword))
        {
            // Reached when the second entry is null or differs from firstPassword. confirming
            // stays true, so only the confirmation is retried.
            ListUtils.showToast(getApplicationContext(), "与刚才输入的密码不一致", Toast.LENGTH_LONG, Gravity.CENTER);
            codeView.clearCode();
        }
        else
        {
            ListUtils.showToast(getApplicationContext(), "青少年模式已开启", Toast.LENGTH_LONG, Gravity.CENTER);
            // Saves the code, turns the mode on and relaunches MainActivity with the task cleared.
            // The finish() that follows still runs.
            MinorsModeManager.getInstance().startMinorsMode(SetPasswordActivity.this, pwd);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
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
        setContentView(R.layout.activity_set_password);

        codeView = findViewById(R.id.codeView);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubtitle);
        codeView.setListener(new MyVerifyCodeView.CodeListener()
        {
            @Override
            public void onCodeComplete(String code)
            {
                DebugLogUtil.log("SetPassword", "onComplete code:" + code);
                handleInput(code);
            }
        });
    }
}
