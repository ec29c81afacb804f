/*
 * Handles login events for the bonus preview. It logs every event and refreshes the login state
 * only when the payload is a non-null LoginInfo; a null payload is only logged.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import handler.TypedJob;
import app.novel.tasks.Logger;
import novel.ui.NovelUtils;

public class LoginEventListener implements TypedJob {

    public final BonusPreviewManager manager;

    public LoginEventListener(BonusPreviewManager bonusPreviewManager) {
        this.manager = bonusPreviewManager;
    }

    @Override
    public void onEvent(Object result) {
        LoginInfo info = (LoginInfo) result;
        Logger.debug("BonusPreviewManager", "onLoginEvent");
        if (info != null) {
            NovelUtils.refreshLoginState();
        }
    }
}
