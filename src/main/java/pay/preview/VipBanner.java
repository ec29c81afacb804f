/*
 * Builds the VIP promotion banner of the pay popup from a BannerStatus. Unless the status is 1 or
 * there is no parent, the constructor inflates the banner and initView finds the child views,
 * applies theme colors, sets click handling and calls bindData to write the button and title text.
 * For status 2 the title shows a countdown from remainTime in seconds, put where the banner text
 * has its first X. Clicks open the status command through the host and are logged under a
 * status-based track name.
 */
package pay.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import host.AppHost;
import app.novel.BannerStatus;
import app.novel.act.BroadcastSender;
import novel.ui.NovelUtils;
import app.pay.PayStatistics;

import com.example.novelaarmerge.R;

import text.StringUtils;

public class VipBanner implements View.OnClickListener {
    public BannerStatus vipInfo;
    public ViewGroup parent;
    public PopupCallback listener;

    public View bannerView;
    public ImageView iconView;
    public View container;
    public TextView titleView;
    public TextView buttonView;

    /**
     * The button text changes only for a non-empty bannerBtn, and an empty bannerText returns
     * early, leaving the title as inflated.
     */
    public final void bindData(){
        if(null == vipInfo){
            return;
        }

        if(null != buttonView){
            if(!TextUtils.isEmpty(vipInfo.bannerBtn)){
                buttonView.setText(vipInfo.bannerBtn);
            }
        }

        if(null != titleView){
            // Statuses 0 and 3 show bannerText as is; status 2 with no time left does the same,
            // and other statuses leave the title untouched.
            if (vipInfo.status == 0 || vipInfo.status == 3) {
                if (TextUtils.isEmpty(vipInfo.bannerText)) {
                    return;
                }
                titleView.setText(vipInfo.bannerText);
            } else if (vipInfo.status == 2) {
                long remainTime = vipInfo.remainTime;
                if (remainTime <= 0) {
                    if (TextUtils.isEmpty(vipInfo.bannerText)) {
                        return;
                    }
                    titleView.setText(vipInfo.bannerText);
                } else {
                    boolean isOverTime = (remainTime > 0);
                    String timeText = "";
                    if (isOverTime) {
                        // Over one day shows days and hours, rounding partial hours up; the
                        // divisions are integer, so the extra hour comes from the rest check.
                        // 90061 s gives day 1, dayRest 3661, hours 1, rest 61, so 1天2小时.
                        if (remainTime > 24 * 3600) {
                            int day = (int) Math.floor(remainTime / (24 * 3600L));
                            long dayRest = remainTime - day * (24 * 3600L);
                            int hours = (int) Math.ceil(dayRest / 3600L);
                            long rest = dayRest - hours * 3600L;
                            timeText = day + "天" + (rest > 0 ? hours + 1 : hours) + "小时";
                        } else if (remainTime > 60 * 60) {
                            int hours = (int) Math.floor(remainTime / 3600L);
                            int minutes = (int) Math.ceil((remainTime - hours * 3600L) / 60L);
                            timeText = hours + "小时" + minutes + "分";
                        } else if (remainTime > 60) {
                            int minutes = (int) Math.floor(remainTime / 60L);
                            int second = (int) Math.ceil(remainTime - minutes * 60L);
                            timeText = minutes + "分" + second + "秒";
                        } else {
                            if (remainTime > 0) {
                                timeText = StringUtils.concat(new StringBuilder(), (int) Math.ceil(remainTime), "秒");
                            } else {
                                timeText = "0秒";
                            }
                        }
                    }
                    if (TextUtils.isEmpty(vipInfo.bannerText)) {
                        return;
                    }
                    // Only the first X is replaced, so "renew in X" with 125 s becomes "renew in
                    // 2分5秒".
                    final String txt = vipInfo.bannerText.replaceFirst("X", timeText);
                    titleView.setText(txt);
                }
            }
        }
    }

    public final void applyTheme(){
        if(null != iconView){
            iconView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_pay_pop_activity_vip_icon));
        }
        if(null != container){
            container.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_pay_pop_activity_vip_background));
        }
        if(null != titleView){
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.NC172));
        }
        if(null != buttonView){
            buttonView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_pay_pop_activity_vip_button_background));
            buttonView.setTextColor(NovelUtils.getResourceColor(R.drawable.novel_pay_pop_vip_button_textcolor));
        }
    }

    /**
     * Needs both vipInfo and the inflated banner; the theme is applied before bindData writes
     * text.
     */
    public final void initView(){
        if(null == vipInfo || null == bannerView){
            return;
        }
        iconView = bannerView.findViewById(R.id.novel_pay_pop_vip_icon);
        container = bannerView.findViewById(R.id.novel_pay_pop_vip_container);
        titleView = bannerView.findViewById(R.id.novel_pay_pop_vip_content);
        buttonView = bannerView.findViewById(R.id.novel_pay_pop_vip_button);

        applyTheme();

        if(null != buttonView){
            buttonView.setOnClickListener(this);
        }
        if(null != container){
            container.setOnClickListener(this);
        }

        bindData();
    }

    /**
     * status is read at once, so it must not be null; for status 1 only vipInfo is set, leaving
     * bannerView, parent and listener null.
     */
    public VipBanner(ViewGroup parent,BannerStatus status,PopupCallback listener){
        vipInfo = status;

        if(vipInfo.status == 1){
            return;
        }

        if(null != parent){
            bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_pay_pop_activity_vip, parent, false);
        }

        this.parent = parent;
        this.listener = listener;

        initView();
    }
    @Override
    public void onClick(View v) {
        if(v == buttonView || v == container){
            // The cmd is opened through the host only when present, and only then is the popup closed.
            // A non-null listener must be a PayPreviewView.
            if(null != vipInfo && !TextUtils.isEmpty(vipInfo.cmd)){
                AppHost.invokeScheme(v.getContext(), vipInfo.cmd);
                if (null != listener) {
                    if (((PayPreviewView) listener).popupWindow != null) {
                        ((PayPreviewView) listener).popupWindow.dismissPopup();
                    }
                }
            }
            // Logged for every click on the button or container, whether or not a cmd was opened.
            PayStatistics.logMultiPurchaseIfValid("click",getTrackName());
        }
    }

    /** 释放不需要的资源或内存*/
    public void release(){
        // Nothing is released when no banner was inflated, as for status 1 or a null parent.
        if(null != bannerView){
            BroadcastSender.release(bannerView);
        }
    }

    /**
     * Status 2 maps to renew2, 0 to open, 3 to renew1; others or no info give an empty name.
     */
    public final String getTrackName(){
        if(vipInfo == null)return "";
        if(vipInfo.status == 2) return "VIP_banner_renew2";
        if(vipInfo.status == 0) return "VIP_banner_open";
        if(vipInfo.status == 3) return "VIP_banner_renew1";
        return "";
    }
}
