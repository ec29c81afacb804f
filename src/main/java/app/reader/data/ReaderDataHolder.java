/*
 * Plain holder for a keyword and a label, both null until assigned.
 */
package app.reader.data;

import java.util.ArrayList;

public class ReaderDataHolder {
    public String keyword;
    public String label;

    public ReaderDataHolder() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
