package com.syvara.twlib.open.bo;

/**
 * Timing of one open-door attempt: the screen stamps the start, the door adapter stamps the end
 * before it reports the outcome. Also the body of the door-log upload.
 */
public class OpenStateLogBo {
    private long openDoorStartTime;
    private long openDoorEndTime;

    public long getOpenDoorStartTime() {
        return openDoorStartTime;
    }

    public void setOpenDoorStartTime(long openDoorStartTime) {
        this.openDoorStartTime = openDoorStartTime;
    }

    public long getOpenDoorEndTime() {
        return openDoorEndTime;
    }

    public void setOpenDoorEndTime(long openDoorEndTime) {
        this.openDoorEndTime = openDoorEndTime;
    }
}
