/*
 * Runs the settings page: some entries start other activities, and the rest open the minors-mode
 * dialog, toggle personalised recommendations, or show the user agreement and privacy policy in
 * the app's browser activity. onCreateView inflates the layout once and hands the binding to
 * bindClickListeners, which routes each click to a handler. Those handlers talk to the dialog
 * helper, AppPrefs, the novel core API and analytics. The recommendation setting is shared state:
 * it is read and written in AppPrefs under "persion_recommend_switch", with a default of true.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.JJPelneVel.databinding.FragmentMineBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.pelnevel.minors.DialogHelper;
import com.smart.app.jijia.pelnevel.minors.ReadMeActivity;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jijia.novel.ui.activity.AboutActivity;
import com.smart.app.jijia.novel.ui.activity.FeedBackActivity;
import com.smart.app.jijia.novel.ui.activity.GenderSeletcActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import support.AppPrefs;

import app.stats2.ReadTimeTracker;
import app.stats2.Analytics;

public class MyFragment extends BaseFragment {
    private View rootView;
    private FragmentMineBinding binding;
    private TextView[] textViews = null;
    private TextView titleView = null;
    private float[] floatValues = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and listener wiring happen only on the first call. Later calls return the same
        // rootView, so listeners are not bound a second time.
        if (rootView == null) {
            final View view = inflater.inflate(R.layout.fragment_mine, container, false);

            this.binding = FragmentMineBinding.bind(view);
            rootView = view;

            bindClickListeners();
        }

        return rootView;
    }

    /**
     * Every listener goes through binding, so this must run after binding is assigned in
     * onCreateView. The four navigation entries start their activity from getActivity() with an
     * explicit intent and no extras.
     */
    private void bindClickListeners() {
        // 未成年人模式
        binding.btnParentalControlMode.setOnClickListener(v -> onClickMinorsMode());

        // 是否开启个性化推荐
        binding.persionRecommend.setOnClickListener(v -> onClickPerRecommend());

        // 用户协议
        binding.userAgreementView.setOnClickListener(v -> onClickUserAgreement());

        // 隐私政策
        binding.privacyPolicyView.setOnClickListener(v -> onClickPrivacyPolicy());

        // 用户偏好
        binding.preLayout.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), GenderSeletcActivity.class);
            getActivity().startActivity(intent);
        });

        // 阅读足迹
        binding.historyLayout.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), ReadingHistoryActivity.class);
            getActivity().startActivity(intent);
        });

        // 意见反馈
        binding.feedbackLayout.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            getActivity().startActivity(intent);
        });

        // 关于
        binding.about.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), AboutActivity.class);
            getActivity().startActivity(intent);
        });
    }

    @Keep
    public void onClickMinorsMode() {
        // 此时还没真正开启未成年人模式，要在回调中处理
        DialogHelper.showMinorsModeDialog(getActivity(), false, this::handleMinorsResult, false);
    }

    /**
     * Only a result of 1 opens ReadMeActivity, but every result is reported with the scene
     * "setting". For example, a result of 0 opens nothing and still reports 0.
     */
    private void handleMinorsResult(final int value) {
        if (value == 1) {
            ReadMeActivity.start(getActivity());
        }
        ReadTimeTracker.reportMinorsDialog("setting", value);
    }

    @Keep
    public void onClickPerRecommend() {
        // The stored flag is inverted everywhere at once. With nothing stored, value is true, so
        // the switch becomes unchecked, false is saved, the core API is turned off and analytics
        // records "0".
        final boolean value = AppPrefs.getBoolean("persion_recommend_switch", true);

        binding.persionRecommendSwitch.setChecked(!value);
        DebugLogUtil.info("SettingActivity", "onClickPerRecommend" + value);
        AppPrefs.putBoolean("persion_recommend_switch", !value);
        NovelExternalApi.setRecommendSwitch(!value);
        Analytics.onEvent(getActivity(), "click_per_recommend", DataMap.create().putString("value", !value ? "1" : "0"));
    }

    @Keep
    public void onClickPrivacyPolicy() {
        openBrowser("https://docs.example/static/privacy/privacy.html?main=jdj&pkg=com.smart.app.jiudianjiu.xin.leisureNovel");
        Analytics.onEvent(getActivity(), "click_privacy_policy", DataMap.create().putString("scene", "setting"));
    }

    @Keep
    public void onClickUserAgreement() {
        openBrowser("https://docs.example/static/privacy/videoprotocol.html?main=jdj");
        Analytics.onEvent(getActivity(), "click_user_agreement", DataMap.create().putString("scene", "setting"));
    }

    /**
     * The intent is implicit, using a custom action, but setPackage limits it to this app's own
     * package. The URL travels as the intent's data, and FLAG_ACTIVITY_NEW_TASK starts the
     * activity in a new task.
     */
    private void openBrowser(final String url) {
        final Intent intent = new Intent("com.smart.app.jiudianjiu.xin.leisureNovel.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(getActivity().getPackageName());
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
