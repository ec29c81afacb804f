package app.novel.readerad;

import app.novel.reader.EmptyHolder;
import app.runtime.NightModeUtils;
import handler.TypedJob;

/**
 * On the reader's theme change event, redraws the ad view in the current night mode.
 */
public class ThemeChangeJob implements TypedJob<EmptyHolder> {
    public final ReaderAdViewProcessor processor;

    public ThemeChangeJob(ReaderAdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(EmptyHolder event) {
        // Night mode is read when the event arrives; the event itself carries nothing.
        processor.onNightModeChanged(NightModeUtils.isActive());
    }
}
