package com.syvara.twlib.open.api;

/**
 * GET_DOOR_PWD and POST_DOOR_LOG_RECORD share a base path; IOpenDoorPwdApi's HTTP method tells
 * them apart.
 */
public interface IOpenDoorPwdUrl {
    /**
     * get the pwd of door
     *
     * @params spaceAssetInstanceKey space asset instance key
     */
    String GET_DOOR_PWD = "frameworks/devices/doors/{spaceAssetInstanceKey}";

    /**
     * post the result of open.
     *
     * @params object
     */
    String POST_DOOR_LOG_RECORD = "frameworks/devices/doors";

    /**
     * batch
     */
    String POST_BATCH_DOOR_LOG_RECORD = "frameworks/devices/doors/batch";
}
