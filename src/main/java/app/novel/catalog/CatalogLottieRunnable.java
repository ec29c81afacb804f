/*
 * Deferred task that loads the catalog's playing animation into the given view through
 * NovelUtils.loadLottieWithDefault. It uses the light archive when mode is 0 and the night archive
 * for any other mode, with images from the shared tts folder.
 */
package app.novel.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogItemLottieView;
import novel.ui.NovelUtils;

public class CatalogLottieRunnable implements Runnable{
    public final CatalogItemLottieView view;
    public final int mode;
    public CatalogLottieRunnable(CatalogItemLottieView view, int mode) {
        this.view = view;
        this.mode = mode;

    }

    @Override
    public void run() {
        if(mode == 0) {
            NovelUtils.loadLottieWithDefault(view, "lottie/tts/catalog_playing_light.zip", "lottie/tts/images", 0);
        }else{
            NovelUtils.loadLottieWithDefault(view, "lottie/tts/catalog_playing_night.zip", "lottie/tts/images", 0);

        }
    }
}
