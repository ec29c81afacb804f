package app.novel.floatguide;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import handler.TypedJob;
import app.novel.tasks.Logger;

import app.novel.popup.LoginBonusView;
import novel.ui.NovelUtils;

/** Listener for login events of a {@link LoginBonusView} */
public class LoginEventListener implements TypedJob {
  /**
   * Login event job that logs each event; a non-null event reads the account state again.
   */
  public final LoginBonusView loginEventHolder;

  public LoginEventListener(LoginBonusView loginEventHolder) {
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
