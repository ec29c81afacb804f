package readercallback;

/**
 * Handed in with the multi-role TTS offer; the reader keeps it while the offer is shown.
 */
public interface TtsRoleCallback {
}
