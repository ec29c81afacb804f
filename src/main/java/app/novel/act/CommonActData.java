/*
 * Plain holder for one scheduled bottom-bar entry: when it is due, its icon, text, day and night
 * colors, and its task id.
 */
package app.novel.act;

/**
 * yunying cel
 */
public class CommonActData {

    /**
     * Absolute wall-clock time in milliseconds; ParseActDataTask sets it to the parse time plus
     * the entry's timer offset.
     */
    public long showTime;
    public String icon;
    public String text;
    public String color;
    public String colorNight;

    public String taskId;

    public CommonActData(CommonActManager manager, CountDownComparator o) {
    }

}
