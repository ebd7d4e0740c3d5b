package com.syvara.core.app.bus.event;

/**
 * 描述: RxBus事件; code says what happened (see EventConstants), name carries the payload.
 */
public class Event {
    private final Object name;
    private final int code;

    public Event(Object name, int code) {
        this.name = name;
        this.code = code;
    }

    public Object getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
