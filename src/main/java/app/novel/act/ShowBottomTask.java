/*
 * Posted by showBottom, it pushes one CommonActData into the shared NovelBottomBar. It sets the
 * text when that is not empty, applies the icon and the day and night colors, and sets the task
 * id. Then it asks the bar to show step 2 as finished. A null entry does nothing.
 */
package app.novel.act;

import android.text.TextUtils;

import app.novel.ReaderBottomAnimData;
import app.novel.tasks.Logger;

public class ShowBottomTask implements Runnable{

    @Override
    public void run() {
        if (this.data == null) {
            return;
        }

        String bottomStr = this.data.text;

        Logger.debug("NovelCommonActUtils", "handleReaderBottom, bottomStr =  " + bottomStr);

        NovelBottomBar actView = NovelBottomBar.getInstance();

        if (!TextUtils.isEmpty(bottomStr)) {
            actView.requestData(bottomStr);
        }
        String icon = this.data.icon;
        // The one icon fills both image arguments, so the normal and gray images are the same.
        ReaderBottomAnimData animData = new ReaderBottomAnimData(icon,icon, data.color, data.colorNight, null);

        NovelBottomBar.getInstance().applyBottomData(animData);

        // 每次展示后动态赋值 taskId
        NovelBottomBar.getInstance().taskId = this.data.taskId;

        // Sent after the taskId update, so a mode 2 click on the shown bar reports this entry's
        // task.
        NovelBottomBar.getInstance().showStep(2, true, "");
    }

    public ShowBottomTask(CommonActManager manager, CommonActData data){
        this.data = data;
    }

    public final CommonActData data;
}
