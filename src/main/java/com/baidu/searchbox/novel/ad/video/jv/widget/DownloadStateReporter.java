/*
 * Maps download state changes from the video ad's download buttons to tracking events. Both button
 * views forward each state here, with null already turned into STATE_NONE. The reporter looks up
 * ad data through the NovelAdJiliVideoView given at construction and stops early whenever that
 * lookup yields null.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import app.ad.track.AdScene;
import novel.common.reader.download.task.status.model.DownloadState;
import app.ad.track.TrackEvent;
import app.novel.ui.type.NovelViewType;

public class DownloadStateReporter implements NovelAdJiliVideoDownloadBtnView.StateChangeListener {

    private final NovelAdJiliVideoView videoView;

    public DownloadStateReporter(NovelAdJiliVideoView view) {
        this.videoView = view;
    }

    public void onDownloadStateChanged(DownloadState state, int progress) {
        // No event is chosen unless the video view currently has ad data, so this check also keeps
        // the later extraParam reads from dereferencing null.
        if (NovelAdJiliVideoView.adDataOf(videoView) == null) {
            return;
        }

        TrackEvent eventType;

        // Cases follow the ordinals of DownloadState
        switch (state.ordinal()) {
            // Ordinals 1 to 8 each pick one tracking event and fall through to the shared path
            // below; for example, ordinal 3 selects DOWNLOAD_CONTINUE.
            case 1:
                eventType = TrackEvent.DOWNLOAD_START;
                break;
            case 2:
                eventType = TrackEvent.DOWNLOAD_PAUSE;
                break;
            case 3:
                eventType = TrackEvent.DOWNLOAD_CONTINUE;
                break;
            case 4:
                eventType = TrackEvent.DOWNLOAD_COMPLETE;
                break;
            case 5:
                eventType = TrackEvent.DOWNLOAD_INSTALL;
                break;
            case 6:
                eventType = TrackEvent.DOWNLOAD_RETRY;
                break;
            case 7:
                eventType = TrackEvent.DOWNLOAD_FAILED;
                break;
            case 8:
                eventType = TrackEvent.INSTALL_COMPLETE;
                break;
            // Ordinal 9 reads its values inside the case and returns, so it never reaches the
            // shared path; ordinal 0 and any ordinal above 9 return through default.
            case 9: {
                NovelViewType viewType = NovelViewType.OPEN_BUTTON;
                String extParam = NovelAdJiliVideoView.adDataOf(videoView).extraParam;
                String sceneCode = AdScene.NAVIDEO.code;
                return;
            }
            default:
                return;
        }

        String extParam = NovelAdJiliVideoView.adDataOf(videoView).extraParam;
        String sceneCode = AdScene.NAVIDEO.code;
    }
}
