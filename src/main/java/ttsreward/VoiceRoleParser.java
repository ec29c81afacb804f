package ttsreward;

import app.tts.bean.TtsMultiRolesInfo;
import novel.novel.business.common.tts.base.base.MultiRewardInfo;

/**
 * Reads the multi-role voice offer that the chapter answer stored (tts.VoiceRoleParser) into the
 * listening time a watched video grants.
 */
public final class VoiceRoleParser {
    private VoiceRoleParser() {
    }

    /** The reward stored under id, or null when there is none or the book has no multi-role voices. */
    public static MultiRewardInfo parse(String id) {
        TtsMultiRolesInfo offer = id == null ? null : tts.VoiceRoleParser.multiRolesMap.get(id);
        // An offer that exists but has supportMultiRoles false is treated like no offer.
        if (offer == null || !offer.supportMultiRoles) {
            return null;
        }
        MultiRewardInfo info = new MultiRewardInfo();
        // The offer's rewardNum becomes the whole listening time granted.
        info.totalLeftTime = offer.rewardNum;
        return info;
    }
}
