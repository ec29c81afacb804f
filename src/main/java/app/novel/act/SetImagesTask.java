/*
 * Posted Runnable that loads the left URL into the bar's first icon and the right URL into the
 * second, only when both icons exist so neither is set alone.
 */
package app.novel.act;

public class SetImagesTask implements Runnable {
    public final NovelBottomBar bar;
    public final String leftImageUrl;
    public final String rightImageUrl;

    public SetImagesTask(NovelBottomBar bar, String leftImageUrl, String rightImageUrl) {
        this.bar = bar;
        this.leftImageUrl = leftImageUrl;
        this.rightImageUrl = rightImageUrl;
    }

    @Override
    public void run() {
        if (NovelBottomBar.getFirstIcon(bar) != null && NovelBottomBar.getSecondIcon(bar) != null) {
            NovelBottomBar.getFirstIcon(bar).setImageURI(leftImageUrl);
            NovelBottomBar.getSecondIcon(bar).setImageURI(rightImageUrl);
        }
    }
}
