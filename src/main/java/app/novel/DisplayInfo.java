/*
 * Plain holder for a text, label, value, URL and key, with public fields and no logic.
 */
package app.novel;

public class DisplayInfo {
    public String text;
    public String label;
    public String value;
    public String url;
    public String key;
}
