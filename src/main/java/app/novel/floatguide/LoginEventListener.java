package app.novel.floatguide;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import handler.TypedJob;
import app.novel.tasks.Logger;

import app.novel.popup.LoginBonusView;

/** Listener for login events of a {@link LoginBonusView} */
public class LoginEventListener implements TypedJob {
  /**
   * Login event job that logs each event; any non-null event throws a NullPointerException.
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
      // throw null raises a NullPointerException, so only a null event returns normally.
      throw null;
    }
  }
}
