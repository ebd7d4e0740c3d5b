package com.rensavex.property.dialog;

/**
 * A picked day: epoch millis and its yyyy-MM-dd text.
 */
public class TimeEvent {
    private final long time;
    private final String date;

    public TimeEvent(long time, String date) {
        this.time = time;
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
