/*
 * Screen for a forgotten minors-mode password, run as a two-tap flow on btnGet. The first tap only
 * switches the button and subtitle text into an applying state and reports the click. The second
 * tap shows a toast, closes the screen and asks MinorsModeManager to record a quit request stamped
 * with today's date. onClick also closes the screen for btnBack.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jijia.pelnevel.utils.DimensionUtils;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.commonlib.ViewUtils;

import listener.ClickListener;
import app.stats2.ReadTimeTracker;

/**
 * 青少年模式-忘记密码时提供的信息
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * The only flow state. It is false until the first btnGet tap and is not saved, so a recreated
     * screen starts again at the first step.
     */
    boolean applying = false;
    private TextView confirmButton;
    private TextView subtitleView;

    /**
     * Sends btnGet clicks into onClick, so both listeners share one dispatch by view id.
     */
    private ClickListener clickListener = new ClickListener()
    {
        @Override
        public void onViewClick(View v)
        {
            ForgotPasswordActivity.this.onClick(v);
        }
    };

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btnBack)
        {
            finish();
        }
        else if (v.getId() == R.id.btnGet)
        {
            // The first tap only changes the text and reports; nothing is persisted until the
            // second tap.
            if (!applying)
            {
                showApplyingState();
                ReadTimeTracker.reportMinorsBtnClick("too_complex");
            }
            else
            {
                // 第二次点击，申请退出
                ListUtils.showToast(this,"申请已发送，请于次日再来", Toast.LENGTH_LONG, null);
                // finish() only schedules closing, so the quit request on the next line is still
                // recorded in this call.
                finish();
                MinorsModeManager.getInstance().applyQuitWhenForgotPassword();
                ReadTimeTracker.reportMinorsBtnClick("apply_quit_minors_mode");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DimensionUtils.setupStatusBar(this, -1, -1, true);
        setContentView(R.layout.activity_forgot_password);

        subtitleView = findViewById(R.id.tvSubtitle);
        // Fills the subtitle's format placeholder with the app name string.
        subtitleView.setText(getString(R.string.minors_mode_forget_pass1, getString(R.string.build_app_name)));
        confirmButton = findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(confirmButton, Integer.MAX_VALUE, 0xFFDFFFE8, Color.WHITE, Color.WHITE);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * Reuses the same button; its next tap takes the else branch in onClick.
     */
    private void showApplyingState()
    {
        applying = true;
        confirmButton.setText("申请退出青少年模式");
        subtitleView.setText(R.string.minors_mode_forget_pass2);
    }
}
