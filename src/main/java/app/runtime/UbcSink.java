/*
 * Stats sink whose methods all do nothing. isBlocked always returns false.
 */
package app.runtime;

public class UbcSink {
    public boolean isBlocked(String navcmd) {
        return false;
    }
    public void flush(){

    }

    public void record(Object statistics) {
    }

    public void discard(Object statistics) {
    }

    public void start() {

    }
}
