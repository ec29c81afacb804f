package adcontrol;

/**
 * What the reader session hands the banner and page ad controllers to hear from them.
 */
public interface AdCallback {
}
