/*
 * Holds public static values that are not final, so any code can reassign them at run time.
 */
package app.reader.menu;

public abstract class ReaderConstants {
    public static long checkIntervalSeconds = 55;
    public static String ttsType = "tts";
    public static String recordStatusMessage = "record_status_check_message";
}
