/*
 * Renders the owner's current thanks view into the owner's cached bitmap at the view's measured
 * height, and does nothing when no view is cached; scheduleShow posts it.
 */
package app.reader.misc;

/**
 * 测量并绘制感谢视图的任务
 */
public class MeasureThanksTask implements Runnable {
    
    private final ThanksTailManager owner;
    
    public MeasureThanksTask(ThanksTailManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.getThanksView() != null) {
            owner.renderViewToBitmap(owner.getThanksView(), owner.getThanksView().getMeasuredHeight());
        }
    }
}
