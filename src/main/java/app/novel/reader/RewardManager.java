/*
 * Tracks a reward that grants free reading, either for a span of time or for a number of chapters.
 * Its state is persisted in default SharedPreferences, with some of it cached in a process-wide
 * singleton. grantReward stores the type, the amount and an expiry. hasFreeAccess then checks the
 * expiry and, when the reward is armed, charges elapsed time or one chapter. markRewardGranted or
 * refresh re-arms it for the next charge. rewardActive is the arm flag: while it is false, valid
 * checks return true without charging anything.
 */
package app.novel.reader;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardManager {
    // 单例实例
    public static RewardManager instance;
    /**
     * Caches the comma-separated chapter ids stored under SP_REWARD_CURRENT_FREE_CHAPTER; null
     * means the list is reloaded from prefs on the next chapter check.
     */
    public List<String> freeChapters;
    public boolean rewardActive;  // 奖励有效标志位
    public long rewardStartTime = 0; // 记录奖励开始计时的时间戳
    public SharedPreferences prefs;

    public RewardManager() {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext());
    }

    /**
     * 判断用户是否有权限获得奖励（包括时间和章节）
     * @param chapterId 当前章节ID (用于章节奖励)
     * @return true表示有奖励权限，false表示无奖励权限
     */
    public boolean hasFreeAccess(String chapterId) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext());

        boolean reset = false;
        // An expiry of 0 means no reward was granted or it was cleared. Once the clock reaches the
        // expiry, every stored value is reset and the cached chapters are dropped, so access stays
        // false until grantReward runs again.
        long endTime = prefs.getLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", 0);
        if(endTime != 0) {
            if (System.currentTimeMillis() >= endTime) {
                reset = true;
                saveReward(0, 0, "", "");
                rewardStartTime = 0;
                if (freeChapters != null) {
                    freeChapters.clear();
                    freeChapters = null;
                }
            }
        } else {
            // 未设置到期时间，视为没有奖励
            reset = true;
        }
        if(reset){
            return false;
        }

        // Unarmed checks grant access without charging; only an armed check deducts time or a
        // chapter and then disarms at the end.
        if (!rewardActive) {
            return true;
        }

        String rewardType = "";
        try{
            rewardType = prefs.getString("SP_REWARD_TYPE", "");
        }catch (ClassCastException e){
            Logger.d("NoveAdRewardManager", e);
        }
        if(TextUtils.isEmpty(rewardType))
            return false;

        long freeValue = prefs.getLong("SP_REWARD_FREE_VALUE", 0);
        // 根据不同的奖励类型，调用不同的处理方法
        if (rewardType.equals("time")) {
            if (freeValue <= 0) return false;

            // For example, freeValue 60000 with a start 20000 ms ago gives diff 40000, which
            // replaces the stored freeValue. Because the method then disarms, the next charge
            // counts only the time after markRewardGranted resets the start.
            long diff = freeValue - (System.currentTimeMillis() - rewardStartTime);
            if (diff <= 0) {
                // Running out of time zeroes the expiry and amount and clears the type, but leaves
                // the stored chapter list untouched.
                saveReward(0, 0, "", null);
                novel.stats.NovelUtils.postToMainThreadSafe(new RewardEndNotifier(this));
                rewardStartTime = 0;
                return false;
            } else {
                saveReward(-1, diff, null, null);
            }
        } else if (rewardType.equals("chapter")) {
            if (TextUtils.isEmpty(chapterId))
                return false;

            // 检查当前章节是否在免费章节列表中，列表为空时从sp中读取
            String currentFreeChapter = prefs.getString("SP_REWARD_CURRENT_FREE_CHAPTER", "");
            // For a chapter reward, freeValue is the number of distinct chapters allowed. The
            // cache is rebuilt from the stored string whenever it is null, for example after
            // clearInstance.
            if (freeChapters == null) {
                String[] split = currentFreeChapter.split(",");
                if(split == null || split.length <= 0)
                    return false;
                List<String> list = Arrays.asList(split);
                if (null != list && list.size() > 0) {
                    this.freeChapters = new ArrayList<>(list);
                }
            }

            if(TextUtils.isEmpty(chapterId))
                return true;

            // For example, with freeValue 3 and cache [a, b]: checking a returns true without
            // adding, checking c adds it and stores "a,b,c", and checking d then finds 3 >= 3 and
            // returns false.
            if(freeChapters != null && freeChapters.contains(chapterId))
                return true;
            else if(freeChapters != null && freeChapters.size() >= freeValue)
                return false;

            if(freeChapters != null) {
                freeChapters.add(chapterId);
                saveReward(-1, -1, null, TextUtils.join(",", freeChapters));
            }
        } else {
            return false;
        }
        // This point is reached only after a charge, either time left over or a newly added
        // chapter, so those disarm the reward. An already listed chapter returns earlier and stays
        // armed.
        rewardActive = false;
        return true;
    }

    /**
     * With no stored type, the flag is left unchanged. For a time reward, the clock restarts so
     * the next charge counts only from now.
     */
    public void markRewardGranted() {
        String rewardType = "";
        try{
            rewardType = prefs.getString("SP_REWARD_TYPE", "");
        }catch (ClassCastException e){
            Logger.d("NoveAdRewardManager", e);
        }
        if(TextUtils.isEmpty(rewardType))
            return;

        if(rewardType.equals("time"))
            rewardStartTime = System.currentTimeMillis();
        rewardActive = true;
    }

    /**
     * Re-arms the reward after a check has charged it (hasFreeAccess), so the next check charges
     * only the time since this one.
     */
    public void refresh() {
        markRewardGranted();
    }

    // 获取单例实例的方法
    public static RewardManager getInstance() {
        // The second null check inside the class lock stops two callers that both saw null from
        // each creating a manager.
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    // 参数为 -1 或 null 时不修改对应的值
    public final void saveReward(long expTime, long freeValue, String rewardType, String chapter) {
        // Writes go through a fresh default-prefs editor with apply(). apply() writes to disk
        // asynchronously, but later reads through the same SharedPreferences see the values at
        // once.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
        if (editor == null) return;
        if(expTime != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", expTime);
        }
        if(freeValue != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE", freeValue);
        }
        if(rewardType != null)
            editor.putString("SP_REWARD_TYPE", rewardType);
        if(chapter != null)
            editor.putString("SP_REWARD_CURRENT_FREE_CHAPTER", chapter);
        editor.apply();
    }


    public void grantReward(String rewardType, long freeValue) {
        // 激活奖励
        //计算到期时间，为freeValue + System.currentTimeMillis()
        long expireTime = System.currentTimeMillis() + freeValue;
        saveReward(expireTime, freeValue, rewardType, null);
        if(rewardType.equals("time")) {
            rewardStartTime = System.currentTimeMillis();
        }else if(rewardType.equals("chapter")) {
            freeChapters = new ArrayList<>();
        }
        // A new grant starts disarmed, so checks pass without charging until markRewardGranted
        // arms it.
        rewardActive = false;
    }

    public void clearInstance() {
        // Only the in-memory state is dropped: flag, start time and chapter cache. Stored prefs
        // stay, and the next getInstance builds a fresh manager that starts disarmed.
        instance = null;
    }
}
