package adstate;

/** A state event of an ad video player, as its onStateEvent hook receives it. */
public class AdState {
}
