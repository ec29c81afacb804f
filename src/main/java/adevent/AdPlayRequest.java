package adevent;

/** A play state change of an ad video player, as its onPlayerStateChanged hook receives it. */
public class AdPlayRequest {
}
