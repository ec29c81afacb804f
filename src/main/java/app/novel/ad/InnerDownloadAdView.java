/*
 * Fills the app-information block of an inner download ad from the ad's download manager and keeps
 * its text colours current. When the manager reports app info, bindView shows the block, styles
 * each child view it finds and hands those views to the manager's bind methods; otherwise it hides
 * the block. Each root bound with app info is remembered in views. refreshColors later walks those
 * remembered roots and reapplies the same colours and star drawables, without rebinding data or
 * changing visibility.
 */
package app.novel.ad;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.example.novelaarmerge.R;

import addownload.AdDownloadViewManager;
import app.novel.ad.model.AdDetailInfo;
import novel.ui.NovelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部下载广告的应用信息绑定
 **/
public class InnerDownloadAdView {

    /**
     * Source of the app data; when it is null, bindView only hides the info block.
     */
    public AdDownloadViewManager adInfo;
    /**
     * Roots bound with app info, in bind order. bindView appends without checking for duplicates,
     * so binding the same root twice makes refreshColors tint it twice; nothing here ever clears
     * the list.
     */
    public List<View> views;
    /**
     * Info block of the most recent bindView call; each call overwrites it, and it is null when
     * the root has no such child.
     */
    public RelativeLayout appInfoLayout;


    public InnerDownloadAdView(AdDownloadViewManager adInfo) {
        this.adInfo = adInfo;
        views = new ArrayList<>();
    }


    /**
     * Returns at once for a null root. Every child is null-checked before styling, but the
     * manager's bind methods receive the views as found, which may be null.
     */
    public void bindView(View rootView) {
        if (rootView == null) {
            return;
        }
        appInfoLayout = (RelativeLayout) rootView.findViewById(R.id.inner_download_rl_app_info);
        if (adInfo != null && adInfo.hasAppInfo()) {
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.inner_download_btn_sub_title);
            // Recorded before any styling so that refreshColors can find this root again.
            views.add(rootView);
            TextView tvAppName = (TextView) rootView.findViewById(R.id.inner_download_tv_app_name);
            //星级
            NovelRatingStarView nrsGradeStar = (NovelRatingStarView) rootView.findViewById(R.id.inner_download_nrs_grade_star);
            //星级评分
            TextView tvGradeInfo = (TextView) rootView.findViewById(R.id.inner_download_tv_grade_info);
            //版本号
            TextView tvVersion = (TextView) rootView.findViewById(R.id.inner_download_tv_version);
            //开发商
            TextView tvDeveloperName = (TextView) rootView.findViewById(R.id.inner_download_tv_developer_name);
            //隐私
            TextView tvPrivacy = (TextView) rootView.findViewById(R.id.inner_download_tv_privacy);
            //权限
            TextView tvPermission = (TextView) rootView.findViewById(R.id.inner_download_tv_permission);

            // The app name uses NC50; the grade, version, developer, privacy and permission lines
            // all use NC51.
            if (tvAppName != null) {
                tvAppName.setTextColor(NovelUtils.getResourceColor(R.color.NC50));
            }
            if (nrsGradeStar != null) {
                Drawable starColorDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_color);
                Drawable starGrayDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_gray);
                nrsGradeStar.setStarColorDrawable(starColorDrawable);
                nrsGradeStar.setStarGrayDrawable(starGrayDrawable);
            }
            if (tvGradeInfo != null) {
                tvGradeInfo.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvVersion != null) {
                tvVersion.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvDeveloperName != null) {
                tvDeveloperName.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvPrivacy != null) {
                tvPrivacy.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvPermission != null) {
                tvPermission.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (appInfoLayout != null) {
                appInfoLayout.setVisibility(View.VISIBLE);
            }
            // While the app info block is visible, the sub-title under the button is hidden.
            if (tvSubTitle != null) {
                tvSubTitle.setVisibility(View.GONE);
            }

            // The label check below runs after bindGrade, so its hiding is the last visibility set
            // on the star row and grade text in this method.
            adInfo.bindAppName(tvAppName);
            adInfo.bindGrade(nrsGradeStar, tvGradeInfo);

            adInfo.bindVersion(tvVersion);
            adInfo.bindDeveloperName(tvDeveloperName);
            adInfo.bindPrivacy(tvPrivacy);
            adInfo.bindPermission(tvPermission);
            AdDetailInfo info = adInfo.adDetailInfo;
            // A label longer than six characters hides both the stars and the grade text. For
            // example, a 7-character label hides them and a 6-character one leaves them as bound;
            // a null detail info or an empty label changes nothing.
            if (info != null && !TextUtils.isEmpty(info.label)) {
                if (info.label.length() > 6) {
                    if (nrsGradeStar != null) {
                        nrsGradeStar.setVisibility(View.GONE);
                    }
                    if (tvGradeInfo != null) {
                        tvGradeInfo.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // When there is no manager or no app info, only the block is hidden; views is not
            // touched and the sub-title keeps its current state.
            if (appInfoLayout != null) {
                appInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-reads every colour and both star drawables for each remembered root, the same resources
     * bindView uses. It rebinds no data, changes no visibility, and does nothing if no root was
     * bound with app info.
     */
    public void refreshColors() {
        // Children are looked up again on every pass rather than cached.
        for (View rootView : views) {
            TextView tvAppName = (TextView) rootView.findViewById(R.id.inner_download_tv_app_name);
            //星级
            NovelRatingStarView nrsGradeStar = (NovelRatingStarView) rootView.findViewById(R.id.inner_download_nrs_grade_star);
            //星级评分
            TextView tvGradeInfo = (TextView) rootView.findViewById(R.id.inner_download_tv_grade_info);
            //版本号
            TextView tvVersion = (TextView) rootView.findViewById(R.id.inner_download_tv_version);
            //开发商
            TextView tvDeveloperName = (TextView) rootView.findViewById(R.id.inner_download_tv_developer_name);
            //隐私
            TextView tvPrivacy = (TextView) rootView.findViewById(R.id.inner_download_tv_privacy);
            //权限
            TextView tvPermission = (TextView) rootView.findViewById(R.id.inner_download_tv_permission);

            if (tvAppName != null) {
                tvAppName.setTextColor(NovelUtils.getResourceColor(R.color.NC50));
            }
            if (nrsGradeStar != null) {
                Drawable starColorDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_color);
                Drawable starGrayDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_gray);
                nrsGradeStar.setStarColorDrawable(starColorDrawable);
                nrsGradeStar.setStarGrayDrawable(starGrayDrawable);
            }
            if (tvGradeInfo != null) {
                tvGradeInfo.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvVersion != null) {
                tvVersion.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvDeveloperName != null) {
                tvDeveloperName.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvPrivacy != null) {
                tvPrivacy.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
            if (tvPermission != null) {
                tvPermission.setTextColor(NovelUtils.getResourceColor(R.color.NC51));
            }
        }
    }
}
