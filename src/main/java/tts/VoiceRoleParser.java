package tts;

import java.util.HashMap;
import java.util.Map;

import app.tts.bean.TtsMultiRolesInfo;

/**
 * The multi-role (AI voices) offer of each book, by gid, as the chapter answer last gave it; a null
 * value means the book has none.
 */
public final class VoiceRoleParser {
    /**
     * A present key with a null value and a missing key both read as no multi-role offer.
     * Iterating the map needs the map's own lock.
     */
    public static final Map<String, TtsMultiRolesInfo> multiRolesMap = java.util.Collections.synchronizedMap(new HashMap<String, TtsMultiRolesInfo>());

    private VoiceRoleParser() {
    }
}
