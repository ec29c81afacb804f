/*
 * Launches the same "memberReaderTTS" member page as ToneMemberClickListener. Instead of setting
 * ToneMemberState.clicked, it logs a click event tagged AIrole_vipicon.
 */
package reader.tts.tone;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;

import novelsdk.core.reader.member.pay.MemberLauncher;
import novel.stats.NovelUtils;

public class ToneMemberClickReporter implements View.OnClickListener {
    public final MultiRoleView multiRoleView;

    public ToneMemberClickReporter(MultiRoleView multiRoleView) {
        this.multiRoleView = multiRoleView;
    }

    @Override
    public void onClick(View view) {
        MemberLauncher.getInstance(multiRoleView.getContext()).launch("memberReaderTTS");
        NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
    }
}
