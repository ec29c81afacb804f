package tts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.tts.bean.TtsRewardInfo;

/** The voice reader's reward offer of each book, by gid, as the chapter answer last gave it. */
public final class TtsRewardStore {
    /**
     * A synchronized map, so a single get or put needs no lock, but iterating it must be done
     * while holding the map's own lock.
     */
    public static final Map<String, TtsRewardInfo> rewardInfoMap = Collections.synchronizedMap(new HashMap<String, TtsRewardInfo>());

    private TtsRewardStore() {
    }
}
