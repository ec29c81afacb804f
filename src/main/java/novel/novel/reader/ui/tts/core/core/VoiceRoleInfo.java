package novel.novel.reader.ui.tts.core.core;

import java.io.Serializable;

/**
 * The multi-role voice of one book: whether it is unlocked, and how long it may be tried for free
 * (in seconds).
 */
public class VoiceRoleInfo implements Serializable {
    public String gid;
    public boolean unlocked;
    public long freeTime;

    public VoiceRoleInfo(String gid) {
        this.gid = gid;
    }
}
