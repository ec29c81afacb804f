package ttsstate;

/** Whether the user tapped the member offer of the tone menu (reader.tts.tone.ToneMemberClickListener sets it). */
public final class ToneMemberState {
    /**
     * Nothing in this class clears it, so once set it stays true until something else resets it.
     */
    public static boolean clicked;

    private ToneMemberState() {
    }
}
