package app.novel.floatguide;

import account.LoginEvent;
import handler.TypedJob;
import app.novel.tasks.Logger;

import vendor.vendor.core.feature.common.core.LoginEventHolder;

/** Listener for login events of a {@link LoginEventHolder} */
public class LoginEventObserver implements TypedJob {
  /**
   * Same behaviour as LoginEventListener: logs, then throws a NullPointerException for a non-null
   * event.
   */
  public final LoginEventHolder loginEventHolder;

  public LoginEventObserver(LoginEventHolder loginEventHolder) {
    this.loginEventHolder = loginEventHolder;
  }

  @Override
  public void onEvent(Object o) {
    LoginEvent event = (LoginEvent) o;
    Logger.debug(LoginEventHolder.TAG, "onLoginEvent");
    if (event != null) {
      throw null;
    }
  }
}
