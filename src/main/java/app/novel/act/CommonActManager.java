/*
 * Keeps a shared list of parsed bottom-bar entries and shows them one by one with a
 * java.util.Timer. parseActData hands the JSON to ParseActDataTask through executeWithPriority,
 * which fills actList and calls scheduleCountDown. Each CountDownTask firing shows the entry at
 * index, advances index and schedules the next one. showBottom posts an entry to the main thread
 * through ShowBottomTask. The list, index and timer are shared fields that the tasks reach through
 * the static accessors.
 */
package app.novel.act;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.novel.tasks.Logger;
import reader.util.ThreadUtils;

import org.json.JSONArray;

/**
 * 阅读运营位的通用管理类，用以处理一些公共的行为
 *
 */
public class CommonActManager {

    /**
     * Lazily creates the shared manager, taking the class lock only while instance is still null.
     */
    public static CommonActManager getInstance(){
        if(instance == null){
            synchronized (CommonActManager.class){
                if(instance == null){
                    instance = new CommonActManager();
                }
            }
        }
        return instance;
    }

    public static Timer setTimer(CommonActManager manager, Timer timer){
        manager.timer = timer;
        return timer;
    }

    public static CopyOnWriteArrayList<CommonActData> getActList(CommonActManager manager){
        return manager.actList;
    }

    public static Timer getTimer(CommonActManager manager){
        return manager.timer;
    }

    public static AtomicInteger getIndex(CommonActManager manager){
        return manager.index;
    }

    public void parseActData(JSONArray jsonArray , final boolean force){
       novel.stats.NovelUtils.executeWithPriority(new ParseActDataTask(this,jsonArray),"parseCommonActDatas", 1 );
    }

    public synchronized void showBottom(CommonActData data){
        novel.stats.NovelUtils.postToMainThreadSafe(new ShowBottomTask(this,data));
    }

    /**
     * Schedules one CountDownTask for the entry at index, delayed until its showTime. It returns
     * without scheduling when the list is empty, index is out of range, the entry is null or
     * showTime is already past. For example, a showTime 5000 ms ahead gives a 5000 ms delay, while
     * one 10 ms ago gives -10, so nothing is scheduled and the chain ends.
     */
    public synchronized void scheduleCountDown(){
        if(actList ==null || actList.size()==0){
            return;
        }
        if(index.get()<0 || index.get()>= actList.size()){
            return;
        }

        final CommonActData data = actList.get(index.get());
        if(data ==null){
            return;
        }
        // CountDownTask cancels the timer and sets it to null when no reader exists, so a fresh
        // Timer is made here on the next scheduling.
        if(timer == null) {
            timer = new Timer();
        }
        long nextCountDownTime = data.showTime - System.currentTimeMillis();
        Logger.debug("NovelCommonActUtils", "countDown，nextCountDownTime =：  " + nextCountDownTime);
        if(nextCountDownTime<0){
            return;
        }
        timer.schedule(new CountDownTask(this), nextCountDownTime);
    }




    public CommonActManager(){}

    /**
     * yunying cel
     */
    public CopyOnWriteArrayList<CommonActData> actList = new CopyOnWriteArrayList<>();

    /**
     * Position of the next entry to show; CountDownTask reads and advances it in one atomic step.
     */
    public AtomicInteger index = new AtomicInteger(0);

    public Timer timer = new Timer();

    static {
        new CountDownComparator();
    }

    public static CommonActManager instance = null;

    /**
     * 是否在解析数据
     */
    public static AtomicBoolean parsing = new AtomicBoolean(false);
}
