/*
 * Holds one public static string key; it is not final.
 */
package meltador;

public abstract class TtsGuideConstants {
    public static String guideTtsIdOffShelf = "guide_tts_id_off_shelf";
}
