package ads;

/**
 * Told how a sign-in asked for by the novel SDK ended.
 */
public interface LoginResultCallback {
    void onResult(boolean success);
}
