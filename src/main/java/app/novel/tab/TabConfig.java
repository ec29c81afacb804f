/*
 * Plain data for one tab; type and subType choose the fragment in createFragment.
 */
package app.novel.tab;

public class TabConfig {
    public static final String TYPE_NA = "na";
    public static final String TYPE_WEB = "h5";


    public String type;
    public String subType;
    public String flag;
    public String extra;
}
