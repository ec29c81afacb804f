/*
 * Fires when the current entry's showTime arrives. If no reader exists, it stops the manager's
 * timer. Otherwise it reports the entry's task through TaskRewardTask, shows the entry and asks
 * the manager to schedule the next one, so entries appear one after another.
 */
package app.novel.act;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.TimerTask;

import novel.newuser.TaskRewardTask;
import app.novel.tasks.Logger;

/**
 * 倒计时运营位展示
 */
public class CountDownTask extends TimerTask{



    @Override
    public void run() {

        try {
            // Cancelling and clearing the timer drops every pending entry; a later
            // scheduleCountDown creates a new Timer.
            if (!NovelCoreReaderManagerCallbackImpl.readerCreated) {
                CommonActManager.getTimer(manager).cancel();
                CommonActManager.setTimer(manager, null);
                return;
            }
            Logger.debug("NovelCommonActUtils", "count down complete, show act ");
            // getAndIncrement takes the current entry and advances index together, so the
            // following scheduleCountDown looks at the next entry; an out-of-range index throws
            // and is caught below.
            CommonActData data = CommonActManager.getActList(manager).get(CommonActManager.getIndex(manager).getAndIncrement());
            new TaskRewardTask("afterComplete", data.taskId).executeAsync();
            manager.showBottom(data);
            //timer任务执行完毕后，如果index还在活动数据长度范围内，则启动下次timer执行
            manager.scheduleCountDown();
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    public CountDownTask(CommonActManager manager){
        this.manager = manager;
    }

    public final CommonActManager manager;
}
