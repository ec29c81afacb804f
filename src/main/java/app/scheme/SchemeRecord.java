/*
 * One recent dispatch entry: the URI string and when it was seen, in epoch milliseconds.
 */
package app.scheme;

public class SchemeRecord {
    public String scheme;
    public long timestamp;

    public SchemeRecord() {
        super();
    }

    public SchemeRecord(String s, long l) {
        super();
        this.scheme = s;
        this.timestamp = l;
    }
}
