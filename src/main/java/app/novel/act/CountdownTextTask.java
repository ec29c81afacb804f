/*
 * Runs on the main thread to pick and show the bottom-bar text from ActTaskManager's state.
 * Unclaimed tasks win and show a claim message, which may animate. Otherwise a countdown to the
 * next task is formatted in minutes or whole hours. With neither, the bar goes back to step 0. It
 * remembers the unclaimed count so the animation only plays when that count rises.
 */
package app.novel.act;

import android.text.TextUtils;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;

public class CountdownTextTask implements Runnable {
    public final ActTaskManager state;

    public final long totalNewReadSum;

    public CountdownTextTask(ActTaskManager state, long totalNewReadSum) {
        this.state = state;
        this.totalNewReadSum = totalNewReadSum;
    }

    @Override
    public void run() {
        boolean show2_1 = state.taskUngetCount != 0;
        // Besides the countdown, this call updates the manager's currentTask and nextTask, and
        // nextTask is read below.
        long countDownTime = state.calcCountDownTime(
                totalNewReadSum, state.weekReadTime, state.dayReadTime);

        Logger.debug("NovelNewActUtils", "handReaderBottom, taskUngetCount =  " +
                state.taskUngetCount + "totalNewReadSum" +
                totalNewReadSum + ", countDownTime = " + countDownTime);

        String bottomStr;
        if (show2_1) {
            bottomStr = String.format(NovelAppHelper.getContext().getResources()
                    .getString(R.string.novel_new_act_adopt_bonus), state.taskUngetCount);
        } else if (countDownTime != -1) {
            // nextTask is set in the same call that returns a value other than -1, so it is not
            // null here.
            boolean isDayType =
                    TextUtils.equals(state.nextTask.getType(), "day");

            // Treats the countdown as seconds. For example, 480 gives 8 minutes and 0 hours, so
            // the minute text shows 8. A value of 59 gives 0 minutes and is shown as 1. A value of
            // 7300 gives 121 minutes and 2 hours, so the hour text shows 2, rounded down.
            final long minutes = countDownTime / 60;
            final long hours = (minutes) / 60;

            String timeStr;
            if (hours == 0) {
                int stringId = isDayType ? R.string.novel_new_act_countdown_day
                        : R.string.novel_new_act_countdown_week;
                timeStr = String.format(NovelAppHelper.getContext().getResources()
                        .getString(stringId), minutes == 0 ? 1 : minutes);
            } else {
                int stringId = isDayType ? R.string.novel_new_act_countdown_day_hour :
                        R.string.novel_new_act_countdown_week_hour;
                timeStr = String.format(NovelAppHelper.getContext().getResources()
                        .getString(stringId), hours);
            }

            bottomStr = timeStr;
        } else {
            // Setting mode to 0 lets BottomShowTask accept the step-0 request made below.
            if (!state.suspended) {
                NovelBottomBar.getInstance().mode = 0;
            }
            bottomStr = "";
        }

        NovelBottomBar bar = NovelBottomBar.getInstance();
        // Animate only when the unclaimed count rose since the last run; an unchanged or falling
        // count updates the text without animation.
        boolean shouldAnimate = state.lastTaskUngetCount < state.taskUngetCount;

        Logger.debug("NovelNewActUtils", "handleReaderBottom, mLastTaskUngetCount =  " +
                state.lastTaskUngetCount + "mTaskUngetCount" +
                state.taskUngetCount);
        if (!TextUtils.isEmpty(bottomStr)) {
            bar.requestData(bottomStr);
            // Step 2 is the claim layout and step 1 the countdown layout.
            bar.showStep(
                    show2_1 ? 2 : 1,
                    shouldAnimate, "");
        } else if (!state.suspended) {
            bar.showStep(0, false, "");
        }
        // Stored after every run so that the next run compares against this count.
        state.lastTaskUngetCount = state.taskUngetCount;
    }
}
