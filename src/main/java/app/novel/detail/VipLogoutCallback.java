/*
 * On any VIP logout result, switches PayManager's auto-buy off, the counterpart of
 * VipLoginCallback turning it on.
 */
package app.novel.detail;

import app.novel.ads.ResultCallback;
import app.pay.PayManager;

public class VipLogoutCallback implements ResultCallback {
   public VipLogoutCallback(NovelJavaScriptInterface owner) {}

   @Override
   public void onResult(Object result) {
      PayManager.getInstance().setAutoBuy(false);
   }
}
