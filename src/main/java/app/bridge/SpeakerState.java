package app.bridge;

/**
 * What the TTS panel shows about the speaker: the voice plug-in, the multi-role (AI roles) offer
 * and the reader's VIP state. The host fills the VIP fields; the rest follows the panel.
 */
public class SpeakerState {
    /**
     * Every flag starts false and every text null until the host or the panel sets it.
     */
    public boolean pluginAvailable;
    public boolean supportsVoice;
    public boolean available;
    public boolean voiceAvailable;
    public boolean switchOn;
    public boolean showMultiRole;
    public boolean multiRoleAvailable;
    public boolean multiRoleFree;
    public boolean isVip;
    public boolean loggedIn;
    public boolean freeTrial;
    public String remainText;
    public String remaining;
    public String remainingTime;
    public String extra;
}
