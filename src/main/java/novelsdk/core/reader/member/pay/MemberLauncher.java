package novelsdk.core.reader.member.pay;

import android.content.Context;

import com.baidu.searchbox.story.NovelPayActivity;

/**
 * Opens the SDK's pay page for a VIP membership, telling it where the user came from (e.g.
 * "memberReaderTTS" for the voice reader's VIP banner).
 */
public final class MemberLauncher {
    private final Context context;

    private MemberLauncher(Context context) {
        this.context = context;
    }

    public static MemberLauncher getInstance(Context context) {
        // Not a singleton: each call makes a new launcher for the given context.
        return new MemberLauncher(context);
    }

    public void launch(String source) {
        // With a null context, launch does nothing.
        if (context != null) {
            NovelPayActivity.startPayPage(context, source);
        }
    }
}
