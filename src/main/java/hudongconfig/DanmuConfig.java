package hudongconfig;

/**
 * The comment (danmu) settings of a chapter.
 */
public class DanmuConfig {
    public TurnConfig turnConfig;
}
