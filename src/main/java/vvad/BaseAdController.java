package vvad;

/**
 * Drives one video ad in the reader: it holds the ad's stat info and tracks the ad's events.
 */
public abstract class BaseAdController {
    /** The ad's stat info, sent with every report. */
    public String extInfo;

    /** Tracks one named event of the ad (e.g. "replay", "adurl"). */
    public abstract void track(String event);
}
