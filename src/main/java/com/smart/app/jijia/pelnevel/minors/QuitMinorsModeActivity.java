/*
 * Password screen for leaving minors mode, driven by the code view's completion callback. A
 * matching code quits the mode through MinorsModeManager, which relaunches MainActivity, and then
 * closes this screen with a toast. A wrong code shows a toast and clears the input for another
 * try. The forgot-password link replaces this screen with ForgotPasswordActivity.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jijia.pelnevel.utils.DimensionUtils;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.pelnevel.widget.MyVerifyCodeView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import listener.ClickListener;
import app.stats2.ReadTimeTracker;

public class QuitMinorsModeActivity extends BaseActivity implements View.OnClickListener
{
    private MyVerifyCodeView codeView;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, QuitMinorsModeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Attached only to tvForgotPassword in onCreate.
     */
    private ClickListener forgotPasswordListener = new ClickListener()
    {
        @Override
        public void onViewClick(View v)
        {
            int id = v.getId();

            if (R.id.tvForgotPassword == id)
            {
                DebugLogUtil.log("QuitMinorsMode", "点击[忘记密码]");
                // This screen is finished before the new one starts, so Back from the
                // forgot-password screen does not return here.
                QuitMinorsModeActivity.this.finish();
                ForgotPasswordActivity.start(QuitMinorsModeActivity.this);
                ReadTimeTracker.reportMinorsBtnClick("forgot_password");
            }
        }
    };

    private void verifyPassword(String code)
    {
        MinorsModeManager manager = MinorsModeManager.getInstance();
        // checkPassword decides which toast to show. quitMinorsMode compares the code again before
        // it saves and relaunches.
        boolean r = manager.checkPassword(code);
        if (r)
        {
            // 退出模式
            manager.quitMinorsMode(QuitMinorsModeActivity.this, code);

            ListUtils.showToast(getApplicationContext(), "青少年模式已退出", Toast.LENGTH_LONG, Gravity.CENTER);
            finish();
        }
        else
        {
            ListUtils.showToast(getApplicationContext(),"密码错误，请重试", Toast.LENGTH_LONG, Gravity.CENTER);
            // Clears the entered digits so the user can type the code again.
            codeView.clearCode();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (R.id.btnBack == v.getId())
        {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DimensionUtils.setupStatusBar(this, -1, -1, true);
        setContentView(R.layout.activity_quit_minors_mode);

        findViewById(R.id.tvForgotPassword).setOnClickListener(forgotPasswordListener);
        codeView = findViewById(R.id.codeView);
        // Code completion is the only path to verifyPassword; no submit button is wired in this
        // screen.
        codeView.setListener(new MyVerifyCodeView.CodeListener()
        {
            @Override
            public void onCodeComplete(String code)
            {
                DebugLogUtil.log("QuitMinorsMode", "onComplete code:" + code);
                QuitMinorsModeActivity.this.verifyPassword(code);
            }
        });
    }

}
