package ttsdata;

import java.util.HashMap;
import java.util.Map;

import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;

/**
 * The read-aloud reward offers, one per book; a book without one gets an empty offer.
 */
public final class TtsJiliParser {
    public static final Map<String, TtsJiliInfo> infos = new HashMap<>();

    private TtsJiliParser() {
    }

    public static synchronized TtsJiliInfo parse(String gid) {
        TtsJiliInfo info = infos.get(gid);
        if (info == null) {
            info = new TtsJiliInfo(gid);
            infos.put(gid, info);
        }
        return info;
    }
}
