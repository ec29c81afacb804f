package app.novel.ad;

/**
 * Listener of a voice-reading dialog (TtsBaseDialog's params.listener): told when the dialog
 * shows its content. Subclasses such as qe.ReaderBaseCallback carry what the dialog reports to on
 * dismissal.
 */
public abstract class AdSettings {
    /**
     * Empty by default; subclasses override it only when they react to the dialog showing.
     */
    public void onShow() {
    }
}
