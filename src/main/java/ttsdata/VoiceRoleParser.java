package ttsdata;

import java.util.HashMap;
import java.util.Map;

import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;

/**
 * The multi-role voice settings known per book; null for a book without any.
 */
public final class VoiceRoleParser {
    public static final Map<String, VoiceRoleInfo> infos = new HashMap<>();

    private VoiceRoleParser() {
    }

    public static synchronized VoiceRoleInfo parse(String gid) {
        return gid == null ? null : infos.get(gid);
    }
}
