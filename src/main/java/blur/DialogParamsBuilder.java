package blur;

/**
 * Collects how a dialog screen's background layer and window look; build() gives the fixed set
 * that BlurDialog applies.
 */
public class DialogParamsBuilder {
    /**
     * Unset fields keep the Java defaults (0 or false) and are built with those values.
     */
    public int type;
    public int backgroundColor;
    public boolean fullScreen;
    public boolean lightMode;
    public boolean changeDecorView;

    /**
     * Params copies every field, so later changes to the builder never reach a built Params.
     */
    public Params build() {
        return new Params(this);
    }

    public static final class Params {
        public final int type;
        public final int backgroundColor;
        public final boolean fullScreen;
        public final boolean lightMode;
        public final boolean changeDecorView;

        public Params(DialogParamsBuilder builder) {
            this.type = builder.type;
            this.backgroundColor = builder.backgroundColor;
            this.fullScreen = builder.fullScreen;
            this.lightMode = builder.lightMode;
            this.changeDecorView = builder.changeDecorView;
        }
    }
}
