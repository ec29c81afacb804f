/*
 * Offers getTitle, which as shown always returns null to callers.
 */
package defaults;

public class TitleProvider {
    public String getTitle() {
        return null;
    }
}
