/*
 * Lazily created singleton that holds the latest speed menu view. Each createSpeedMenu call builds
 * a new view from NovelAppHelper's context and replaces the stored one.
 */
package tts.speed;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

import app.novel.browser2.NovelAppHelper;

public class SpeedMenuHolder {

    public SpeedMenuView speedMenu;

    public static SpeedMenuHolder instance;

    public static SpeedMenuHolder getInstance() {
        if (instance == null) {
            instance = new SpeedMenuHolder();
        }
        return instance;
    }

    public SpeedMenuView createSpeedMenu() {
        speedMenu = new SpeedMenuView(NovelAppHelper.getContext());
        return speedMenu;
    }


}
