package com.syvara.twlib.open.bo;

/**
 * Body of the switch-current-room call (postRoomKey). No caller builds it.
 */
public class RequestSwitchRoomVo {
}
