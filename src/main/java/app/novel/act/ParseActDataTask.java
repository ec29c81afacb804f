/*
 * Replaces the manager's entry list with entries parsed from a JSON array and starts the countdown
 * chain. The whole run holds the CommonActManager class lock, so runs never overlap. A run returns
 * at once while the shared parsing flag is true. Each element becomes a CommonActData whose
 * showTime is the parse time plus its timer offset.
 */
package app.novel.act;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.tasks.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseActDataTask implements Runnable {
    @Override
    public void run() {
        synchronized(CommonActManager.class){
            if(CommonActManager.parsing.get()){
                return;
            }
            // Cleared before the reader check, so a run without a reader leaves the manager with
            // no entries.
            CommonActManager.getActList(manager).clear();
            if(!NovelCoreReaderManagerCallbackImpl.readerCreated){
                return;
            }
            // Set before the empty-array check, so a null or empty array also sets the flag.
            CommonActManager.parsing.set(true);
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }
            JSONObject readerBottom = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    readerBottom = jsonArray.getJSONObject(i);
                    if (readerBottom == null) {
                        continue;
                    }
                    Logger.debug("NovelCommonActUtils", "bookfree, readerBottom =  " + readerBottom.toString());
                    CommonActData data = new CommonActData(manager,null);
                    // optLong gives 0 for a missing or non-numeric timer, which falls back to a
                    // 1000 ms delay below.
                    long commandTimer = readerBottom.optLong("timer");
                    data.taskId = readerBottom.optString("taskId");
                    if (commandTimer == 0) {
                        commandTimer = 1000;
                    }
                    // For example, timer 3000 read at clock T gives showTime T+3000. Entries keep
                    // array order, not showTime order, and scheduleCountDown walks them by index.
                    data.showTime = System.currentTimeMillis() + commandTimer;
                    data.icon = readerBottom.optString("icon");
                    String iconGray = readerBottom.optString("iconGray");
                    data.text = readerBottom.optString("text");
                    data.color = readerBottom.optString("color");
                    data.colorNight = readerBottom.optString("colorNight");
                    CommonActManager.getActList(manager).add(data);
                    Logger.debug("NovelCommonActUtils", "readerBottom data.size =  " + CommonActManager.getActList(manager).size());
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            // Starts the chain only when at least one element parsed; scheduleCountDown begins at
            // the manager's current index.
            if (CommonActManager.getActList(manager).size() > 0) {
                manager.scheduleCountDown();
            }
        }
    }

    public ParseActDataTask(CommonActManager manager, JSONArray jsonArray){
        this.manager = manager;
        this.jsonArray = jsonArray;
    }

    public final CommonActManager manager;
    public final JSONArray jsonArray;
}
