/*
 * Lazily created singleton that sends JSON reports through a ReportTask. report builds a payload
 * with module, code, step, step_name and info. send skips null or empty text before starting the
 * task.
 */
package recommend;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.task.ReportTask;

public class ReportManager {
   public static ReportManager instance;

   public static ReportManager getInstance() {
      if (instance == null) {
         synchronized (ReportManager.class) {
            if (instance == null) {
               instance = new ReportManager();
            }
         }
      }

      return instance;
   }

   public void send(String content) {
      if (!TextUtils.isEmpty(content)) {
         (new ReportTask(content)).execute();
      }
   }

   public void report(String module, String code, String step, String stepName, JSONObject info) {
      JSONObject payload = new JSONObject();

      try {
         payload.put("module", module);
         payload.put("code", code);
         payload.put("step", step);
         payload.put("step_name", stepName);
         String infoText;
         // A null info is sent as the text "{}". info is stored as a string, not a nested object,
         // so the report carries it as escaped JSON.
         if (info == null) {
            infoText = "{}";
         } else {
            infoText = info.toString();
         }

         payload.put("info", infoText);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      this.send(payload.toString());
   }
}
