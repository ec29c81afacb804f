package hudongconfig;

/**
 * After how many chapter turns (the interval) the comment (danmu) guide comes up.
 */
public class TurnConfig {
    public int interval;
}
