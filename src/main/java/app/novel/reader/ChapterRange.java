/*
 * Holds a list of chapter ids with a start and an end index, and renders both as text; toString
 * leaves out the list part when the list is null.
 */
package app.novel.reader;

import java.util.ArrayList;

public class ChapterRange {
    public ArrayList<String> cidList;
    public int startIndex;
    public int endIndex;

    public ChapterRange(ArrayList<String> cids, int start, int end) {
        this.cidList = cids;
        this.startIndex = start;
        this.endIndex = end;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cidList != null) {
            builder.append(" cidlist : ").append(cidList.toString());
        }
        // Example: start 2 and end 5 append " & range : [2,5] " after any list text.
        builder.append(" & range : [").append(startIndex).append(",").append(endIndex).append("] ");
        return builder.toString();
    }
}
