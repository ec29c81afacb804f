// Stand-in for the UBC statistics SDK, which no registry serves: a timed flow that keeps its values and slots in memory until end().
package com.baidu.ubc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Flow {
    public final String id;
    public String value;
    public final Map<String, Long> slotStarts = new HashMap<String, Long>();
    public final Map<String, Long> slotDurations = new HashMap<String, Long>();
    public final long startTime = System.currentTimeMillis();
    public long endTime;
    public final List<String> events = new ArrayList<String>();

    public Flow(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Map<String, String> values) {
        this.value = values == null ? null : new JSONObject(values).toString();
    }

    /** Records that the event with this id happened within the flow. */
    public void addEvent(String eventId) {
        events.add(eventId);
    }

    public void setValueWithDuration(String value) {
        this.value = value;
        this.endTime = System.currentTimeMillis();
    }

    public void startSlot(String name, JSONObject options) {
        slotStarts.put(name, System.currentTimeMillis());
    }

    public void endSlot(String name) {
        Long start = slotStarts.remove(name);
        if (start != null) {
            slotDurations.put(name, System.currentTimeMillis() - start);
        }
    }

    public void end() {
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
    }
}
