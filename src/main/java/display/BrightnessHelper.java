package display;

/** Keeps the last value of the reader menu's scale (menu/TextSizeProgressListener sets and reads it). */
public final class BrightnessHelper {
    private static final BrightnessHelper INSTANCE = new BrightnessHelper();

    /**
     * 0 until the menu sets it; held only in memory, so a new process starts at 0 again.
     */
    private int brightness;

    private BrightnessHelper() {
    }

    public static BrightnessHelper getInstance() {
        return INSTANCE;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
