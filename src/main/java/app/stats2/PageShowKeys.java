/*
 * Event id strings for two page-show events, held as public static fields.
 */
package app.stats2;

public class PageShowKeys {

    public static String wodeShowPage = "wode_show";
    public static String bookmallShowPage = "bookmall_show";
}
