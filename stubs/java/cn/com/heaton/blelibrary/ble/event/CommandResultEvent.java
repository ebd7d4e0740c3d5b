// Stand-in for the heaton BLE library's CommandResultEvent (not the library's code): an EventBus event
// carrying a command's result code.
package cn.com.heaton.blelibrary.ble.event;

public class CommandResultEvent {
    private final int resultCode;

    public CommandResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
