/*
 * Click handler for the VIP icon in the multi-role TTS top view; it launches the same
 * memberReaderTTS member flow as the banner and logs the click as AIrole_vipicon.
 */
package quabevel;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

import novel.stats.NovelUtils;

import novelsdk.core.reader.member.pay.MemberLauncher;

public class ReaderTtsVipIconClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public ReaderTtsVipIconClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MemberLauncher.getInstance(this.view.getContext()).launch("memberReaderTTS");
        NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
    }
}
