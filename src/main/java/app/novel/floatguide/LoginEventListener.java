package app.novel.floatguide;

import account.LoginEvent;
import handler.TypedJob;
import app.novel.tasks.Logger;

import vendor.vendor.core.feature.common.core.LoginEventHolder;

/** Listener for login events of a {@link LoginEventHolder} */
public class LoginEventListener implements TypedJob {
  /**
   * Login event job that logs each event; any non-null event throws a NullPointerException.
   */
  public final LoginEventHolder loginEventHolder;

  public LoginEventListener(LoginEventHolder loginEventHolder) {
    this.loginEventHolder = loginEventHolder;
  }

  @Override
  public void onEvent(Object o) {
    LoginEvent event = (LoginEvent) o;
    Logger.debug(LoginEventHolder.TAG, "onLoginEvent");
    if (event != null) {
      // throw null raises a NullPointerException, so only a null event returns normally.
      throw null;
    }
  }
}
