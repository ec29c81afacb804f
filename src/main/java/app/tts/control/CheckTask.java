package app.tts.control;

import util.CidUtils;

/**
 * Checks whether the current sentence still lies within the page and
 * triggers a sync otherwise.
 */
public class CheckTask implements Runnable {

    public final PlaybackState state;

    public CheckTask(PlaybackState ps) {
        state = ps;
    }

    @Override
    public void run() {
        if (state.currentSentence == null || !CidUtils.isReady()) {
            return;
        }

        // Clearing prefetched lets AdvanceTask refresh the view again for this sentence.
        state.prefetched = false;

        if (!state.isPositionReady(state.currentSentence.start)) {
            long now = System.currentTimeMillis();
            long elapsed = now - state.lastTick;
            // Syncs only when reading had been inside the page and more than tickInterval ms have
            // passed since lastTick.
            if (state.started && elapsed > state.tickInterval) {
                state.triggerSync();
            }
        }
    }
}
