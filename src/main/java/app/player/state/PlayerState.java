package app.player.state;

/**
 * 播放器状态
 */
public enum PlayerState {
    PAUSE,  // 暂停
    PAUSE_PLAYING,
    PLAYING, // 正在播放
    STOP, // 播放停止
    /**
     * Kept separate from STOP so a finished chapter can be told from a plain stop.
     */
    STOP_WITH_CHAPTER_END, // 当前章节播放完
    BLOCK,
    ERROR, // 错误
    REFRESHING, // 刷新中
    END // 播放器结束
}
