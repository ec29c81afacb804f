/*
 * Holds a start time, an enabled flag and a RechargeSuccessCallback built from an int state, all
 * set in the constructor.
 */
package app.novel;

public class Session {

    public long startTime;
    public boolean enabled;
    public RechargeSuccessCallback state;

    public Session(long start, long end, int state, boolean enabled) {
        startTime = start;
        this.enabled = true;
        this.state = new RechargeSuccessCallback(state);
        this.enabled = enabled;
    }

    public void setStartTime(long time) {
    }

}
