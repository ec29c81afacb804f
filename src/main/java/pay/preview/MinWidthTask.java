/*
 * Makes a PayPreviewView's target view at index at least as wide as its source view at that index;
 * a source not yet laid out has width 0.
 */
package pay.preview;

public class MinWidthTask implements Runnable {
    public final PayPreviewView owner;
    public final int index;

    public MinWidthTask(PayPreviewView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayPreviewView.getTargetViews(this.owner)[this.index].setMinimumWidth(PayPreviewView.getSourceViews(this.owner)[this.index].getWidth());
    }
}
