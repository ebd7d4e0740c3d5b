package com.syvara.twlib.open.bo;

/**
 * A row of the signed-room list (getSignRoomList). No field is read by the app.
 */
public class LockResponseNewVo {
}
