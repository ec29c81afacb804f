/*
 * Marker interface with no methods.
 */
package app.voice;

public interface VoiceCallback {
}
