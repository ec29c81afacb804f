/*
 * Switches the shared reader page to PLAYING when run, or does nothing if no page is set at that
 * time. NovelMessageHandler posts it 500 ms after a toast starts.
 */
package novel.voice;

import app.novel.dialog2.PageController;

import reader.playback.ReaderState;

import app.player.state.PlayerState;
public class PlayingStateRunnable implements Runnable {

    @Override
    public void run() {
        PageController player = ReaderState.getInstance().player;
        // 设置为播放态
        if (player != null) {
            player.updatePlayState(PlayerState.PLAYING);
        }
    }

    public PlayingStateRunnable(NovelMessageHandler handler) {
    }
}
