/*
 * Click handler for the VIP banner in the multi-role TTS top view: it opens the member flow with
 * the key memberReaderTTS using the view's context, then logs a click tagged AIrole_vipbanner.
 */
package quabevel;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

import novel.stats.NovelUtils;

import novelsdk.core.reader.member.pay.MemberLauncher;

public class ReaderTtsVipBannerClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public ReaderTtsVipBannerClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MemberLauncher.getInstance(this.view.getContext()).launch("memberReaderTTS");
        NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "AIrole_vipbanner", null);
    }
}
