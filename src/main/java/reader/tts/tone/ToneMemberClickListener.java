/*
 * On click, sets the static ToneMemberState.clicked flag and then launches MemberLauncher with the
 * key "memberReaderTTS" from the view's context.
 */
package reader.tts.tone;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;

import novelsdk.core.reader.member.pay.MemberLauncher;
import ttsstate.ToneMemberState;

public class ToneMemberClickListener implements View.OnClickListener {
    public final MultiRoleView multiRoleView;

    public ToneMemberClickListener(MultiRoleView multiRoleView) {
        this.multiRoleView = multiRoleView;
    }

    @Override
    public void onClick(View view) {
        ToneMemberState.clicked = true;
        MemberLauncher.getInstance(multiRoleView.getContext()).launch("memberReaderTTS");
    }
}
