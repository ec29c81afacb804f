package ttsdata;

import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;

/**
 * The multi-role voice settings known per book, as the chapter answer stored them
 * (tts.VoiceRoleParser.multiRolesMap); null for a book without any.
 */
public final class VoiceRoleParser {
    private VoiceRoleParser() {
    }

    /**
     * A null gid gives null without touching the shared map.
     */
    public static VoiceRoleInfo parse(String gid) {
        return gid == null ? null : tts.VoiceRoleParser.multiRolesMap.get(gid);
    }
}
