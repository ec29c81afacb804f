/*
 * Reacts to a VIP login result by remembering the callback name and dropping cached chapter
 * status. It then notifies listeners so the reader and purchases pick up the new state.
 */
package app.novel.detail;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.novel.status.BookChapters;
import app.novel.ads.ResultCallback;
import app.novel.download2.DownloadDataManager;
import event.VipStateChangedEvent;
import app.pay.PayManager;
import app.novel.reader.ReaderStateHolder;

import java.util.HashMap;

public class VipLoginCallback implements ResultCallback {
   public final String callbackName;
   public final NovelJavaScriptInterface owner;


   public VipLoginCallback(NovelJavaScriptInterface owner, String callbackName) {
      this.owner = owner;
      this.callbackName = callbackName;
   }

   /**
    * The result argument is ignored. apply() saves the name asynchronously under
    * key_vip_callback_name, the static status map is cleared only when it exists, the reader is
    * flagged for refresh, and auto-buy is switched on.
    */
   @Override
   public void onResult(Object result) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.getContext()).edit();
      editor.putString("key_vip_callback_name", this.callbackName);
      editor.apply();
      HashMap<String, BookChapters> statusMap = DownloadDataManager.statusMap;
      if(statusMap != null) {
         statusMap.clear();
      }

      eventbus.EventBusHolder.getInstance().bus.post(new VipStateChangedEvent());
      ReaderStateHolder.state.setNeedRefresh(true);
      PayManager.getInstance().setAutoBuy(true);
   }
}
