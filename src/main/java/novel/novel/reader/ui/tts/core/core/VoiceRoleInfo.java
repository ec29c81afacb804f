package novel.novel.reader.ui.tts.core.core;

import java.io.Serializable;

/**
 * The multi-role voice of one book: whether it is unlocked, and how long it may be tried for free
 * (in seconds).
 */
public class VoiceRoleInfo implements Serializable {
    public String gid;
    public boolean unlocked;
    /**
     * 0 until set.
     */
    public long freeTime;
    /** Whether the book's voice offers several roles. */
    public boolean supportMultiRoles;
    /** Whether the book's multi-role entry plays in audio mode. */
    public boolean audioMode;

    public VoiceRoleInfo(String gid) {
        this.gid = gid;
    }

    /**
     * Leaves gid null.
     */
    public VoiceRoleInfo() {
    }
}
