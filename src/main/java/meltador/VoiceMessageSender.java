/*
 * Sends outgoing reader events to the host: each sending method hands a fixed NOVEL_MSG name and a
 * payload string to ReaderUtility.callBridge, and all but three return the bridge's String reply.
 * Payloads are the caller's data, null, "true" or "false" from a boolean, or a small JSON object.
 * ReaderMessageHandler uses maxProgressChangedMessage, and the class is a lazily built, resettable
 * singleton like the handlers.
 */
package meltador;

import app.reader.menu.ReaderUtility;

import org.json.JSONObject;

public class VoiceMessageSender {

    public static VoiceMessageSender instance;

    public static VoiceMessageSender getInstance() {
        if (instance == null) {
            synchronized (VoiceMessageSender.class) {
                if (instance == null) {
                    instance = new VoiceMessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * Arguments "a" and "b" send {"quality":"a","choose":"b"}; org.json drops a key whose value is
     * null, and a put failure is only printed, so the JSON built so far is still sent.
     */
    public String selectedMultiRolesMessage(String quality, String choose) {
        JSONObject json = new JSONObject();
        try {
            json.put("quality", quality);
            json.put("choose", choose);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReaderUtility.callBridge("NOVEL_MSG_SELECTED_MULTI_ROLES", json.toString());
    }

    public String startVoiceToTtsMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", data);
    }

    public String startVoiceToToastMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_START_VOICE_TO_TOAST", data);
    }

    public String progressChangedMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_PROGRESS_CHANGED", data);
    }

    public String isPlayingMessage() {
        // Query-style events pass null as payload and return the bridge's reply to the caller.
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_PLAYING", null);
    }

    public String nextEnableMessage(boolean enabled) {
        // The boolean is sent as the string "true" or "false"; previousEnableMessage follows the
        // same rule.
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", String.valueOf(enabled));
    }

    public String isVoicePlayingMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_IS_VOICE_PLAYING", null);
    }

    /**
     * The bridge's reply is dropped here, as in showChargeMenuMessage and
     * startToOpenPlayerMessage.
     */
    public void updateToneTextMessage(String data) {
        ReaderUtility.callBridge("NOVEL_MSG_UPDATE_TONE_TEXT", data);
    }

    public String dismissHoverMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_DISSMIS_HOVER", null);
    }

    public String exitVoiceMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_EXIT_VOICE", null);
    }

    public String isInBackMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_IS_IN_BACK", null);
    }

    public String supportTtsMultiRolesMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", data);
    }

    public void showChargeMenuMessage() {
        ReaderUtility.callBridge("NOVEL_MSG_SHOW_CHARGE_MENU", null);
    }

    public String clickMultiRolesMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_CLICK_MULTI_ROLES", data);
    }

    /**
     * From the chapter sync in ReaderMessageHandler it receives the decimal text of duration / 5,
     * never "-1".
     */
    public String maxProgressChangedMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED", data);
    }

    public String loadChapterFailMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
    }

    public void startToOpenPlayerMessage() {
        ReaderUtility.callBridge("NOVEL_MSG_START_TO_OPEN_PLAYER", null);
    }

    public String previousEnableMessage(boolean enabled) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", String.valueOf(enabled));
    }

    public String dismissTingFloatMenuMessage() {
        return ReaderUtility.callBridge("NOVEL_MSG_DISMISS_TING_FLOAT_MENU", null);
    }

    public String voiceSettingsChangeMessage(String data) {
        return ReaderUtility.callBridge("NOVEL_MSG_VOICE_SETTINGS_CHANGE", data);
    }

    /**
     * Clears only the static reference; the next getInstance creates a new sender.
     */
    public void reset() {
        instance = null;
    }
}
