package app.novel.floatguide;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import handler.TypedJob;
import app.novel.tasks.Logger;

import app.novel.popup.LoginBonusView;
import novel.ui.NovelUtils;

/** Listener for login events of a {@link LoginBonusView} */
public class LoginEventObserver implements TypedJob {
  /**
   * Same behaviour as LoginEventListener: logs, then reads the account state again for a non-null
   * event.
   */
  public final LoginBonusView loginEventHolder;

  public LoginEventObserver(LoginBonusView loginEventHolder) {
    this.loginEventHolder = loginEventHolder;
  }

  @Override
  public void onEvent(Object o) {
    LoginInfo event = (LoginInfo) o;
    Logger.debug(LoginBonusView.TAG, "onLoginEvent");
    if (event != null) {
      NovelUtils.refreshLoginState();
    }
  }
}
