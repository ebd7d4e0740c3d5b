// Stand-in for the heaton BLE library's ConnectionChangedEvent (not the library's code): an EventBus
// event carrying a connection status.
package cn.com.heaton.blelibrary.ble.event;

public class ConnectionChangedEvent {
    private final int status;

    public ConnectionChangedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
