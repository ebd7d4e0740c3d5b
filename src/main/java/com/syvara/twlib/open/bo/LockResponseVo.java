package com.syvara.twlib.open.bo;

/**
 * A row of the asset lock list (IOpenDoorApi / INewOpenDoorApi.getLockList). No field is read by
 * the app.
 */
public class LockResponseVo {
}
