/*
 * Implements VideoCallback with no methods of its own, and its constructor ignores the view passed
 * in.
 */
package advideo;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import video.VideoCallback;

public class AdVideoCallback 
 	implements VideoCallback {

    public AdVideoCallback(NovelAdJiliVideoView videoView) {
    }

}
